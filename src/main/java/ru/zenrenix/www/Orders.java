package ru.zenrenix.www;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.RatingBar;


import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.network.order.OrderStateResponse;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.MainActivity;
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

    /** At a login: the prior orders (-3) of the driver who logged in before are not the new one's. */
    public static void forgetMyPriorOrders() {
        orderLists.remove(-3);
    }

    public static void setOrderList(OrderList orders) {
        orderLists.put(orders.parkId, orders);
        Handler handler = handlers.get(orders.parkId);
        if (handler != null && requestedParks.contains(orders.parkId)) {
            handler.sendEmptyMessage(orders.parkId);
        }
    }

    /** Opens the order of the park's list on the main screen; a combined order first lists its parts. */
    public static void showOrderView(int orderId, Enums.OrderViewActEnum view, int parkId, CommonFragment.BackKeyListener listener) {
        java.util.List<OrderListItem> orders = getOrderList(parkId).list;
        for (int index = 0; index < orders.size(); index++) {
            OrderListItem order = orders.get(index);
            if (order.id == orderId && order.isCombinedOrders) {
                Core.showCombineOrderList(new Core.ShowOrderByIndex(index, view, parkId, listener));
                return;
            } else if (order.id == orderId) {
                Core.showOrderById(new Core.ShowOrderById(orderId, view, order, listener));
                return;
            }
        }
    }

    /** The driver has come to the pick-up of his current order: the server hears of it. */
    public static void atPlace(Context context) {
        Network.getInstance().sendOrderStatus(Core.getTaximeterData().getOrderData().getId(),
                (byte) OrderStateResponse.AT_PLACE.ordinal());
    }

    /** The driver's last finished order that he has not rated yet, as the server says; 0 none. */
    private static int lastOrderIdForRating;

    public static void setLastOrderIdForRating(int orderId) {
        lastOrderIdForRating = orderId;
    }

    public static boolean isCanSetRatingForLastOrder() {
        return lastOrderIdForRating > 0;
    }

    /** Stars for the last order; OK sends them to the server. */
    public static void showSetRatingActivity(Context context) {
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        new AlertDialog.Builder(context)
                .setTitle(R.string.set_rating)
                .setView(ratingBar)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Network.getInstance().sendRateOrder(lastOrderIdForRating, (byte) ratingBar.getRating(), "");
                    lastOrderIdForRating = 0;
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Opens the orders history, which asks the server for the driver's orders of today. */
    public static void sendOrdersHistoryReqToday(Context context) {
        ((MainActivity) context).showOrdersHistory();
    }
}
