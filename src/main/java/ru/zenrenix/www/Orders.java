package ru.zenrenix.www;

import android.os.Handler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.fragments.CommonFragment;

/**
 * The order lists the server sends, by park id (-1 free, -2 prior, -3 my prior, -4 my queue, above
 * 0 a park), and the screens that wait for them.
 */
public class Orders {

    private static final Map<Integer, OrderList> orderLists = new ConcurrentHashMap<>();

    private static final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();

    private static final Set<Integer> requestedParks = ConcurrentHashMap.newKeySet();

    /** Asks the server for the list; when it comes, the handler gets a message with what = park id. */
    public static void startRequestOrder(int parkId, Handler handler) {
        handlers.put(parkId, handler);
        requestedParks.add(parkId);
        Network.getInstance().sendOrdersRequest(parkId);
    }

    /** Lists that come later for this park are kept but nobody is told. */
    public static void stopRequestOrder(int parkId) {
        requestedParks.remove(parkId);
    }

    public static void deletParkOrdersHandler(int parkId) {
        handlers.remove(parkId);
    }

    /** True until the first list of the park has come. */
    public static boolean isNeedShowLoadingDialog(int parkId) {
        return !orderLists.containsKey(parkId);
    }

    public static OrderList getOrderList(int parkId) {
        OrderList orders = orderLists.get(parkId);
        return orders != null ? orders : new OrderList();
    }

    public static void setOrderList(OrderList orders) {
        orderLists.put(orders.parkId, orders);
        Handler handler = handlers.get(orders.parkId);
        if (handler != null && requestedParks.contains(orders.parkId)) {
            handler.sendEmptyMessage(orders.parkId);
        }
    }

    /** Opens the order of the park's list on the main screen. */
    public static void showOrderView(int orderId, Enums.OrderViewActEnum view, int parkId, CommonFragment.BackKeyListener listener) {
        for (OrderListItem order : getOrderList(parkId).list) {
            if (order.id == orderId) {
                Core.showOrderById(new Core.ShowOrderById(orderId, view, order, listener));
                return;
            }
        }
    }
}
