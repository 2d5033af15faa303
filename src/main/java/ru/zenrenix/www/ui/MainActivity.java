/*
 * Runs the app's main screen: one fragment container and a bottom navigation panel whose items 1
 * to 4 are orders, home, messages and more. Fragments are swapped in response to panel taps,
 * hardware keys and Rx events from Core. Most navigation methods first look a fragment up by tag
 * and then reuse or update it rather than add a second copy, and the same tag lookups decide which
 * panel item is selected and what back does. onCreate wires the views, restores park ids and
 * offline flags, collects every subscription into one CompositeDisposable and registers three
 * broadcast receivers, all of which onDestroy releases.
 */
package ru.zenrenix.www.ui;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.NavigatorManager;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.Storage.Photo.PhotoStorage;
import ru.zenrenix.www.Storage.Shift.ShiftList;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.categorymessages.presentation.CategoryMessagesFragment;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.extensions.FragmentManagerExtensionsKt;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.core.presentation.notification.receiver.ChatNotificationReceiver;
import ru.zenrenix.www.core.presentation.notification.receiver.FcmNotificationReceiver;
import ru.zenrenix.www.core.presentation.notification.receiver.NewsNotificationReceiver;
import ru.zenrenix.www.core.presentation.view.StackTextView;
import ru.zenrenix.www.core.presentation.view.StackTextViewItem;
import ru.zenrenix.www.core.presentation.view.StackTextViewType;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.OrdersHistoryListFragment;
import ru.zenrenix.www.shiftlist.StartShiftContract;
import ru.zenrenix.www.shiftlist.StartShiftFragment;
import ru.zenrenix.www.shiftlist.StartShiftResult;
import ru.zenrenix.www.ui.fragments.BillFragment;
import ru.zenrenix.www.ui.fragments.CollectionsFragment;
import ru.zenrenix.www.ui.fragments.CombinedOrdersFragment;
import ru.zenrenix.www.ui.fragments.CommonFragment;
import ru.zenrenix.www.ui.fragments.HomeFragment;
import ru.zenrenix.www.ui.fragments.MenuFragment;
import ru.zenrenix.www.ui.fragments.MyShiftFragment;
import ru.zenrenix.www.ui.fragments.OrderFragment;
import ru.zenrenix.www.ui.fragments.OrderHomeFragment;
import ru.zenrenix.www.ui.fragments.OrderListFragment;
import ru.zenrenix.www.ui.fragments.ParkOrdersFragment;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.MainNavigationPanel;
import ru.zenrenix.www.view.StateView;

@AndroidEntryPoint(AppCompatActivity.class)
public class MainActivity extends Hilt_MainActivity
		implements OrderListContract, ParkingListContract, StartShiftContract {

	/**
	 * Seconds that a lost network or location state must persist before the offline banner
	 * appears; a restored state is passed on after 1 second.
	 */
	private static final long LOST_CONNECTION_INTERVAL = 60L;

	/**
	 * Request code for the separate background-location request made from the permission launcher
	 * callback.
	 */
	private static final int REQUEST_BASE_PERMISSION = 608;

	/**
	 * Bundle key for the selected panel item; only the messages item (3) is restored from it, and
	 * the others are worked out again from the present fragments.
	 */
	private static final String NAVIGATION_PANEL_CURRENT_ITEM_INDEX =
			"NAVIGATION_PANEL_CURRENT_ITEM_INDEX";
	/**
	 * Intent extra; when true in the launching intent, every onResume runs
	 * checkLocationPermission.
	 */
	public static final String NEED_CHECK_LOCATION = "NEED_CHECK_LOCATION";

	public static final String TAG_ORDER_HOME = "FRAGMENT_ORDER_HOME";

	/**
	 * Fragment tags. findFragmentByTag on these decides whether a fragment is reused, which panel
	 * item is selected and what back does, so a screen added under another tag is not seen by that
	 * logic.
	 */
	private static final String TAG_MENU = "FRAGMENT_MENU";
	private static final String TAG_MY_SHIFT = "FRAGMENT_MY_SHIFT";
	private static final String TAG_ORDER_LIST = "FRAGMENT_ORDER_LIST";
	private static final String TAG_PARK_ORDER_LIST = "FRAGMENT_PARK_ORDER_LIST";
	public static final String TAG_ORDER = "FRAGMENT_MAIN_ORDER";
	private static final String TAG_ADD_CARD = "FRAGMENT_ADD_CARD";
	private static final String TAG_CHATS = "FRAGMENT_CHATS";
	public static final String TAG_COMBINED_ORDER = "FRAGMENT_COMBINED_ORDER";
	private static final String TAG_FILTERS = "FRAGMENT_FILTERS";
	private static final String TAG_DISTRIBS = "FRAGMENT_DISTRIBS";

	public static final String TAG_CAR_RESERVATION = "FRAGMENT_CAR_RESERVATION";

	/**
	 * Bundle keys for the two offline-banner flags, so a recreated activity still knows that a
	 * banner is showing and can later clear it.
	 */
	private final static String IS_SHOW_STATUS_NETWORK_OFFLINE = "IS_SHOW_STATUS_NETWORK_OFFLINE";

	private final static String IS_SHOW_STATUS_LOCATION_OFFLINE = "IS_SHOW_STATUS_LOCATION_OFFLINE";

	/**
	 * Event time of the last Enter press. A Volume Up within 1000 ms of it raises the alarm: Enter
	 * at 5000 and Volume Up at 5800 gives 800, which raises it, while Volume Up at 6200 gives 1200
	 * and goes to normal key handling.
	 */
	private long keyDownEnterEventTime = 0L;

	/**
	 * Values reported through the list contract callbacks and kept across recreation; homeParkId
	 * is handed to each new HomeFragment.
	 */
	private int homeParkId = 0;
	private int myParkId = 0;

	/**
	 * Cleared only on the first-launch dialog path, so that dialog appears at most once per
	 * activity instance. On the other path it stays true, and the launcher runs on every check
	 * until permission is granted.
	 */
	private boolean needShowLocationPermission = true;

	@Inject
	LocationSource primaryLocationSource;

	@Inject
	ChatNotificationReceiver chatNotificationReceiver;

	@Inject
	NewsNotificationReceiver newsNotificationReceiver;

	@Inject
	FcmNotificationReceiver fcmNotificationReceiver;

	@Inject
	Network network;

	/**
	 * Assigned in onCreate; the navigation methods dereference it, so none may run before
	 * onCreate.
	 */
	MainNavigationPanel navigationPanel;

	private StackTextView stackTextView;
	private StateView stateView;

	/**
	 * True while the offline banner for location (or network) is showing. The debounced streams
	 * read and write these flags off the main thread, hence the atomics.
	 */
	private final AtomicBoolean isShowStatusLocationOffline = new AtomicBoolean(false);

	private final AtomicBoolean isShowStatusNetworkOffline = new AtomicBoolean(false);

	/**
	 * Parking list page, passed to a new HomeFragment under the TAG_MENU key.
	 */
	private int parkingPageNum = 0;

	/**
	 * Holds every subscription from initSubscribers, so that one dispose in onDestroy stops all
	 * callbacks from touching views that are going away.
	 */
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * Registered as a field initializer because registerForActivityResult has to be called before
	 * the activity is started. The callback only acts on a granted fine location.
	 */
	private final ActivityResultLauncher<String[]> permissionLocationLauncher
			= registerForActivityResult(
			new ActivityResultContracts.RequestMultiplePermissions(),
			map -> map.forEach((permission, granted) -> {
				if (permission.equals(ACCESS_FINE_LOCATION) && granted) {
					// From Android 11, background location must be asked for in its own request
					// after foreground access, so it is requested here once fine location is
					// granted.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						ActivityCompat.requestPermissions(this, new String[]{ACCESS_BACKGROUND_LOCATION}, REQUEST_BASE_PERMISSION);
					}
				}

			})
	);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		stateView = findViewById(R.id.state);

		stackTextView = findViewById(R.id.main_activity_stack_text_view);

		// Shows stateView only while stackTextView is GONE, so the compact state icons and the
		// text banner take turns.
		stackTextView.registerUpdateListener(view -> stateView.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));

		navigationPanel = findViewById(R.id.nav_panel);
		navigationPanel.setOnClickListener(new MainNavigationPanel.OnPanelClickListener() {
			@Override
			public void onClickOrders() {
				// Resets static state held by OrderListFragment and BillFragment. The orders item
				// is selected only if order() accepted the navigation.
				OrderListFragment.isShowedOrderList = false;
				BillFragment.currentPageNum = -1;
				if (order()) navigationPanel.updateSelectedItem(1);
			}

			@Override
			public void onClickHome() {
				home();
				navigationPanel.updateSelectedItem(2);
			}

			@Override
			public void onClickMessages() {
				// The three-argument replaceFragment always installs the new instance, so this
				// check is what stops a repeated tap from rebuilding the messages screen.
				if (navigationPanel.getSelectedItem() != 3) {
					navigationPanel.updateSelectedItem(3);
					CategoryMessagesFragment fragment = CategoryMessagesFragment.Companion.newInstance();
					replaceFragment(fragment, TAG_CHATS, false);
				}
			}

			@Override
			public void onClickMore() {
				more();
				navigationPanel.updateSelectedItem(4);
			}
		});

		// Only on a fresh start: on recreation the FragmentManager restores the container's
		// fragment itself, and adding another here would stack a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			if (Core.isExistOrder()) {
				transaction.add(R.id.fragment_container, new OrderHomeFragment(), TAG_ORDER_HOME);
				transaction.commit();

				navigationPanel.updateSelectedItem(1);
				// With an existing order, the order screen is opened with the orders item
				// selected, and Core is asked to show the next queued order.
				Core.showNextInQueueOrder();
			} else {
				transaction.add(R.id.fragment_container, new HomeFragment(), "FRAGMENT_HOME");
				transaction.commit();

				navigationPanel.updateSelectedItem(2);
			}
			// The device location-settings check runs only if fine location is already granted and
			// the "use_gs" preference is true (default true).
			if (isGrantedPermission(ACCESS_FINE_LOCATION) && Preferences.getBoolean("use_gs", true)) {
				checkLocationSettings();
			}
		} else {
			myParkId = savedInstanceState.getInt("myParkId");
			homeParkId = savedInstanceState.getInt("homeParkId");
			parkingPageNum = savedInstanceState.getInt("parkingPageNum");

			// Only the messages selection is restored here; updateMenuButtons below selects
			// orders, home or more from the fragments present.
			if (savedInstanceState.getInt(NAVIGATION_PANEL_CURRENT_ITEM_INDEX) == 3) {
				navigationPanel.updateSelectedItem(3);
			}

			isShowStatusLocationOffline.set(savedInstanceState.getBoolean(IS_SHOW_STATUS_LOCATION_OFFLINE));
			isShowStatusNetworkOffline.set(savedInstanceState.getBoolean(IS_SHOW_STATUS_NETWORK_OFFLINE));
		}

		// The panel stays hidden while car choice or shift selection is present, matching
		// replaceAndHideMenu used when car choice opens.
		if (isShowFragment("TAG_AVAILABLE_CAR") || isShowFragment("TAG_SELECT_SHIFT")) {
			navigationPanel.setVisibility(View.GONE);
		} else {
			navigationPanel.setVisibility(View.VISIBLE);
		}
		initSubscribers();
		updateMenuButtons();

		// Receivers are registered as not exported, so only broadcasts sent within this app reach
		// them; they are unregistered in onDestroy.
		registerNewsNotificationReceiver();
		registerChatNotificationReceiver();
		registerFcmNotificationReceiver();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		// Keys here must match the getInt and getBoolean reads in onCreate.
		outState.putInt("homeParkId", homeParkId);
		outState.putInt("myParkId", myParkId);
		outState.putInt("parkingPageNum", parkingPageNum);
		outState.putInt(NAVIGATION_PANEL_CURRENT_ITEM_INDEX, navigationPanel.getSelectedItem());

		outState.putBoolean(IS_SHOW_STATUS_LOCATION_OFFLINE, isShowStatusLocationOffline.get());
		outState.putBoolean(IS_SHOW_STATUS_NETWORK_OFFLINE, isShowStatusNetworkOffline.get());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Result is the AND of all grants: [GRANTED, DENIED] gives false. An empty grantResults
		// leaves it true. requestCode is not checked, so any fully granted request leads to the
		// settings check.
		boolean result = true;
		for (int grantResult : grantResults) {
			result = result && (grantResult == PackageManager.PERMISSION_GRANTED);
		}

		if (result && Preferences.getBoolean("use_gs", true)) {
			checkLocationSettings();
		}
	}

	private void checkLocationSettings() {
		// Describes high-accuracy updates every 1000 ms only so the settings client can test
		// whether device settings meet it; no location updates are started here.
		LocationRequest locationRequest = LocationRequest.create()
				.setInterval(1000L)
				.setFastestInterval(1000L)
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest)
				.build();

		LocationServices.getSettingsClient(this)
				.checkLocationSettings(locationSettingsRequest)
				.addOnFailureListener(error -> {
					try {
						// A resolvable failure opens the system dialog for changing location
						// settings, with request code 1. Other failures are dropped, and an error
						// while starting the dialog is only logged.
						if (error instanceof ResolvableApiException) {
							((ResolvableApiException) error).startResolutionForResult(MainActivity.this, 1);
						}
					} catch (Throwable throwable) {
						LogUtils.INSTANCE.error(throwable);
					}
				});
	}

	private void showDialogLocationPermission() {
		DialogMsg dialogMsg = new DialogMsg(this);
		// The dialog cannot be dismissed by tapping outside it; only the confirm button goes on to
		// the permission request.
		dialogMsg.setCancelableBuilder(false);

		dialogMsg.showMessageWithOkAndCancel(
				R.string.attention, getString(R.string.s_need_background_location),
				R.string.s_turn_on, result -> {
					if (result) {
						runCheckPermission();
					}
				}
		);
	}

	private void runCheckPermission() {
		String[] permissions;

		// On Android 11 and up only fine location is asked for, and background follows from the
		// launcher callback. On Android 10 all three are asked for at once. Earlier versions have
		// no background permission, so only fine and coarse are requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			permissions = new String[]{ACCESS_FINE_LOCATION};
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
			permissions = new String[]{
					ACCESS_FINE_LOCATION,
					ACCESS_COARSE_LOCATION,
					ACCESS_BACKGROUND_LOCATION
			};
		} else {
			permissions = new String[]{
					ACCESS_FINE_LOCATION,
					ACCESS_COARSE_LOCATION
			};
		}

		permissionLocationLauncher.launch(permissions);
	}

	@Override
	protected void onDestroy() {
		// Subscriptions are disposed first so that no callback reaches views or fragments during
		// teardown.
		compositeDisposable.dispose();

		unregisterReceiver(newsNotificationReceiver);
		unregisterReceiver(chatNotificationReceiver);
		unregisterReceiver(fcmNotificationReceiver);

		super.onDestroy();

		// When Core has no start activity, the whole process is ended after this activity is
		// destroyed.
		if (Core.getStartActivity() == null) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Between onResume and onPause, Core holds this activity as the one in the foreground.
		Core.setActivityOnFirstPlane(this);

		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getBoolean(NEED_CHECK_LOCATION, false)) {
			checkLocationPermission();
		}

		setNavigationToOrderIfNeed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Core.setActivityOnFirstPlane(null);
	}

	/**
	 * Driven by Core.observeUpdateMainActivity: true only selects the orders item, while false
	 * recomputes all panel state.
	 */
	public void update(boolean isShowOrderScreen) {
		checkLocationPermission();
		if (isShowOrderScreen) {
			setSelectedMenuOrder();
		} else {
			updateMenuButtons();
		}
	}

	private boolean isGrantedLocationPermission() {
		// On Android 10 and up, background location is required, so a driver who granted only
		// foreground access is still prompted by checkLocationPermission.
		String locationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ACCESS_BACKGROUND_LOCATION : ACCESS_FINE_LOCATION;
		return isGrantedPermission(locationPermission);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Camera return their handler's result, and true consumes the key. Enter
		// only records its time and falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return backKeyDown();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return more();
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
			return Core.alarm(this);
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			keyDownEnterEventTime = event.getEventTime();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (event.getEventTime() - keyDownEnterEventTime <= 1000) {
				return Core.alarm(this);
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts through the application context, so NEW_TASK is required; CLEAR_TOP brings an
	 * existing instance forward and finishes anything above it. With bForce, the same intent is
	 * first sent through a PendingIntent, and startActivity runs in both cases. Returns false only
	 * on ActivityNotFoundException; a cancelled PendingIntent is only printed.
	 */
	public static boolean show(boolean bForce) {
		try {
			Intent intent = new Intent(Core.getApplication(), MainActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
			// FLAG_IMMUTABLE exists from API 23, so it is added only there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				intentFlags |= PendingIntent.FLAG_IMMUTABLE;
			}

			if (bForce) {
				PendingIntent pendingIntent = PendingIntent.getActivity(Core.getApplication(), 0, intent, intentFlags);
				try {
					pendingIntent.send();
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
			}

			Core.getApplication().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Same launch intent as above, but with no PendingIntent and no exception handling; NEW_TASK
	 * lets a non-activity context be passed.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public void setNavigationToOrderIfNeed() {
		// The Unsafe getter can return null, so it is tested before getTaximeterData is used. Only
		// the panel highlight changes; no fragment is swapped.
		if(Core.getTaximeterDataUnsafe() == null) return;
		if (!Core.isShowingOrder()) return;
		if (Core.getTaximeterData().getOrderState().isNone()) return;

		setSelectedMenuOrder();
	}

	/**
	 * Checks in priority order: the current fragment's own back handler, then the combined-order,
	 * order and order-home screens. Next comes the group of home, shift and menu sub-screens;
	 * anything else returns home with the panel visible. The return value tells onKeyDown whether
	 * the key was consumed.
	 */
	private boolean backKeyDown() {
		if (backKeyDownCurrentFragment()) {
			return true;
		}

		if (FragmentManagerExtensionsKt.isVisibleFragment(getSupportFragmentManager(), TAG_COMBINED_ORDER)) {
			return home();    // Комбинированный заказ - возврат на Домой
		} else if (FragmentManagerExtensionsKt.isVisibleFragment(getSupportFragmentManager(), TAG_ORDER)) {
			OrderFragment mainFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag(TAG_ORDER);
			return mainFragment.backKeyDown();
		} else if (FragmentManagerExtensionsKt.isVisibleFragment(getSupportFragmentManager(), TAG_ORDER_HOME)) {
			OrderHomeFragment fragment = (OrderHomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_ORDER_HOME);
			return fragment.backKeyDown();
		} else if (isShowFragment("FRAGMENT_HOME")
				|| isShowFragment("FRAGMENT_MY_SHIFT")
				|| isShowFragment(TAG_ADD_CARD)
				|| isShowFragment(TAG_FILTERS)
				|| isShowFragment(TAG_DISTRIBS)
				|| isShowFragment(TAG_CAR_RESERVATION)) {

			// Sub-screens opened from More (shift, card, filters, distribs, car reservation)
			// return to More.
			if (isShowFragment(TAG_MY_SHIFT)
					|| isShowFragment(TAG_ADD_CARD)
					|| isShowFragment(TAG_FILTERS)
					|| isShowFragment(TAG_DISTRIBS)
					|| isShowFragment(TAG_CAR_RESERVATION)) {
				navigationPanel.updateSelectedItem(4);
				return more();
			}

			// For home or shift with an active order, the orders item is selected and the order is
			// shown. If the home fragment is present, Core.exit is then called as well.
			if (!Core.getTaximeterData().getOrderState().isNone()) {
				navigationPanel.updateSelectedItem(1);
				Core.showCurrentOrder();
			}

			if (isShowFragment("FRAGMENT_HOME")) {
				Core.exit(this);
			}
			return true;
		} else {
			navigationPanel.updateSelectedItem(2);
			navigationPanel.setVisibility(View.VISIBLE);
			return home();
		}
	}

	private Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * Gives a CommonFragment in the container the first chance to consume back; any other
	 * fragment, or an empty container, returns false.
	 */
	protected boolean backKeyDownCurrentFragment() {
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof CommonFragment) {
			return ((CommonFragment) fragment).backKeyDown();
		}

		return false;
	}

	public void setNavigationToHome() {
		navigationPanel.updateSelectedItem(2);
	}

	public void setSelectedMenuOrder() {
		navigationPanel.updateSelectedItem(1);
	}

	public void updateMenuButtons() {
		// Orders stay locked by plan or express photos only while no order exists.
		boolean needPlanOrExpress = PhotoStorage.getInstance().isNeedPlanOrExpress();
		boolean isLockOrderForPlanOrExpress = needPlanOrExpress && !Core.isExistOrder();
		// The orders item's enabled state changes only when no order exists. Prior orders always
		// enable it; otherwise every one of: not blocked, not photo-locked, driver available and
		// on shift must hold.
		if (!Core.isExistOrder()) {
			if (Core.needShowPriorOrders()) {
				navigationPanel.setEnabled(1, true);
			} else {
				navigationPanel.setEnabled(
						1,
						!Core.getDriverBlock() &&
								!isLockOrderForPlanOrExpress &&
								Core.driverIsAvailable()
								&& ShiftManager.getOnShift());
			}
		}

		// Tag priority for the selected item: order home, then chats, then home, then menu; if
		// none is present, the selection is left as it is.
		if (isShowFragment(TAG_ORDER_HOME)) {
			navigationPanel.updateSelectedItem(1);
		} else if (isShowFragment(TAG_CHATS)) {
			navigationPanel.updateSelectedItem(3);
		} else if (isShowFragment("FRAGMENT_HOME")) {
			navigationPanel.updateSelectedItem(2);
		} else if (isShowFragment(TAG_MENU)) {
			navigationPanel.updateSelectedItem(4);
		}

		// The orders item blinks when an order exists but its screen is not present.
		boolean orderExists = Core.getTaximeterDataUnsafe().isExistOrder() && !isShowFragment(TAG_ORDER_HOME);
		navigationPanel.blinkOrder(orderExists);

		boolean needShowHomeFragmentOnShift =
				ShiftManager.getOnShift() && isShowFragment("TAG_SELECT_SHIFT");

		// Reads as A || (B && C) || D, since && binds tighter than ||. For example, with no order,
		// off shift, order home present and no prior orders, it returns home; it does the same for
		// a blocked driver on the order screen, or when the shift is on while shift selection is
		// still shown.
		if ((!Core.isExistOrder() && !ShiftManager.getOnShift() &&
				isShowFragment(TAG_ORDER_HOME) && !Core.needShowPriorOrders()) ||
				Core.getDriverBlock() && isShowFragment(TAG_ORDER_HOME) ||
				needShowHomeFragmentOnShift) {
			home();
			// The waiting and try-start shift flags are cleared unless attributes must be shown
			// before the shift starts.
			if (!AttributesStorage.getInstance().getShowAttributesBeforeShift()) {
				Core.setWaitingForStartShift(false);
				Core.setTryGetAndStartShift(false);
			}

			if (needShowHomeFragmentOnShift) {
				Core.showToast(R.string.on_shift_success);
			}
		}
	}

	private void checkLocationPermission() {
		// Nothing happens for an unauthenticated session or when isGrantedLocationPermission
		// already holds.
		if (!Core.getSuccessAuth() || isGrantedLocationPermission()) return;
		if (Core.isFirstLaunch() && needShowLocationPermission) {
			needShowLocationPermission = false;
			showDialogLocationPermission();
		} else if (needShowLocationPermission) {
			runCheckPermission();
		}
	}

	public boolean home() {
		navigationPanel.setVisibility(View.VISIBLE);
		HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME");
		// A HomeFragment that is present but not added is not reused; a fresh one gets the saved
		// park id and parking page as arguments. Always returns true, so key handlers treat the
		// key as consumed.
		if (fragment == null || !fragment.isAdded()) {
			fragment = new HomeFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("ARGUMENT_HOME_PARK_ID", homeParkId);
			bundle.putInt(TAG_MENU, parkingPageNum);
			fragment.setArguments(bundle);
			replaceFragment(fragment, "FRAGMENT_HOME");
		}
		return true;
	}

	public boolean more() {
		// The menu screen is created only when absent; an existing one is left untouched.
		if (!isShowFragment(TAG_MENU)) {
			replaceFragment(new MenuFragment(), TAG_MENU);
		}
		return true;
	}

	/** The orders history of today over the current tab; back returns to it. */
	public void showOrdersHistory() {
		replaceFragment(new OrdersHistoryListFragment(), "TAG_ORDERS_HISTORY", true);
	}

	public void chooseCars() {
		AvailableCarsFragment fragment = (AvailableCarsFragment) getSupportFragmentManager().findFragmentByTag("TAG_AVAILABLE_CAR");
		// Created only when absent; an existing car list is not updated.
		if (fragment == null) {
			replaceFragment(new AvailableCarsFragment(), "TAG_AVAILABLE_CAR");
		}
	}

	public void selectShift() {
		StartShiftFragment fragment = (StartShiftFragment) getSupportFragmentManager().findFragmentByTag("TAG_SELECT_SHIFT");
		if (fragment == null) {
			replaceFragment(new StartShiftFragment(), "TAG_SELECT_SHIFT");
		} else {
			// An existing shift screen is refreshed only while Core is waiting for a shift to
			// start.
			if (Core.isWaitingForStartShift()) {
				fragment.update();
			}
		}
	}

	public void addCard() {
		// Card entry is a separate activity, opened unless a fragment under TAG_ADD_CARD is
		// present.
		if (!isShowFragment(TAG_ADD_CARD))
			AddNewBankCardAct.show(this);
	}

	public boolean order() {
		Logger.info("MainActivity.class order");
		// Accepted when an order exists, or when the driver is available and Core still holds a
		// main activity. On false nothing changes, and the panel tap leaves its selection as it
		// was.
		if (!(Core.isExistOrder() || (Core.driverIsAvailable() && !Core.mainActivityIsNull())))
			return false;
		OrderListFragment.isShowedOrderList = false;
		replaceOrUpdate(TAG_ORDER_HOME, new OrderHomeFragment());
		return true;
	}

	public boolean navigateToOrderFromList() {
		if (Core.driverIsAvailable() && !Core.mainActivityIsNull()) {
			OrderHomeFragment fragment = new OrderHomeFragment();
			replaceOrUpdate(TAG_ORDER_HOME, fragment);
			return true;
		} else
			return false;
	}

	public boolean order(final int index, final Enums.OrderViewActEnum view, final int parkId) {
		return order(index, view, parkId, null);
	}

	/**
	 * If the fragment under TAG_ORDER is not an OrderFragment, no data is set, though true is
	 * still returned. The replace commits asynchronously, so a new fragment receives its order
	 * data and back listener before it is attached.
	 */
	public boolean order(final int index, final Enums.OrderViewActEnum view, final int parkId, final CommonFragment.BackKeyListener backKeyListener) {
		OrderFragment fragment;
		CommonFragment commonFragment = (CommonFragment) getSupportFragmentManager().findFragmentByTag(TAG_ORDER);

		if (commonFragment == null) {
			fragment = new OrderFragment();
			replaceFragment(fragment, TAG_ORDER);
		} else if (commonFragment instanceof OrderFragment) {
			fragment = (OrderFragment) commonFragment;
		} else {
			fragment = null;
		}

		if (fragment != null) {
			fragment.setOrderData(index, view, parkId);
			fragment.setBackKeyListener(backKeyListener);
		}
		return true;
	}

	public boolean order(final int orderId, final Enums.OrderViewActEnum view, final OrderListItem order, final CommonFragment.BackKeyListener listener) {
		Fragment shownOrder = getSupportFragmentManager().findFragmentByTag(TAG_ORDER);
		// An existing OrderFragment is reused and only receives new data; the replace happens only
		// when none is present.
		OrderFragment order_fragment = shownOrder instanceof OrderFragment ? (OrderFragment) shownOrder : new OrderFragment();

		if (!isShowFragment(TAG_ORDER))
			replaceFragment(order_fragment, TAG_ORDER);
		order_fragment.setOrderData(orderId, view, order);
		order_fragment.setBackKeyListener(listener);
		return true;
	}

	public void combinedOrderList(final int index, final Enums.OrderViewActEnum view, final int parkId) {
		Fragment shownCombined = getSupportFragmentManager().findFragmentByTag(TAG_COMBINED_ORDER);
		CombinedOrdersFragment fragment = shownCombined instanceof CombinedOrdersFragment ? (CombinedOrdersFragment) shownCombined : new CombinedOrdersFragment();

		if (!isShowFragment(TAG_COMBINED_ORDER))
			replaceFragment(fragment, TAG_COMBINED_ORDER);
		fragment.setData(index, view, parkId);
		// Back on the combined list reopens the single-order screen with the same index, view and
		// park id.
		fragment.setBackKeyListener(new CommonFragment.BackKeyListener() {
			@Override
			public boolean backKeyDown() {
				order(index, view, parkId);
				return true;
			}
		});
	}

	public boolean orderList(int parkId) {
		Logger.info("orderList " + parkId);
		CommonFragment f = (CommonFragment) getSupportFragmentManager().findFragmentByTag(TAG_ORDER_LIST);
		// A positive park id opens the park orders screen, with the id stored statically on
		// ParkOrdersFragment. Zero or a negative id creates the general list, or updates an
		// existing one with that id: orderList(12) opens park 12, and orderList(0) opens or
		// refreshes the list.
		if (parkId > 0) {
			ParkOrdersFragment.Companion.setSelectedParkingId(parkId);
			replaceFragment(new ParkOrdersFragment(), TAG_PARK_ORDER_LIST);
		} else if (f == null) {
			OrderListFragment ordersFragment = new OrderListFragment();
			ordersFragment.setParkId(parkId);
			replaceFragment(ordersFragment, TAG_ORDER_LIST);
		} else if (f instanceof OrderListFragment) {
			((OrderListFragment) f).setParkId(parkId);
			f.update();
		}
		return true;
	}

	public void distribs() {
		replaceOrUpdate(TAG_DISTRIBS, new CollectionsFragment.DistribsFragment());
	}

	public void filters() {
		replaceOrUpdate(TAG_FILTERS, new CollectionsFragment.FiltersFragment());
	}

	public void myShift() {
		// With fixed shifts, a separate activity is opened instead of the in-container shift
		// screen.
		if (ServerSettings.isUseFixedShifts()) {
			FixedShiftAct.show(this);
		} else {
			replaceOrUpdate(TAG_MY_SHIFT, new MyShiftFragment());
		}
	}

	private void replaceOrUpdate(String tag, CommonFragment new_fragment) {
		// Does nothing while Core holds no main activity. An existing fragment under the tag must
		// be a CommonFragment; it is only updated, and new_fragment is discarded.
		if (Core.mainActivityIsNull()) return;
		CommonFragment fragment = (CommonFragment) getSupportFragmentManager().findFragmentByTag(tag);

		if (fragment == null) replaceFragment(new_fragment, tag);
		else fragment.update();
	}

	public boolean isShowFragment(String tag) {
		// True when a fragment with this tag is in the FragmentManager; this includes back-stack
		// entries, not only the visible one.
		return getSupportFragmentManager().findFragmentByTag(tag) != null;
	}

	public void replaceAndHideMenu() {
		// Only hides the panel; callers do the fragment replacement themselves.
		navigationPanel.setVisibility(View.GONE);
	}

	private void replaceFragment(CommonFragment fragment, String tag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// An existing instance under the tag is preferred over the new one. Nothing goes onto the
		// back stack, and commitAllowingStateLoss lets this run from Rx callbacks after
		// onSaveInstanceState, though such a change is lost if state is later restored.
		final CommonFragment searchFragment = (CommonFragment) getSupportFragmentManager().findFragmentByTag(tag);
		transaction.replace(R.id.fragment_container, searchFragment != null ? searchFragment : fragment, tag);
		transaction.commitAllowingStateLoss();
	}

	private void replaceFragment(Fragment fragment, String tag, Boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Always installs the given instance. With addToBackStack true, back pops to the previous
		// screen, as showOrdersHistory relies on.
		transaction.replace(R.id.fragment_container, fragment, tag);
		if (addToBackStack) transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	private boolean isGrantedPermission(String permission) {
		return ContextCompat.checkSelfPermission(this, permission)
				== PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void showingHomeOrderList(int parkId) {
		// Stored so that home() and onSaveInstanceState can hand the id on.
		homeParkId = parkId;
	}

	@Override
	public void showingMyOrderList(int parkId) {
		myParkId = parkId;
	}

	@Override
	public void showingParkingList(int pageNum) {
		parkingPageNum = pageNum;
	}

	@Override
	public void showList(ShiftList shiftList) {
		// The list itself is ignored; selectShift shows or refreshes the shift screen.
		selectShift();
	}

	private void registerNewsNotificationReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BROADCAST_NEWS_ACTION");

		registerReceiver(newsNotificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
	}

	private void registerChatNotificationReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BROADCAST_CHAT_ACTION");

		registerReceiver(chatNotificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
	}

	private void registerFcmNotificationReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BROADCAST_FCM_ACTION");

		registerReceiver(fcmNotificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
	}

	private void initSubscribers() {
		// The first two streams update the state icons on every emission. The merged stream feeds
		// the banner: each value is held 1 s if true and 60 s if false, and a newer value inside
		// that window replaces it. A true passes only while a banner is showing. Example: network
		// drops at 0 s and returns at 20 s, the false is dropped, and the true at 21 s is filtered
		// out. A 90 s drop shows the banner at 60 s and clears it at 91 s.
		disposeOnDestroy(
				primaryLocationSource.observeLocationStatus()
						.subscribe(
								status -> stateView.updateLocationState(status),
								LogUtils.INSTANCE::error
						),

				network
						.observeIsConnected()
						.subscribe(
								isConnected -> stateView.updateConnectionState(isConnected),
								LogUtils.INSTANCE::error
						),

				Observable.merge(
						primaryLocationSource
								.observeLocationStatus()
								.debounce(isConnected ->
										io.reactivex.Observable.empty()
												.delay(isConnected ? 1L : LOST_CONNECTION_INTERVAL,
														TimeUnit.SECONDS))
								.filter(isLocationStatus -> !isLocationStatus
										|| isShowStatusLocationOffline.get())
								.doOnNext(isConnected -> isShowStatusLocationOffline
										.set(!isConnected))
								.map(isConnected -> new StackTextViewItem(StackTextViewType.LOCATION, isConnected)),
						network
								.observeIsConnected()
								.debounce(isConnected ->
										io.reactivex.Observable.empty()
												.delay(isConnected ? 1L : LOST_CONNECTION_INTERVAL,
														TimeUnit.SECONDS))
								.filter(isConnected -> !isConnected
										|| isShowStatusNetworkOffline.get())
								.doOnNext(isConnected -> isShowStatusNetworkOffline
										.set(!isConnected))
								.map(isConnected -> new StackTextViewItem(StackTextViewType.NETWORK, isConnected)))
						.observeOn(AndroidSchedulers.mainThread())
						.filter(value -> {
							// Banner items are shown when the taximeter is not started, or when
							// the connection-status notification preference is on.
							if (!Core.getTaximeterData().getState().isStarted() || Preferences.isNotifyConnectionStatus()) {
								return true;
							} else {
								return false;
							}
						})
						.subscribe(
								value -> stackTextView.setValue(value),
								LogUtils.INSTANCE::error
						),

				Core.getCarId()
						.subscribe(pair -> {
							// The first flag returns home and the second opens car attributes;
							// both can run for one pair.
							if (pair.first) {
								home();
							}
							if (pair.second) {
								RouterMediatorImpl.INSTANCE.navigateToCarAttributes(this);
							}
						}),

				Core.observeStartShiftResult()
						.subscribe(result -> {
							if (StartShiftResult.Companion.isErrorStartShift(result)) {
								home();
							}
						}),

				Core.getAutoStartShift()
						.subscribeOn(Schedulers.io())
						.subscribe(autoStartShiftReady -> {
							if (autoStartShiftReady) {
								Core.tryToAutoStartShift();
							}
						}),

				Core.getShiftList()
						.subscribe(
								shiftList -> selectShift()
						),

				Core.availCarsSubject
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								swBreakChangeCar -> {
									// True hides the panel and opens car choice; false returns
									// home.
									if (swBreakChangeCar) {
										replaceAndHideMenu();
										chooseCars();
									} else {
										home();
									}
								}
						),

				Core.getActivePoll()
						.subscribe(poll -> {
							// Only a poll with a positive id and a positive type id opens the poll
							// screen.
							if (poll.getId() > 0 && poll.getPollTypeId() > 0) {
								RouterMediatorImpl.INSTANCE.navigateToActivePoll(this, poll);
							}
						}),

				Preferences.observeThemeChanged()
						.subscribe(
								unit -> recreate()
						),

				Core.observeUpdateMainActivity()
						.subscribe(
								isBool -> update(isBool),
								e -> {
									//noinspection ConstantConditions
									LogUtils.INSTANCE.debug(e.getMessage());
								}
						),

				Core.observeStartNavigator()
						.subscribe(
								type -> NavigatorManager.startAutomaticNavigator(this),
								e -> {
									//noinspection ConstantConditions
									LogUtils.INSTANCE.debug(e.getMessage());
								}
						),

				Core.observeMenuHome()
						.subscribe(
								l -> home(),
								e -> {
									//noinspection ConstantConditions
									LogUtils.INSTANCE.debug(e.getMessage());
								}
						),

				Core.observeShowOrder()
						.subscribe(
								type -> order(),
								e -> {
									//noinspection ConstantConditions
									LogUtils.INSTANCE.debug(e.getMessage());
								}
						),

				Core.observeShowOrderById()
						.subscribe(value ->
								order(value.getId(), value.getView(), value.getOrder(), value.getListener())
						),

				Core.observeShowOrderByIndex()
						.subscribe(value ->
								order(value.getIndex(), value.getView(), value.getParkId(), value.getListener())
						),

				Core.observeShowCombineOrderList()
						.subscribe(value ->
								combinedOrderList(value.getIndex(), value.getView(), value.getParkId())
						)
		);
	}

	/**
	 * Every disposable passed here is released by the single dispose call in onDestroy.
	 */
	private void disposeOnDestroy(Disposable... disposables) {
		for (Disposable disposable : disposables) {
			compositeDisposable.add(disposable);
		}
	}
}
