/*
 * Keeps one child screen in fragment_home_container and a navigation panel below it, and picks the
 * child from shift state, driver availability, crew blocking and photo requirements: a park list,
 * a free or prior order list, or a one-button screen. Panel clicks and startup call park(),
 * freeOrders() or prior(). Each of these replaces the child only when no fragment with its tag
 * exists, then reports the shown list id to the activity through setShowOrderList. update(),
 * onResume and the Rx streams from initSubscribers all end in updateUI, which re-decides the
 * child, syncs the panel selection and refreshes the alarm button.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.NavigatorManager;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Photo.PhotoStorage;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.ui.MessageOpenSettings;
import ru.zenrenix.www.ui.NewPhotoListAct;
import ru.zenrenix.www.ui.OrderListContract;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.AnimLongClickView;
import ru.zenrenix.www.view.HomeNavigationPanel;

public class HomeFragment extends CommonFragment {
    public static final String TAG_HOME = "FRAGMENT_HOME";
    private static final String TAG_START_SHIFT = "TAG_START_SHIFT";
    private static final String TAG_CAN_NOT_START_SHIFT = "TAG_CAN_NOT_START_SHIFT";
    private static final String TAG_PHOTO_EXAM = "TAG_PHOTO_EXAM";
    private static final String TAG_PARK = "FRAGMENT_PARK";
    public static final String ARGUMENT_HOME_PARK_ID = "ARGUMENT_HOME_PARK_ID";
    public static final String ARGUMENT_PARKING_PAGE_NUM = "FRAGMENT_MENU";
    private static final String TAG_ORDER_LIST_FREE = "FRAGMENT_ORDER_LIST_FREE";
    private static final String TAG_ORDER_LIST_PRIOR = "FRAGMENT_ORDER_LIST_PRIOR";
    /**
     * Pseudo parking ids for the free and prior lists; orders() sends any other value to the
     * activity, and setShowOrderList(0) stands for the park list or a one-button screen.
     */
    private static final int free_code = -1;
    private static final int prior_code = -2;
    /**
     * Panel item that was selected before the alarm item (4) took the selection; 0 means onResume
     * has nothing to restore.
     */
    private int prevItemIdAlarm = 0;
    /**
     * Panel item that was selected before the map navigator opened; the navigator's cancel
     * callback and onResume restore it, and 0 means nothing to restore.
     */
    private int prevItemIdMap = 0;
    /**
     * Comes from the arguments, where a negative value asks for an order list on first creation;
     * after that it holds the id last passed to setShowOrderList.
     */
    private int parkId = 0;
    private int pageNum = 0;
    /**
     * Holds every subscription from initSubscribers and is disposed in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    HomeNavigationPanel homeNavPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            Logger.error("Not found Main Activity: HomeFragment");
            return;
        }
        if (getArguments() != null) {
            parkId = getArguments().getInt(ARGUMENT_HOME_PARK_ID);
            pageNum = getArguments().getInt(ARGUMENT_PARKING_PAGE_NUM);
        }

        homeNavPanel = view.findViewById(R.id.nav_panel);
        homeNavPanel.subject();
        // Panel items are numbered 1 park (or map when parks are hidden), 2 free, 3 prior and 4
        // alarm.
        homeNavPanel.setOnClickListener(new HomeNavigationPanel.OnPanelClickListener() {
            @Override
            public void onClickPark() {
                if (ServerSettings.isDontShowParks()) {
                    // A repeat tap on item 1 does not overwrite the saved item with 1, so
                    // cancelling the navigator returns to the list the user came from.
                    if (homeNavPanel.getSelectedItem() != 1) {
                        prevItemIdMap = homeNavPanel.getSelectedItem();
                    }
                    NavigatorManager.setOnMapListener(new NavigatorManager.OnMapListener() {
                        @Override
                        public void onCancel() {
                            homeNavPanel.updateSelectedItem(prevItemIdMap);
                        }
                    });

                    NavigatorManager.startNavigator(
                            getActivity(),
                            null,
                            false,
                            Enums.OrderState.None);
                } else {
                    // Opening the park list clears both saved items, so onResume will not pull the
                    // selection back to an older item.
                    prevItemIdAlarm = 0;
                    prevItemIdMap = 0;
                    park();
                }
                homeNavPanel.updateSelectedItem(1);

            }

            @Override
            public void onClickFree() {
                prevItemIdAlarm = 0;
                prevItemIdMap = 0;
                freeOrders();
                homeNavPanel.updateSelectedItem(2);
            }

            @Override
            public void onClickPrior() {
                prevItemIdAlarm = 0;
                prevItemIdMap = 0;
                prior();
                homeNavPanel.updateSelectedItem(3);
            }

            @Override
            public void onClickAlarm(boolean isLongClick) {
                // The earlier item is saved only when the alarm was not already selected.
                if (homeNavPanel.getSelectedItem() != 4) {
                    prevItemIdAlarm = homeNavPanel.getSelectedItem();
                }
                Core.alarm(getContext());
                // A long click raises the alarm but leaves the current selection in place.
                if (!isLongClick) {
                    homeNavPanel.updateSelectedItem(4);
                }
            }
        });

        CommonFragment fragment = (CommonFragment) myFragmentManager.findFragmentById(R.id.fragment_home_container);
        // The child is chosen here only on a fresh creation with an empty container; otherwise the
        // FragmentManager has already restored it.
        if (savedInstanceState == null && fragment == null) {
            FragmentTransaction transaction = myFragmentManager.beginTransaction();
            if (ShiftManager.getOnShift() && Core.driverIsAvailable()) {

                // A negative parkId, such as -2 for the prior list, opens that order list
                // directly; zero or above opens the default screen.
                if (parkId < 0) {
                    updateOrderListItems();
                } else {
                    if (ServerSettings.isDontShowParks()) {
                        freeOrders();
                        homeNavPanel.updateSelectedItem(2);
                    } else {
                        park();
                        homeNavPanel.updateSelectedItem(1);
                    }
                }

            } else if (!getOneButtonTag().equals("")) {
                // Off shift, or with the driver unavailable, a one-button screen is added when a
                // tag exists. For example, off shift while the server does not allow starting one
                // yields "", and the container stays empty.
                transaction.add(R.id.fragment_home_container, getOneButtonFragmentByTag(), getOneButtonTag());
            }
            // The transaction is committed even when nothing was added to it.
            transaction.commit();

            if (Preferences.isEmptyNetworkPreference()) {
                MessageOpenSettings.show(requireContext(), Core.getString(R.string.fill_data_for_connection), 10);
            }

        } else {
            if (fragment != null && fragment.getTag() != null) {
                // A restored one-button child has lost its text and listener, so it is rebuilt.
                if ((fragment instanceof OneButtonFragment
                        || !(ShiftManager.getOnShift() && Core.driverIsAvailable()))
                        && !getOneButtonTag().equals("")) {
                    replaceFragment(R.id.fragment_home_container, getOneButtonFragmentByTag(), getOneButtonTag());
                }
                // The selection follows the tag the restored child had.
                if (fragment.getTag().equals(TAG_ORDER_LIST_FREE)) {
                    homeNavPanel.updateSelectedItem(2);
                } else if (fragment.getTag().equals(TAG_ORDER_LIST_PRIOR)) {
                    homeNavPanel.updateSelectedItem(3);
                }
            }
        }

        updateAlarmButton();
        initSubscribers();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The panel selection is saved under "homeNavPanelItem" and read back in
        // onActivityCreated.
        outState.putInt("homeNavPanelItem", homeNavPanel.getSelectedItem());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            int selectedItem = savedInstanceState.getInt("homeNavPanelItem");
            // getInt gives 0 when the key is absent.
            homeNavPanel.updateSelectedItem(selectedItem);
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed first, so no stream calls update() while the fragment is
        // being torn down.
        compositeDisposable.dispose();
        super.onDestroy();
        if (homeNavPanel != null) {
            homeNavPanel.onDispose();
        }
    }

    public MainActivity getMainActivity() {
        return (MainActivity) super.getActivity();
    }

    @Override
    public boolean backKeyDown() {
        // The base class gets the back key first; only if it declines is the key offered to the
        // current child.
        return super.backKeyDown() || backKeyDownCurrentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonFragment fragment = (CommonFragment) myFragmentManager.findFragmentById(R.id.fragment_home_container);
        if (fragment != null) {
            // Detaching and reattaching rebuilds the child's view before update() refreshes its
            // data.
            myFragmentManager.beginTransaction()
                    .detach(fragment)
                    .attach(fragment)
                    .commit();
            fragment.update();
        }

        // The alarm item is restored first and the map item second, so when both are set the map
        // item wins.
        if (prevItemIdAlarm != 0) {
            homeNavPanel.updateSelectedItem(prevItemIdAlarm);
        }
        if (prevItemIdMap != 0) {
            homeNavPanel.updateSelectedItem(prevItemIdMap);
        }

        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        PhotoStorage.getInstance().setListener(null, null);
    }

    @Override
    public void update() {
        CommonFragment fragment = (CommonFragment) myFragmentManager.findFragmentById(R.id.fragment_home_container);
        if (fragment != null) {
            fragment.update();
        }
        updateUI();
    }

    private void updateUI() {
        updateHomeFragment();
        updateAlarmButton();

        // updateSelectedItem() is called with no argument here, which re-applies the panel's
        // current selection.
        if (homeNavPanel != null) {
            homeNavPanel.updateSelectedItem();
        }
    }

    private void updateHomeFragment() {
        // Any one of these four conditions hides the panel and its card and switches to a
        // one-button screen.
        if (PhotoStorage.getInstance().isNeedPlanOrExpress()
                || !ShiftManager.getOnShift()
                || !Core.driverIsAvailable()
                || Core.isCrewBlocked()
        ) {

            homeNavPanel.setVisibility(View.INVISIBLE);
            setViewVisibility(R.id.cardViewNav, false);

            updateOneButtonFragment();

        } else {
            // Returns to a list only when the panel was hidden or a one-button child is still
            // showing, so a routine refresh keeps the list the user chose.
            if (homeNavPanel.getVisibility() != View.VISIBLE || isShowOneButtonFragment()) {
                setViewVisibility(homeNavPanel, true);
                setViewVisibility(R.id.cardViewNav, true);

                if (ServerSettings.isDontShowParks()) {
                    freeOrders();
                } else {
                    park();
                }
            }
            updateSpecItem();
        }
        // The activity's menu buttons and navigation to an active order are refreshed after every
        // decision.
        getMainActivity().updateMenuButtons();
        getMainActivity().setNavigationToOrderIfNeed();
    }

    private void updateSpecItem() {
        // With parks hidden, item 1 acts as the map button. If item 1 is selected while
        // isParkButton() is true, the view moves to the free list. Otherwise a free-list child
        // forces the selection to 2. The panel then gets updateParkButton(true). With parks shown,
        // updateParkButton(false) is called only when isParkButton() is false.
        if (ServerSettings.isDontShowParks()) {

            if ((homeNavPanel.getSelectedItem() == 1) && homeNavPanel.isParkButton()) {
                homeNavPanel.updateSelectedItem(2);
                freeOrders();
            } else if (homeNavPanel.getSelectedItem() != 2) {
                CommonFragment fragment = (CommonFragment) myFragmentManager.findFragmentById(R.id.fragment_home_container);
                if (fragment != null && fragment.getTag() != null && fragment.getTag().equals(TAG_ORDER_LIST_FREE)) {
                    homeNavPanel.updateSelectedItem(2);
                }
            }
            homeNavPanel.updateParkButton(true);
        } else if (!homeNavPanel.isParkButton()) {
            homeNavPanel.updateParkButton(false);
        }
    }

    /**
     * Priority is: unavailable, blocked or TM disconnected comes first, then the photo exam, then
     * the start-shift screen. "" means no one-button screen applies, either on shift without a
     * photo need or off shift when the server forbids starting a shift.
     */
    private String getOneButtonTag() {
        if (!Core.driverIsAvailable()
                || Core.isCrewBlocked()
                || Core.isTMDisconnected()
        ) {
            return TAG_CAN_NOT_START_SHIFT;
        } else {
            if (PhotoStorage.getInstance().isNeedPlanOrExpress()) {
                return TAG_PHOTO_EXAM;
            } else if (!ShiftManager.getOnShift()) {
                if (ServerSettings.isCanStartShift()) {
                    return TAG_START_SHIFT;
                }
            }
        }
        return "";
    }

    /**
     * Follows the same branch order as getOneButtonTag so the fragment matches its tag. The last
     * branch builds the start-shift button, so callers check for a non-empty tag before using it.
     */
    private OneButtonFragment getOneButtonFragmentByTag() {
        if (!Core.driverIsAvailable()
                || Core.isCrewBlocked()
                || Core.isTMDisconnected()
        ) {
            return new OneButtonFragment(Core.getWrongHomeAuthorizationText());
        } else {
            if (PhotoStorage.getInstance().isNeedPlanOrExpress()) {
                return new OneButtonFragment(
                        getString(R.string.s_start_photo),
                        R.drawable.sel_rounding_button_blue,
                        view -> NewPhotoListAct.show(requireContext()));
            } else {
                return new OneButtonFragment(
                        getString(R.string.menu_start_shift),
                        R.drawable.sel_rounding_button_blue,
                        view -> {
                            Network.getInstance().prepareBeforeStartShift();
                            // The tapped button is disabled right after the shift preparation
                            // starts, so a second tap on this view cannot repeat it.
                            view.setEnabled(false);
                        });
            }
        }
    }

    private void park() {
        // Checking by tag leaves an existing park list, and its page, untouched.
        if (myFragmentManager.findFragmentByTag(TAG_PARK) == null) {
            CommonFragment fragment = new ParkFragment();
            Bundle args = new Bundle();
            args.putInt(ARGUMENT_PARKING_PAGE_NUM, pageNum);
            fragment.setArguments(args);
            replaceFragment(R.id.fragment_home_container, fragment, TAG_PARK);
            setShowOrderList(0);
        }
    }

    private void updateOneButtonFragment() {
        String oneButtonTag = getOneButtonTag();
        if (oneButtonTag.equals("")) {
            return;
        }
        // The cast holds because every tag getOneButtonTag returns is used only for
        // OneButtonFragment instances.
        OneButtonFragment fragmentByTag = (OneButtonFragment) myFragmentManager.findFragmentByTag(oneButtonTag);
        if (fragmentByTag == null) {
            // With no fragment under this tag, the child is replaced with a new one; an existing
            // one only refreshes its content.
            replaceFragment(R.id.fragment_home_container, getOneButtonFragmentByTag(), oneButtonTag);
        } else {
            fragmentByTag.update();
        }
        setShowOrderList(0);
    }

    private boolean isShowOneButtonFragment() {
        return myFragmentManager.findFragmentById(R.id.fragment_home_container)
                instanceof OneButtonFragment;
    }

    /**
     * Always returns true, which orders() passes on as its own result.
     */
    private boolean freeOrders() {
        Logger.info("freeOrders");
        if (myFragmentManager.findFragmentByTag(TAG_ORDER_LIST_FREE) == null) {
            replaceFragment(R.id.fragment_home_container,
                    new OrderListFragment(free_code),
                    TAG_ORDER_LIST_FREE);
            setShowOrderList(free_code);
        }
        return true;
    }

    private boolean prior() {
        Logger.info("prior");
        if (myFragmentManager.findFragmentByTag(TAG_ORDER_LIST_PRIOR) == null) {
            replaceFragment(R.id.fragment_home_container,
                    new OrderListFragment(prior_code),
                    TAG_ORDER_LIST_PRIOR);
            setShowOrderList(prior_code);
        }
        return true;
    }

    /**
     * For example, orders(-1) shows the free list, orders(-2) the prior list, and orders(7) hands
     * parking 7 to the activity's orderList.
     */
    public boolean orders(int parkingId) {
        if (parkingId == free_code) {
            return freeOrders();
        } else if (parkingId == prior_code) {
            return prior();
        } else {
            return getMainActivity().orderList(parkingId);
        }
    }

    private void updateAlarmButton() {
        if (homeNavPanel != null && getView() != null) {
            // The alarm button is the topmostView in this fragment's root view, so the view must
            // exist before it is looked up.
            homeNavPanel.updateAlarmButton((AnimLongClickView) getView().findViewById(R.id.topmostView));
        }
    }

    private void updateOrderListItems() {
        // Only prior_code selects the prior list; any other value here, including -1, selects the
        // free list.
        if (parkId == prior_code) {
            homeNavPanel.updateSelectedItem(3);
            prior();
        } else {
            homeNavPanel.updateSelectedItem(2);
            freeOrders();
        }
    }

    private void setShowOrderList(int parkingId) {
        parkId = parkingId;
        // The activity is told which list is showing only when it implements OrderListContract.
        if (getActivity() != null && getActivity() instanceof OrderListContract) {
            ((OrderListContract) getActivity()).showingHomeOrderList(parkingId);
        }
    }

    private void initSubscribers() {
        // Home-update and driver-block events are delivered on the main thread. The driver-block
        // handler refreshes only the one-button screen and the menu.
        compositeDisposable.addAll(
                Core.updateHomeSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> update()),

                Core.driverBlockSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            updateOneButtonFragment();
                            getMainActivity().updateMenuButtons();
                        }),

                Observable.interval(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            if (!ShiftManager.getOnShift() && ServerSettings.getUseFinishShiftWithoutCoords()) {
                                updateHomeFragment();
                            }
                        }, throwable -> Logger.error("observeHasGPSCoords")),


                PhotoStorage.getInstance().updateHomeSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(unit -> update())
        );
    }
}
