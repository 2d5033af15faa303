/*
 * Shows the orders for one park id in a list and keeps them fresh. Refreshes come from a
 * five-second timer, from order-info settings emissions, and from SafeHandler messages sent by
 * Orders. register builds an OrderListAdapter, binds it to the ListView, shows or closes a loading
 * dialog, creates a handler and starts Orders requests for the park. unregister stops those
 * requests and removes the park's handler from Orders. onPause drops the adapter, so onResume or
 * update rebuilds it, and the static curParkId records the last resumed park id for the static
 * queries.
 */
package ru.zenrenix.www.ui.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderListAdapter;
import ru.zenrenix.www.utils.Logger;

@AndroidEntryPoint(CommonFragment.class)
public class OrderListFragment extends Hilt_OrderListFragment
{
    /** Флаг показа списка заявок. */
    public static boolean isShowedOrderList = false;

    /**
     * Zero means no park chosen, and update does nothing then; -2, -3 and -4 pick their own
     * empty-list texts in update.
     */
    private int parkId = 0;
    private OrderListAdapter orderListAdapter;
    private Handler handler;
    private TextView noData;
    private ProgressDialog indicator;
    private ListView listView;
    private boolean isShowedDialog = false;
    /**
     * Static, so it holds the park id of whichever instance resumed last, not necessarily this
     * one.
     */
    private static int curParkId = 0;
    private Disposable orderInfoSettingSubject;

    @Inject
    LocationSource primaryLocationSource;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public OrderListFragment() { }

    public OrderListFragment(int parkId) {
        this.setParkId(parkId);
    }

    /**
     * When an adapter already serves another park, unregister runs while parkId still holds the
     * old id, so Orders stops the old park's requests before register starts the new one. Without
     * an adapter the id is only stored, and onResume registers later.
     */
    public void setParkId(int parkId) {
        if(orderListAdapter != null && orderListAdapter.getParkId() != parkId) {
            unregister();
            this.parkId = parkId;
            register();
        }
        else {
            this.parkId = parkId;
        }
    }

    /**
     * Returns -1 while no adapter exists (before the first resume or after onPause), unlike 0 for
     * an empty list.
     */
    public int getCount() {
        return orderListAdapter == null ? -1 : orderListAdapter.getCount();
    }

    /** Показан ли сейчас список моих заявок. */
    public static Boolean isShowingOrderList() {
        // True only when the list flag is set and the last resumed park is -3 or -4.
        return isShowedOrderList && isMyOrders();
    }

    private static Boolean isMyOrders() {
        return curParkId == -3 || curParkId == -4;
    }

    public static Boolean isMyPrior() {
        return curParkId == -3;
    }

    public static Boolean isPrior() {
        return curParkId == -2;
    }

    public static Boolean isMyQueueOrders() {
        return curParkId == -4;
    }

    private View.OnClickListener onOrderItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Under the forbid-details setting, clicks are ignored for park ids of -1 and above
            // and for -5; rows in parks -2, -3 and -4 still open.
            if (ServerSettings.isForbidViewOrderDetailsBeforeAccept() && (parkId >= -1 || parkId == -5)) {
                return;
            }
            // The row tag must hold an Integer order id, or the unboxing cast fails.
            int orderId = (int) view.getTag();
            Orders.showOrderView(orderId, Enums.OrderViewActEnum.getOrderViewActEnumByParkId(parkId), parkId, null);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noData = view.findViewById(R.id.tv_no_data);
        listView = view.findViewById(R.id.lv_orders);
        // The timer emits on the main thread while the view exists and is cleared in
        // onDestroyView.
        compositeDisposable.add(Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> update()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause nulls the adapter, so every resume goes through register and gets a new handler.
        if(orderListAdapter == null || orderListAdapter.getParkId() != parkId) {
            register();
        }

        isShowedOrderList = true;
        curParkId = parkId;

        // isShowedDialog stops this fragment from opening a second loading dialog once one has
        // been shown.
        if(orderListAdapter.isEmpty() && !isShowedDialog && Orders.isNeedShowLoadingDialog(parkId))
            showLoadingDialog();
        else {
            closeLoadingDialog();
            update();
        }

        // On the rebuild path register has already started the request, so this call repeats it
        // with the same handler.
        Orders.startRequestOrder(parkId, handler);

        // Disposed in onPause, so settings changes refresh the list only while resumed.
        orderInfoSettingSubject = ServerSettings.observeOrderInfoSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                b -> update()
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the adapter is dropped here; Orders requests are stopped in onDetach or on a park
        // change.
        orderListAdapter = null;

        if (orderInfoSettingSubject != null) {
            orderInfoSettingSubject.dispose();
            orderInfoSettingSubject = null;
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes the timer but leaves the composite usable for the next onViewCreated.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void update() {
        if(parkId == 0)
            return;

        Logger.info("update orderListAdapter");

        // register may itself call update, but the adapter then matches parkId, so the nesting
        // stops after one level.
        if(orderListAdapter == null || orderListAdapter.getParkId() != parkId)
            register();

        closeLoadingDialog();

        orderListAdapter.notifyDataSetChanged();
        noData.setVisibility(orderListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

        // blockingFirst waits on the calling thread for the first location status. The checks are
        // ordered: the missing-location text wins, then a non-empty wrong-home-authorization text,
        // then the text for the park id.
        if(!primaryLocationSource.observeLocationStatus().blockingFirst()) {
            noData.setText(R.string.s_waiting_get_location);
        }
        else if(!Core.getWrongHomeAuthorizationText().isEmpty()) {
            noData.setText(Core.getWrongHomeAuthorizationText());
        }
        else if(parkId == -2)
            noData.setText(R.string.s_no_prior_orders);
        else if(parkId == -3)
            noData.setText(R.string.s_no_my_prior_orders);
        else if(parkId == -4)
            noData.setText(R.string.s_no_my_orders);
        else
            noData.setText(R.string.s_no_orders);
    }

    @Override
    public void onDetach() {
        try {
            // unregister uses the current parkId. Removing callbacks drops messages still queued
            // for this handler.
            unregister();

            if(handler != null)
                handler.removeCallbacksAndMessages(null);
        }
        catch (Exception ex) {
            Logger.error(ex);
        }

        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("parkId", parkId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is normally null here, so setParkId only stores the restored id.
        if(savedInstanceState != null) {
            // Восстановление данных о заявках
            setParkId(savedInstanceState.getInt("parkId"));

            isShowedOrderList = true;
        }
    }

    private void register() {
        // Needs listView from onViewCreated and a non-null activity, so it must run after the view
        // exists.
        orderListAdapter = new OrderListAdapter(parkId, getActivity(), onOrderItemClick);
        listView.setAdapter(orderListAdapter);

        if(orderListAdapter.isEmpty() && !isShowedDialog && Orders.isNeedShowLoadingDialog(parkId))
            showLoadingDialog();
        else {
            closeLoadingDialog();
            update();
        }

        // Replaces the previous handler; Orders receives the new one through startRequestOrder.
        handler = new SafeHandler(this, parkId);
        Orders.startRequestOrder(parkId, handler);
    }

    private void unregister() {
        Orders.stopRequestOrder(parkId);
        Core.setOrdersListAct(null);
        Orders.deletParkOrdersHandler(parkId);
    }

    private void showLoadingDialog() {
        indicator = new ProgressDialog(getActivity());
        indicator.setMessage(getResources().getString(R.string.s_load_settings));
        indicator.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The listener is empty, so a cancel just closes the dialog; indicator keeps its reference
        // until closeLoadingDialog.
        indicator.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        indicator.show();
        isShowedDialog = true;
    }

    private void closeLoadingDialog() {
        if(indicator != null) {

            try {
                // dismiss throws IllegalArgumentException when the dialog's window is no longer
                // attached. The error is logged, and indicator is cleared either way.
                indicator.dismiss();
            }
            catch (IllegalArgumentException ex) {
                Logger.error(ex);
            }

            indicator = null;
        }
    }

    /**
     * Этот Handler получает уведомления об обновлении заявок из класса Orders
     */
   private static class SafeHandler extends Handler {

       /**
        * The weak reference lets the fragment be collected while messages are pending; the main
        * looper makes update run on the UI thread.
        */
       private final WeakReference<OrderListFragment> fragment;
       private final int parkId;

       public SafeHandler(OrderListFragment orderListFragment, int parkId) {
           super(Looper.getMainLooper());
           this.fragment = new WeakReference<>(orderListFragment);
           this.parkId = parkId;
       }

       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);

           OrderListFragment orderListFragment = fragment.get();
           if(orderListFragment == null)
               return;

           // Что делаем, если заявки обновились
           if (msg.what == parkId) {
               orderListFragment.update();
           }
           else {
               // Будем ждать обновления для своего списка заявок
               Orders.startRequestOrder(parkId, this);
           }
       }
   }
}
