package ru.zenrenix.www;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage;
import ru.zenrenix.www.Storage.Shift.ShiftList;
import ru.zenrenix.www.activepoll.domain.Poll;
import ru.zenrenix.www.activepoll.domain.PollType;
import ru.zenrenix.www.core.data.network.authorization.CommonAuthorizationResult;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.ParkingItem;
import ru.zenrenix.www.ui.fragments.CommonFragment;

import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.splash.presentation.StartActivity;
import ru.zenrenix.www.databinding.ZelloMessageInfoBinding;

/**
 * The app's hub: what the screens and the background service share while the app runs.
 */
public class Core {

    private static StartActivity startActivity;

    private static TMService tmService;

    private static final PublishSubject<CommonAuthorizationResult> authorizationSubject = PublishSubject.create();

    /** True once the server accepted the driver's login on the present connection. */
    public static boolean successAuth;

    /** True while the server keeps the driver blocked. */
    public static boolean driverBlock;

    /** The driver's block changed. */
    public static final PublishSubject<Integer> driverBlockSubject = PublishSubject.create();

    /** The home screen has to show the present state again. */
    public static final PublishSubject<Boolean> updateHomeSubject = PublishSubject.create();

    /** The server offers cars to choose (true) or took the choice (false). */
    public static final PublishSubject<Boolean> availCars = PublishSubject.create();

    /** True: the driver has to choose a car; false: back home. A main screen that opens while cars wait for the choice shows it. */
    public static final Observable<Boolean> availCarsSubject = Observable.defer(() ->
            AvailableCarStorage.getCars().isEmpty() ? availCars : availCars.startWith(true));

    /** What the main screen opens: an order of a list. */
    public static class ShowOrderById {
        private final int id;
        private final Enums.OrderViewActEnum view;
        private final OrderListItem order;
        private final CommonFragment.BackKeyListener listener;

        public ShowOrderById(int id, Enums.OrderViewActEnum view, OrderListItem order, CommonFragment.BackKeyListener listener) {
            this.id = id;
            this.view = view;
            this.order = order;
            this.listener = listener;
        }

        public int getId() {
            return id;
        }

        public Enums.OrderViewActEnum getView() {
            return view;
        }

        public OrderListItem getOrder() {
            return order;
        }

        public CommonFragment.BackKeyListener getListener() {
            return listener;
        }
    }

    /** What the main screen opens: the order at a place of a park's list. */
    public static class ShowOrderByIndex {
        private final int index;
        private final Enums.OrderViewActEnum view;
        private final int parkId;
        private final CommonFragment.BackKeyListener listener;

        public ShowOrderByIndex(int index, Enums.OrderViewActEnum view, int parkId, CommonFragment.BackKeyListener listener) {
            this.index = index;
            this.view = view;
            this.parkId = parkId;
            this.listener = listener;
        }

        public int getIndex() {
            return index;
        }

        public Enums.OrderViewActEnum getView() {
            return view;
        }

        public int getParkId() {
            return parkId;
        }

        public CommonFragment.BackKeyListener getListener() {
            return listener;
        }
    }

    private static final TaximeterData taximeterData = new TaximeterData();

    private static android.app.Activity activityOnFirstPlane;

    private static boolean isFirstLaunch;

    private static boolean isWaitingForStartShift;

    private static boolean isTryGetAndStartShift;

    private static final PublishSubject<ShowOrderById> showOrderByIdSubject = PublishSubject.create();

    private static final PublishSubject<ShowOrderByIndex> showOrderByIndexSubject = PublishSubject.create();

    private static final PublishSubject<ShowOrderByIndex> showCombineOrderListSubject = PublishSubject.create();

    private static final PublishSubject<Boolean> showOrderSubject = PublishSubject.create();

    private static final PublishSubject<Boolean> menuHomeSubject = PublishSubject.create();

    private static final PublishSubject<Boolean> startNavigatorSubject = PublishSubject.create();

    private static final PublishSubject<Boolean> updateMainActivitySubject = PublishSubject.create();

    private static final PublishSubject<Integer> startShiftResultSubject = PublishSubject.create();

    private static final PublishSubject<Boolean> autoStartShiftSubject = PublishSubject.create();

    private static final PublishSubject<android.util.Pair<Boolean, Boolean>> carIdSubject = PublishSubject.create();

    /** The last poll put to the driver, kept for the main screen that opens after it came; id 0: none. */
    private static final BehaviorSubject<Poll> activePollSubject = BehaviorSubject.create();

    /** The polls put to the driver while another is open, in their order; each opens when the one before is over. */
    private static final java.util.Queue<Poll> nextPolls = new java.util.LinkedList<>();

    /** The types of the polls the server sent, by their id. */
    private static final java.util.Map<Integer, PollType> pollTypes = new java.util.concurrent.ConcurrentHashMap<>();

    private static final BehaviorSubject<ShiftList> shiftListSubject = BehaviorSubject.create();

    private static final BehaviorSubject<List<ParkingItem>> parkingListSubject = BehaviorSubject.createDefault(new ArrayList<>());

    private static final PublishSubject<android.util.Pair<String, Integer>> customToastSubject = PublishSubject.create();

    public static StartActivity getStartActivity() {
        return startActivity;
    }

    public static void setStartActivity(StartActivity activity) {
        startActivity = activity;
    }

    /** Starts the background service that keeps the app's connection to the server. */
    public static void startService() {
        TMDriverApplication application = TMDriverApplication.getInstance();
        application.startService(new Intent(application, TMService.class));
    }

    /** The result of each login on the server, on the main thread. */
    public static Observable<CommonAuthorizationResult> observeWrongAuthorization() {
        return authorizationSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static void setAuthorizationResult(CommonAuthorizationResult result) {
        successAuth = result.isSuccess();
        authorizationSubject.onNext(result);
    }

    public static TMService getTMService() {
        return tmService;
    }

    public static void setTMService(TMService service) {
        tmService = service;
    }

    public static boolean getSuccessAuth() {
        return successAuth;
    }

    public static boolean getDriverBlock() {
        return driverBlock;
    }

    public static Application getApplication() {
        return TMDriverApplication.getInstance();
    }

    public static String getString(int id) {
        return getApplication().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getApplication().getString(id, formatArgs);
    }

    public static void showToast(int id) {
        showToast(getString(id));
    }

    /** Shows a Zello message (its icon, contact and state) as a toast, from any thread. */
    public static void showZelloToast(int imageId, String displayName, String status) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZelloMessageInfoBinding binding = ZelloMessageInfoBinding.inflate(LayoutInflater.from(getApplication()));
            binding.messageImage.setImageResource(imageId);
            binding.messageName.setText(displayName);
            binding.messageStatus.setText(status);
            Toast toast = new Toast(getApplication());
            toast.setView(binding.getRoot());
            toast.show();
        });
    }

    /** Shows the text from any thread. */
    public static void showToast(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(int id) {
        showMessage(getString(id));
    }

    /** A longer notice than {@link #showToast(String)}, from any thread. */
    public static void showMessage(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplication(), text, Toast.LENGTH_LONG).show());
    }

    /** Opens a link in the app that serves it. */
    public static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            showToast(R.string.s_no_app_for_link);
        }
    }

    /** Opens the dialer with the number. */
    public static void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public static boolean isNotEmptyDispPhone() {
        return !ServerSettings.getDispPhone().isEmpty();
    }

    /** Calls the taxi that created the current order when the driver may, else the dispatcher. */
    public static void makeDispCall(Context context) {
        TaximeterData data = getTaximeterData();
        call(data.isCanCallCreatorTaxiPhone() ? data.getCreatorTaxiPhone() : ServerSettings.getDispPhone());
    }

    /** The balance is topped up online only, by a bank card through the payment gateway. */
    public static boolean isCanPutBalance() {
        return isCanPutBalanceOnline();
    }

    public static boolean isCanPutBalanceOnline() {
        return ServerSettings.isCanReplenishBalanceOnline() && ru.zenrenix.www.PayGate.PayGateAPI.isCanUse();
    }

    /** The bank cards to top up the balance with. */
    public static void showPaymentList(Context context) {
        ru.zenrenix.www.view.BankCardAct.show(context);
    }

    private static double driverBalanceSum;

    private static ru.zenrenix.www.interfaces.UpdateListener updateBalanceListener;

    public static double getDriverBalanceSum() {
        return driverBalanceSum;
    }

    /** The main account's amount; the balance row listening hears of it on the main thread. */
    public static void setDriverBalanceSum(double sum) {
        driverBalanceSum = sum;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateBalanceListener != null) {
                updateBalanceListener.update();
            }
        });
    }

    public static void setUpdateBalanceListener(ru.zenrenix.www.interfaces.UpdateListener listener) {
        updateBalanceListener = listener;
    }

    /** The time now; the server's clock is taken to be the device's. */
    public static long getServerCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static TaximeterData getTaximeterData() {
        return taximeterData;
    }

    public static TaximeterData getTaximeterDataUnsafe() {
        return taximeterData;
    }

    public static boolean isExistOrder() {
        return taximeterData.isExistOrder();
    }

    /** True while the current order's screen is the one shown. */
    public static boolean isShowingOrder() {
        return isExistOrder();
    }

    public static void showCurrentOrder() {
        showOrderSubject.onNext(true);
    }

    /**
     * The current order changed: a new one opens on the orders tab; the main screen shows the
     * state of any.
     */
    public static void currentOrderChanged(boolean isNewOrder) {
        if (isNewOrder) {
            showCurrentOrder();
        }
        updateMainActivitySubject.onNext(isNewOrder);
    }

    public static void showNextInQueueOrder() {
        showOrderSubject.onNext(true);
    }

    public static void showOrderById(ShowOrderById value) {
        showOrderByIdSubject.onNext(value);
    }

    public static Observable<ShowOrderById> observeShowOrderById() {
        return showOrderByIdSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ShowOrderByIndex> observeShowOrderByIndex() {
        return showOrderByIndexSubject.observeOn(AndroidSchedulers.mainThread());
    }

    /** The parts of a combined order of a list. */
    public static void showCombineOrderList(ShowOrderByIndex value) {
        showCombineOrderListSubject.onNext(value);
    }

    public static Observable<ShowOrderByIndex> observeShowCombineOrderList() {
        return showCombineOrderListSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> observeShowOrder() {
        return showOrderSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> observeMenuHome() {
        return menuHomeSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> observeStartNavigator() {
        return startNavigatorSubject.observeOn(AndroidSchedulers.mainThread());
    }

    /** The main screen starts the automatic navigator for the current order. */
    public static void startNavigator() {
        startNavigatorSubject.onNext(true);
    }

    /** True asks the main screen to show the order, false to refresh its buttons. */
    public static Observable<Boolean> observeUpdateMainActivity() {
        return updateMainActivitySubject.observeOn(AndroidSchedulers.mainThread());
    }

    /** The home screen and the main screen show the driver's state again. */
    public static void updateHomeAndParking(boolean isOnShift) {
        updateHomeSubject.onNext(isOnShift);
        updateMainActivitySubject.onNext(false);
    }

    /** The orders of a list can be taken: the driver is let in and not blocked. */
    public static boolean driverIsAvailable() {
        return successAuth && !driverBlock;
    }

    public static boolean isCrewBlocked() {
        return driverBlock;
    }

    public static boolean isTMDisconnected() {
        return !Network.getInstance().isConnectionServer();
    }

    /** Why the driver can't take orders now; empty when he can. */
    public static String getWrongHomeAuthorizationText() {
        if (isTMDisconnected()) {
            return getString(R.string.server_is_not_responding);
        }
        return driverBlock ? getString(R.string.s_driver_blocked) : "";
    }

    /** Whether the server's list of the driver's prior orders holds any, as the taximeter controller stores it. */
    private static volatile boolean hasMyPriorOrders;

    public static void setHasMyPriorOrders(boolean value) {
        hasMyPriorOrders = value;
    }

    /** The driver has prior orders of his own to see. */
    public static boolean needShowPriorOrders() {
        return hasMyPriorOrders || !Orders.getOrderList(-3).list.isEmpty();
    }

    /** Raises the alarm at the dispatchers; true when it went out. */
    public static boolean alarm(Context context) {
        if (!successAuth) {
            return false;
        }
        Network.getInstance().sendAlarm();
        showToast(R.string.s_alarm_sent);
        return true;
    }

    /** Leaves the app from the main screen: the connection and the service end with it. */
    public static void exit(Context context) {
        closeApplication(0);
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finishAffinity();
        }
    }

    /** Ends the connection and the background service. */
    public static void closeApplication(int code) {
        Network.getInstance().disconnect();
        getApplication().stopService(new Intent(getApplication(), TMService.class));
    }

    public static void setActivityOnFirstPlane(android.app.Activity activity) {
        activityOnFirstPlane = activity;
    }

    public static android.app.Activity getActivityOnFirstPlane() {
        return activityOnFirstPlane;
    }

    /** True while the main screen is not the one in front. */
    public static boolean mainActivityIsNull() {
        return activityOnFirstPlane == null;
    }

    public static boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public static void setFirstAuthLaunch(boolean value) {
        isFirstLaunch = value;
    }

    public static boolean isWaitingForStartShift() {
        return isWaitingForStartShift;
    }

    public static void setWaitingForStartShift(boolean value) {
        isWaitingForStartShift = value;
    }

    public static boolean isTryGetAndStartShift() {
        return isTryGetAndStartShift;
    }

    public static void setTryGetAndStartShift(boolean value) {
        isTryGetAndStartShift = value;
    }

    /** Codes of shiftlist.StartShiftResult. */
    public static Observable<Integer> observeStartShiftResult() {
        return startShiftResultSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static void setStartShiftResult(int code) {
        startShiftResultSubject.onNext(code);
    }

    public static Observable<Boolean> getAutoStartShift() {
        return autoStartShiftSubject;
    }

    public static void tryToAutoStartShift() {
        setTryGetAndStartShift(true);
        Network.getInstance().prepareBeforeStartShift();
    }

    /** The shifts the server offers, the latest one first to each new subscriber. */
    public static Observable<ShiftList> getShiftList() {
        return shiftListSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static void setShiftList(ShiftList shiftList) {
        shiftListSubject.onNext(shiftList);
    }

    public static Observable<android.util.Pair<Boolean, Boolean>> getCarId() {
        return carIdSubject.observeOn(AndroidSchedulers.mainThread());
    }

    /** The server changed the driver's car: the main screen goes home, opens the car attributes, as it says. */
    public static void carChanged(boolean goHome, boolean openCarAttributes) {
        carIdSubject.onNext(new android.util.Pair<>(goHome, openCarAttributes));
    }

    public static Observable<Poll> getActivePoll() {
        return activePollSubject.observeOn(AndroidSchedulers.mainThread());
    }

    /** A poll put to the driver with its type (null: none to keep); Poll(0, 0): the open one is over, the next opens. */
    public static synchronized void setActivePoll(Poll poll, PollType type) {
        if (type != null) {
            pollTypes.put(type.getId(), type);
        }
        Poll open = activePollSubject.getValue();
        if (poll.getId() > 0 && open != null && open.getId() > 0) {
            if (!open.equals(poll) && !nextPolls.contains(poll)) {
                nextPolls.add(poll);
            }
            return;
        }
        activePollSubject.onNext(poll.getId() > 0 || nextPolls.isEmpty() ? poll : nextPolls.remove());
    }

    public static PollType getPollType(int id) {
        return pollTypes.get(id);
    }

    public static List<ParkingItem> getParkingList() {
        return parkingListSubject.getValue();
    }

    public static Observable<List<ParkingItem>> observeParkingList() {
        return parkingListSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static void setParkingList(List<ParkingItem> parkingList) {
        parkingListSubject.onNext(parkingList);
    }

    /** Nothing keeps the order list screen: the lists live in Orders. */
    public static void setOrdersListAct(Object ordersListAct) {
    }

    /** A notice for the login screen: its text and how it looks. */
    public static Observable<android.util.Pair<String, Integer>> observeCustomToastMessage() {
        return customToastSubject.observeOn(AndroidSchedulers.mainThread());
    }

    /** The server's notice for the login screen, shown as it is. */
    public static void showCustomToastMessage(String text) {
        customToastSubject.onNext(new android.util.Pair<>(text, 0));
    }

    /** The server's clock minus this device's, in milliseconds. */
    private static long serverTimeDelta;

    public static long getServerTimeDelta() {
        return serverTimeDelta;
    }

    // The built-in map and the release screen.
    private static ru.zenrenix.www.misc.TMDriverClasses.DriverRelease driverRelease =
            new ru.zenrenix.www.misc.TMDriverClasses.DriverRelease();

    public static ru.zenrenix.www.misc.TMDriverClasses.DriverRelease getDriverRelease() {
        return driverRelease;
    }

    public static void setDriverRelease(ru.zenrenix.www.misc.TMDriverClasses.DriverRelease release) {
        driverRelease = release;
    }

    public static android.view.animation.Animation getInPopupBottomAnimation() {
        return android.view.animation.AnimationUtils.loadAnimation(getApplication(), R.anim.popup_bottom_in);
    }

    public static android.view.animation.Animation getOutPopupBottomAnimation() {
        return android.view.animation.AnimationUtils.loadAnimation(getApplication(), R.anim.popup_bottom_out);
    }

    public static ru.zenrenix.www.core.data.location.LocationSource getPrimaryLocationSource() {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(getApplication(),
                ru.zenrenix.www.core.data.location.LocationSourceProvider.class).getPrimaryLocationSource();
    }

    /** True while no fix of the driver's place is coming in. */
    public static boolean isNotCurrentCoords() {
        return !getPrimaryLocationSource().getLastStatus() || getPrimaryLocationSource().getLastLocation() == null;
    }

    /** The stops of a route are drawn with their numbers. */
    public static boolean useStopNumberMarkers() {
        return true;
    }
}
