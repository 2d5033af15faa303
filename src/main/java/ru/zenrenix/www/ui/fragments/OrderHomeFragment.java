package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterCombineOrder;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.service.TaximeterMappingKt;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.ui.OrderListContract;

/**
 * The orders tab: the driver's current order while he has one, else his prior orders (-3) while he
 * has them, else the orders given to him (-4, his queue).
 */
public class OrderHomeFragment extends CommonFragment {

    private static final int MY_QUEUE_ORDERS = -4;

    private static final int MY_PRIOR_ORDERS = -3;

    private static final String TAG_CURRENT_ORDER = "FRAGMENT_CURRENT_ORDER";

    private Disposable orderUpdates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored child is kept, and gets the order's data again.
        showOrderOrQueue();
        ((OrderListContract) requireActivity()).showingMyOrderList(myOrderList());
        view.findViewById(R.id.btn_at_place).setOnClickListener(button -> Orders.atPlace(requireContext()));
        // The current order's state and data change as the server moves it.
        orderUpdates = Core.observeUpdateMainActivity().subscribe(isNewOrder -> showOrderOrQueue());
    }

    /** The main screen's orders tab stops blinking once the order is shown. */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).updateMenuButtons();
    }

    @Override
    public void onDestroyView() {
        orderUpdates.dispose();
        super.onDestroyView();
    }

    /** The current order while there is one, else the driver's list of orders. */
    private void showOrderOrQueue() {
        androidx.fragment.app.Fragment shown = myFragmentManager.findFragmentById(R.id.order_home_container);
        // The driver tells the server he has come while the order is accepted.
        setViewVisibility(R.id.btn_at_place, Core.getTaximeterData().getOrderState().isAccepted());
        if (Core.isExistOrder() && Core.getTaximeterData().getOrderData().isCombinedOrders()) {
            // A combined order lists its parts, as a combined order of a list does.
            CombinedOrdersFragment fragment = shown instanceof CombinedOrdersFragment ? (CombinedOrdersFragment) shown : new CombinedOrdersFragment();
            fragment.setOrder(toOrderListItem(Core.getTaximeterData().getOrderData()));
            if (fragment != shown) {
                replaceFragment(R.id.order_home_container, fragment, TAG_CURRENT_ORDER);
            }
        } else if (Core.isExistOrder()) {
            OrderFragment fragment = shown instanceof OrderFragment ? (OrderFragment) shown : new OrderFragment();
            TaximeterOrderInfo data = Core.getTaximeterData().getOrderData();
            fragment.setOrderData(data.getId(), Enums.OrderViewActEnum.MyQueueOrder, toOrderListItem(data));
            if (fragment != shown) {
                replaceFragment(R.id.order_home_container, fragment, TAG_CURRENT_ORDER);
            }
        } else if (!(shown instanceof OrderListFragment)) {
            replaceFragment(R.id.order_home_container, new OrderListFragment(myOrderList()), null);
        }
    }

    /** The list the tab shows without a current order: the prior orders, for which it is enabled, else the queue. */
    private static int myOrderList() {
        return Core.needShowPriorOrders() ? MY_PRIOR_ORDERS : MY_QUEUE_ORDERS;
    }

    /** What the order screen shows of the current order. */
    private static OrderListItem toOrderListItem(TaximeterOrderInfo data) {
        OrderListItem order = new OrderListItem();
        order.id = data.getId();
        order.source = data.getSourceAddress();
        order.destAddress = data.getDestAddress();
        order.stops = data.getStops().toArray(new String[0]);
        order.sourceTime = data.getSourceTime();
        order.costForDriver = data.getCostForDriver();
        order.comments = data.getComments();
        for (TaximeterCombineOrder part : data.getCombinedOrders()) {
            order.combinedOrders.list.add(TaximeterMappingKt.toOrderListItem(part));
        }
        return order;
    }

    @Override
    public void update() {
        showOrderOrQueue();
        for (androidx.fragment.app.Fragment fragment : myFragmentManager.getFragments()) {
            if (fragment instanceof CommonFragment) {
                ((CommonFragment) fragment).update();
            }
        }
    }

    @Override
    public boolean backKeyDown() {
        return super.backKeyDown() || ((MainActivity) requireActivity()).home();
    }
}
