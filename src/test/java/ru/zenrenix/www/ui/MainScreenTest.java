/*
 * Drives the login screen and the main screen against a local DispatchServer, with driver ids and
 * passwords that select different records in the server's data. The login helper fills the form,
 * creates TMService by hand because Robolectric only records started services, and returns the
 * intent that starts MainActivity. The tests build that intent into the main screen. Views appear
 * asynchronously, so waitFor idles the main looper between checks, and findView searches the view
 * tree by text. After each test the shared Network is disconnected and the server closed.
 */
package ru.zenrenix.www.ui;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.view.ParkButton;

/**
 * The login screen and the main screen against the dispatch-server stand-in, as the app joins
 * them: the login opens MainActivity, whose tabs show what the stand-in's data file holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @Before
    public void startServer() throws Exception {
        server = startDispatchServer();
        // The stored login and both before-start flags are committed synchronously, so every login
        // screen built in the test reads them.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("login", "100")
                .putBoolean("authBeforeStart", true)
                .putBoolean("carIdBeforeStart", true)
                .commit();
    }

    @After
    public void stop() throws Exception {
        // Network is one shared instance. Disconnecting it before closing the server keeps its
        // connection from carrying into the next test.
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void rightLoginOpensTheMainScreen() {
        Intent main = login("102", "qwerty", "12");

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A successful login also asks the main screen to check the location, through this extra.
        assertTrue(main.getBooleanExtra(MainActivity.NEED_CHECK_LOCATION, false));
    }

    @Test
    public void wrongPasswordEmptyFieldAndNoServerAreRefused() throws Exception {
        ActivityController<AuthorizationAct> screen = Robolectric.buildActivity(AuthorizationAct.class).setup();
        // The empty password is refused without starting the service, so the toast is checked at
        // once, without waiting.
        tapOk(screen.get(), "101", "", "7");
        assertEquals(application.getString(R.string.warn_not_param), ShadowToast.getTextOfLatestToast());

        tapOk(screen.get(), "101", "wrong", "7");
        // A filled form starts the service intent. Creating the service here lets the login reach
        // the server.
        startService();
        waitFor(() -> application.getString(R.string.login_or_pass_incorrect).equals(ShadowToast.getTextOfLatestToast()));

        // With the server gone, even the right password gets the not-responding toast. Since no
        // login in this test succeeded, no activity may have been started at all.
        server.close();
        tapOk(screen.get(), "101", "secret", "7");
        waitFor(() -> application.getString(R.string.server_is_not_responding).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void homeTabShowsParksAndFreeOrdersAndAnOrderOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, login("102", "qwerty", "12")).setup().get();

        View parks = waitFor(() -> findView(activity.findViewById(R.id.park_list), ParkButton.class, "Airport"));
        assertTrue(parks.isShown());

        // The home fragment has a navigation panel of its own, apart from
        // activity.navigationPanel. Its second child opens the free orders.
        ViewGroup homePanel = activity.findViewById(R.id.fragment_container).findViewById(R.id.nav_panel);
        homePanel.getChildAt(1).performClick();
        View order = waitFor(() -> findView(activity.findViewById(R.id.lv_orders), TextView.class, "12 Lenin Street"));
        ((View) order.getParent()).performClick();

        // The order fragment and its view exist only after the tap is handled. The lookup returns
        // null until then, so waitFor keeps polling.
        TextView destination = waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ORDER);
            return fragment != null && fragment.getView() != null ? fragment.getView().findViewById(R.id.tv_dest) : null;
        });
        assertEquals("Airport", destination.getText().toString());
        assertEquals("Two suitcases", ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());

        // Another order asked for while this one shows takes its place on the screen.
        Orders.showOrderView(502, Enums.OrderViewActEnum.FreeOrder, -1, null);
        // The same TextView is read again. The second order's destination appears in the view
        // already shown, not in a fresh fragment.
        waitFor(() -> "Central Station".equals(destination.getText().toString()) ? destination : null);
    }

    @Test
    public void startShiftFromHomeAndTheTabsOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, login("101", "secret", "7")).setup().get();

        // The start-shift control is found by its label padded with a space on each side. findView
        // matches by contains, so the control's text must hold that padded string.
        View startShift = waitFor(() -> findView(activity.findViewById(R.id.fragment_container), View.class,
                " " + activity.getString(R.string.menu_start_shift) + " "));
        startShift.performClick();
        RecyclerView shifts = waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerViewShifts);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? list : null;
        });
        // Measuring and laying out the list creates its rows, so getChildAt(0) is the first of the
        // two shifts.
        shifts.measure(0, 0);
        shifts.layout(0, 0, 480, 800);
        shifts.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the shift state and the park buttons are awaited, because the home screen changes
        // only after the shift start is handled.
        waitFor(() -> ShiftManager.getOnShift() && findView(activity.findViewById(R.id.fragment_container), ParkButton.class, "Airport") != null);

        ViewGroup mainPanel = activity.navigationPanel;
        // Tabs 2 and 3 are chats and menu. waitFor returns the fragment once its tag is found and
        // fails after 10 seconds otherwise.
        mainPanel.getChildAt(2).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CHATS"));
        mainPanel.getChildAt(3).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MENU"));
    }

    @Test
    public void ordersTabListsTheDriversQueue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, login("102", "qwerty", "12")).setup().get();
        waitFor(() -> findView(activity.findViewById(R.id.park_list), ParkButton.class, "Airport"));

        // Tab 0 of the main navigation panel is the orders tab, where driver 102's queue is
        // listed.
        activity.navigationPanel.getChildAt(0).performClick();

        assertTrue(waitFor(() -> findView(activity.findViewById(R.id.order_home_container), TextView.class, "1 Red Square")).isShown());
    }

    @Test
    public void carsOfferedWithTheLoginAreChosenOnTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, login("136", "cars", "0")).setup().get();

        ListView cars = waitFor(() -> {
            Fragment choice = activity.getSupportFragmentManager().findFragmentByTag("TAG_AVAILABLE_CAR");
            return choice != null && choice.getView() != null ? choice.getView().findViewById(R.id.lv_collection) : null;
        });
        assertEquals(2, cars.getCount());
        // Picks position 1, the second of the two offered cars. Choosing it sets car id 36 and
        // then opens the car-attributes screen.
        cars.performItemClick(null, 1, 1);

        waitFor(() -> DriverInfo.carId == 36);
        assertEquals(CarAttributesActivity.class.getName(),
                waitFor(() -> shadowOf(application).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void theNextDriverDoesNotSeeThePriorOrdersOfTheOneBefore() {
        Intent main = login("101", "secret", "7");
        // The first driver's login has prior orders to show, so the test waits for that flag
        // before building the screen.
        waitFor(Core::needShowPriorOrders);
        MainActivity first = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        first.navigationPanel.getChildAt(0).performClick();
        waitFor(() -> findView(first.findViewById(R.id.order_home_container), TextView.class, "5 Arbat"));
        // Core.exit ends the first driver's session before the second login, so the flag seen next
        // belongs to driver 104 alone.
        Core.exit(first);

        main = login("104", "photo", "15");
        waitFor(() -> !Core.needShowPriorOrders());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // With no prior orders for the new driver, the orders tab is disabled.
        assertFalse(next.navigationPanel.getChildAt(0).isEnabled());
    }

    /** Logs in on the login screen as the driver does; the intent it starts. */
    private Intent login(String id, String password, String carId) {
        ActivityController<AuthorizationAct> screen = Robolectric.buildActivity(AuthorizationAct.class).setup();
        tapOk(screen.get(), id, password, carId);
        startService();
        // getNextStartedActivity removes the intent from Robolectric's queue. Later reads in the
        // same test only see activities started after this one.
        Intent main = waitFor(() -> shadowOf(application).getNextStartedActivity());
        // The login's news are handed on before the main screen listens: Robolectric mixes up two
        // ordered broadcasts that reach one receiver at once. In a JVM of its own the first service
        // can start listening after the news came: then none come, and none can come later.
        try {
            // Waits up to 10 seconds for a BROADCAST_NEWS_ACTION broadcast. A timeout is
            // swallowed, so the login never fails here; it only waits when the news come.
            waitFor(() -> shadowOf(application).getBroadcastIntents().stream()
                    .anyMatch(intent -> "BROADCAST_NEWS_ACTION".equals(intent.getAction())));
        } catch (AssertionError newsCameBeforeTheServiceListened) {
            // nothing to wait for
        }
        return main;
    }

    private void tapOk(AuthorizationAct screen, String id, String password, String carId) {
        ((TextView) screen.findViewById(R.id.edit_id)).setText(id);
        ((TextView) screen.findViewById(R.id.edit_password)).setText(password);
        ((TextView) screen.findViewById(R.id.edit_car_id)).setText(carId);
        screen.findViewById(R.id.button_ok).performClick();
    }

    private void startService() {
        // null when no service was started, as after a form the screen refuses on its own.
        Intent started = shadowOf(application).getNextStartedService();
        if (started != null) {
            // Only onCreate is run; no start command is delivered to the service.
            Robolectric.buildService(TMService.class, started).create();
        }
    }

    /** The first view of the type under the root whose text is the text given. */
    private static <V extends View> V findView(View root, Class<V> type, String text) {
        if (root == null) {
            return null;
        }
        // Breadth-first walk over the view tree: the list serves as a queue, taken from the front
        // and extended with each group's children.
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.remove(0);
            // Matches by contains, and only views that are both of the given type and TextViews.
            // With View.class, any TextView holding the text qualifies, such as a button with a
            // padded label.
            if (type.isInstance(view) && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                if (view instanceof ListView) {
                    // A ListView creates its rows only when laid out. Measuring it and giving it a
                    // height of 1600 makes the rows exist before its children are queued.
                    view.measure(0, 0);
                    view.layout(0, 0, 480, 1600);
                }
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the value is there (not null, not false). */
    private static <T> T waitFor(Supplier<T> value) {
        // Idles the main looper before each check, so posted work can produce the value. Between
        // checks it sleeps 20 ms, for up to 10 seconds in all.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Both null and Boolean.FALSE count as not ready, so the supplier may return a view,
            // an intent, a fragment or a boolean.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout fails the test with an AssertionError instead of returning null, so callers
        // can use the result without a check.
        throw new AssertionError("not in time");
    }
}
