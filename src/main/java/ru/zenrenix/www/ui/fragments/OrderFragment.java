/*
 * Shows one order's number, time, pick-up, stops, destination, the driver's sum and the comment.
 * The order can be set before the view exists or while it is shown. setOrderData stores it and
 * draws only when there is a view, and onViewCreated draws whatever is stored.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.utils.Utils;

/**
 * An order opened from a list: its addresses, time, sum and comment.
 */
public class OrderFragment extends CommonFragment {

    private int orderId;
    /**
     * Defaults to a free order, so Back goes home when no kind was given.
     */
    private Enums.OrderViewActEnum view = Enums.OrderViewActEnum.FreeOrder;
    /**
     * Null until data is set; until then showOrder draws nothing.
     */
    private OrderListItem order;

    /** The order at the index of the park's list. */
    public void setOrderData(int index, Enums.OrderViewActEnum view, int parkId) {
        List<OrderListItem> orders = Orders.getOrderList(parkId).list;
        // An index outside the list leaves the previous order and kind unchanged.
        if (index >= 0 && index < orders.size()) {
            setOrderData(orders.get(index).id, view, orders.get(index));
        }
    }

    public void setOrderData(int orderId, Enums.OrderViewActEnum view, OrderListItem order) {
        this.orderId = orderId;
        this.view = view;
        this.order = order;
        if (getView() != null) {
            showOrder(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showOrder(view);
    }

    private void showOrder(View root) {
        // Without an order the layout keeps its inflated text. With one, a sourceTime of 0 shows
        // the "now" text instead of a date.
        if (order == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.tv_order_number)).setText(getString(R.string.s_order_number, orderId));
        ((TextView) root.findViewById(R.id.tv_time)).setText(order.sourceTime == 0
                ? getString(R.string.s_now) : Utils.unixDateTime2Text(requireContext(), order.sourceTime));
        ((TextView) root.findViewById(R.id.tv_source)).setText(order.source);
        ((TextView) root.findViewById(R.id.tv_stops)).setText(TextUtils.join("\n", order.stops));
        // The stops are joined one per line, so two stops show as two lines, and the view is
        // hidden when there are none.
        setViewVisibility(root.findViewById(R.id.tv_stops), order.stops.length > 0);
        ((TextView) root.findViewById(R.id.tv_dest)).setText(order.destAddress);
        ((TextView) root.findViewById(R.id.tv_sum)).setText(Utils.amnt2Str(order.costForDriver));
        ((TextView) root.findViewById(R.id.tv_comment)).setText(order.comments);
    }

    /** Without a listener, Back returns to the list the order came from. */
    @Override
    public boolean backKeyDown() {
        if (super.backKeyDown()) {
            return true;
        }
        MainActivity activity = (MainActivity) requireActivity();
        // The driver's own prior and queue orders return to his orders tab through order(), and
        // every other kind returns home. The activity's answer says whether Back was handled.
        if (view == Enums.OrderViewActEnum.MyPriorOrder || view == Enums.OrderViewActEnum.MyQueueOrder) {
            return activity.order();
        }
        return activity.home();
    }
}
