/*
 * Turns an order's combined parts into "source → destination" lines, keeps them in parts and shows
 * them in a plain list. Data may be set before or after the view exists. setOrder fills the lines
 * and update draws them only when there is a view, and onViewCreated draws whatever lines are
 * already held.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;

/**
 * The parts of a combined order, of a list or the current one: each part's pick-up and destination.
 */
public class CombinedOrdersFragment extends CommonFragment {

    private final List<String> parts = new ArrayList<>();

    public void setData(int index, Enums.OrderViewActEnum view, int parkId) {
        List<OrderListItem> orders = Orders.getOrderList(parkId).list;
        // An index outside the park's list passes a new OrderListItem instead of failing.
        setOrder(index >= 0 && index < orders.size() ? orders.get(index) : new OrderListItem());
    }

    /** The parts of the order given (the driver's current order). */
    public void setOrder(OrderListItem order) {
        // The lines are cleared first, so a second call replaces the earlier order's parts instead
        // of adding to them.
        parts.clear();
        for (OrderListItem part : order.combinedOrders.list) {
            parts.add(part.source + " → " + part.destAddress);
        }
        update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_combined_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        update();
    }

    @Override
    public void update() {
        // update can run before the view exists; in that case the lines wait for onViewCreated.
        if (getView() != null) {
            ((ListView) getView().findViewById(R.id.lv_orders))
                    .setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, parts));
        }
    }
}
