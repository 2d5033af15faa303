/*
 * Backs a list of orders with the list that Orders keeps for one park id. The adapter keeps a
 * reference to that list and reads it again only in notifyDataSetChanged, so if Orders replaces
 * the list object, that call is needed before the rows show it. A recycled row is refilled rather
 * than inflated again, with time, source, destination and the driver's amount. Every row shares
 * the one click listener, which gets the order from the row's tag.
 */
package ru.zenrenix.www.misc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

/**
 * The rows of an order list: the latest list of the park that Orders holds. A row's tag is its
 * order id.
 */
public class OrderListAdapter extends BaseAdapter {

    private final int parkId;
    private final Activity activity;
    private final View.OnClickListener onClickListener;
    private List<OrderListItem> orders;

    public OrderListAdapter(int parkId, Activity activity, View.OnClickListener onClickListener) {
        this.parkId = parkId;
        this.activity = activity;
        this.onClickListener = onClickListener;
        orders = Orders.getOrderList(parkId).list;
    }

    public int getParkId() {
        return parkId;
    }

    @Override
    public void notifyDataSetChanged() {
        // Fetched before the base call, so the count and rows it triggers come from the new list.
        orders = Orders.getOrderList(parkId).list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderListItem getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return orders.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.order_list_item, parent, false);
        // A sourceTime of 0 shows the "now" string instead of a formatted date and time.
        OrderListItem order = orders.get(position);
        ((TextView) row.findViewById(R.id.tv_time)).setText(order.sourceTime == 0
                ? activity.getString(R.string.s_now) : Utils.unixDateTime2Text(activity, order.sourceTime));
        ((TextView) row.findViewById(R.id.tv_source)).setText(order.source);
        ((TextView) row.findViewById(R.id.tv_dest)).setText(order.destAddress);
        ((TextView) row.findViewById(R.id.tv_sum)).setText(Utils.amnt2Str(order.costForDriver));
        row.setTag(order.id);
        row.setOnClickListener(onClickListener);
        return row;
    }
}
