/*
 * Builds each main-screen view straight into a plain activity's FrameLayout, with no login or
 * server. clicks records listener callbacks in order, and the assertions compare it whole. The
 * home panel reads its alarm mode from ServerSettings, which tearDown turns back off after every
 * test.
 */
package ru.zenrenix.www.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.presentation.view.StackTextView;
import ru.zenrenix.www.core.presentation.view.StackTextViewItem;
import ru.zenrenix.www.core.presentation.view.StackTextViewType;

/**
 * The main screen's bars and its state stack, built in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenViewsTest {

    private Activity activity;
    private FrameLayout root;
    /**
     * JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        // The alarm settings are static ServerSettings, reset so one test's mode does not reach
        // the next.
        ServerSettings.setAlarmButton(false, false);
    }

    @Test
    public void mainPanelRoutesTapsOfEnabledItemsAndBlinksOrders() {
        MainNavigationPanel panel = new MainNavigationPanel(activity);
        root.addView(panel);
        panel.setOnClickListener(new MainNavigationPanel.OnPanelClickListener() {
            public void onClickOrders() { clicks.add("orders"); }
            public void onClickHome() { clicks.add("home"); }
            public void onClickMessages() { clicks.add("messages"); }
            public void onClickMore() { clicks.add("more"); }
        });
        // Children 0 to 3 map in order to orders, home, messages and more.
        for (int i = 0; i < 4; i++) panel.getChildAt(i).performClick();
        assertEquals(Arrays.asList("orders", "home", "messages", "more"), clicks);
        // Items are numbered from 1, so 0 means none is selected yet.
        assertEquals(0, panel.getSelectedItem());

        // Item 3 is child 2: it takes the selected color while the others keep nav_item.
        panel.updateSelectedItem(3);
        assertTrue(panel.getChildAt(2).isSelected());
        assertColor(R.color.nav_item_selected, panel.getChildAt(2));
        assertColor(R.color.nav_item, panel.getChildAt(1));

        // Item 1 is child 0; a tap on it while disabled adds nothing, so clicks stays at 4.
        panel.setEnabled(1, false);
        panel.getChildAt(0).performClick();
        assertEquals(4, clicks.size());
        assertColor(R.color.nav_item_disabled, panel.getChildAt(0));

        // Blinking is an animation set on the orders child; turning it off leaves no animation
        // there.
        panel.blinkOrder(true);
        assertNotNull(panel.getChildAt(0).getAnimation());
        panel.blinkOrder(false);
        assertNull(panel.getChildAt(0).getAnimation());
    }

    @Test
    public void homePanelRoutesTapsAndRaisesTheAlarmByTapOrByAFullHold() {
        AnimLongClickView animView = new AnimLongClickView(activity);
        HomeNavigationPanel panel = new HomeNavigationPanel(activity);
        root.addView(panel);
        root.addView(animView);
        panel.subject();
        panel.setOnClickListener(new HomeNavigationPanel.OnPanelClickListener() {
            public void onClickPark() { clicks.add("park"); }
            public void onClickFree() { clicks.add("free"); }
            public void onClickPrior() { clicks.add("prior"); }
            public void onClickAlarm(boolean isLongClick) { clicks.add("alarm " + isLongClick); }
        });
        // Child 3 is the alarm button.
        View alarm = panel.getChildAt(3);
        // With the alarm setting off, as tearDown leaves it, the button is hidden.
        panel.updateAlarmButton(animView);
        assertEquals(View.GONE, alarm.getVisibility());

        // With the second flag false a plain tap reports the alarm, isLongClick false.
        ServerSettings.setAlarmButton(true, false);
        panel.updateAlarmButton(animView);
        for (int i = 0; i < 4; i++) panel.getChildAt(i).performClick();
        assertEquals(Arrays.asList("park", "free", "prior", "alarm false"), clicks);

        // After updateParkButton(true) the first button shows the map label and isParkButton is
        // false.
        panel.updateParkButton(true);
        assertFalse(panel.isParkButton());
        assertEquals(activity.getString(R.string.home_nav_map), ((TextView) panel.getChildAt(0)).getText().toString());

        // With the second flag true a 500 ms hold then release reports nothing even after 2 more
        // seconds, while a press held 2 seconds with no release reports "alarm true".
        ServerSettings.setAlarmButton(true, true);
        panel.updateAlarmButton(animView);
        clicks.clear();
        touch(alarm, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        touch(alarm, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(new ArrayList<String>(), clicks);
        touch(alarm, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("alarm true"), clicks);

        // After onDispose a plain tap reports nothing, so clicks stays at the single entry.
        panel.onDispose();
        ServerSettings.setAlarmButton(true, false);
        panel.updateAlarmButton(animView);
        alarm.performClick();
        assertEquals(1, clicks.size());
    }

    @Test
    public void stackShowsLostStatesUntilTheirRestoredLinesGo() {
        StateView stateView = new StateView(activity);
        StackTextView stack = new StackTextView(activity);
        root.addView(stateView);
        root.addView(stack);
        // stateView is shown only while the stack is GONE and hidden otherwise.
        stack.registerUpdateListener(view -> stateView.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));

        // Lost states stack in order of arrival.
        stack.setValue(new StackTextViewItem(StackTextViewType.LOCATION, false));
        stack.setValue(new StackTextViewItem(StackTextViewType.NETWORK, false));
        assertEquals(View.GONE, stateView.getVisibility());
        assertEquals(Arrays.asList("Location lost", "Connection lost"), lines(stack));

        // A restored state drops its lost line and adds a restored line at the end, which is gone
        // 3 seconds later.
        stack.setValue(new StackTextViewItem(StackTextViewType.LOCATION, true));
        assertEquals(Arrays.asList("Connection lost", "Location restored"), lines(stack));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Connection lost"), lines(stack));

        stack.setValue(new StackTextViewItem(StackTextViewType.NETWORK, true));
        // Once the last restored line goes the stack is GONE, so the listener shows stateView
        // again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, stack.getVisibility());
        assertEquals(View.VISIBLE, stateView.getVisibility());
    }

    private void assertColor(int colorRes, View item) {
        // The text color in use is compared with the resource resolved for this activity.
        assertEquals(ContextCompat.getColor(activity, colorRes), ((TextView) item).getCurrentTextColor());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Both down time and event time are now, at point 0,0 with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    /**
     * Text of each child, in order; every child is read as a TextView.
     */
    private static List<String> lines(StackTextView stack) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < stack.getChildCount(); i++) {
            lines.add(((TextView) stack.getChildAt(i)).getText().toString());
        }
        return lines;
    }
}
