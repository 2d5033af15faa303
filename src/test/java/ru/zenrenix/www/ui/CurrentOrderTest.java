package ru.zenrenix.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.news.LoggedInTest;

/**
 * The order the dispatch-server stand-in gives driver 105 at his login becomes the current order:
 * the main screen shows it on the orders tab, the server's statuses move it, its end clears it.
 * Driver 130's order of two parts shows each part there.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrderTest extends LoggedInTest {

    @Rule
    public final TestName test = new TestName();

    /** Driver 130's order has two parts; driver 105's one. */
    @Override
    protected String[] driver() {
        return test.getMethodName().startsWith("aCombined") ? new String[]{"130", "parts", "7"} : new String[]{"105", "order", "7"};
    }

    @Test
    public void theOrderTheServerGivesIsShownMovedAndClearedAtItsEnd() throws Exception {
        // The order is there when the main screen opens: its tab stays enabled (the driver is on no shift).
        waitUntil(Core::isExistOrder);
        MainActivity activity = startMainActivity();

        waitUntil(() -> textOf(activity, R.id.tv_source) != null);
        assertEquals(Enums.OrderState.Accepted, Core.getTaximeterData().getOrderState());
        assertEquals("10 Tverskaya", textOf(activity, R.id.tv_source));
        assertEquals("Pushkin Square", textOf(activity, R.id.tv_stops));
        assertEquals("Belorussky Station", textOf(activity, R.id.tv_dest));
        assertEquals(activity.getString(R.string.s_now), textOf(activity, R.id.tv_time));
        assertEquals("300.00", textOf(activity, R.id.tv_sum));
        assertEquals("Call on arrival", textOf(activity, R.id.tv_comment));
        View ordersTab = activity.navigationPanel.getChildAt(0);
        assertNull(ordersTab.getAnimation());

        // The driver's "I'm here" reaches the server, whose answer moves the order.
        orderHome(activity).findViewById(R.id.btn_at_place).performClick();
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.AtPlace
                && orderHome(activity).findViewById(R.id.btn_at_place).getVisibility() == View.GONE);
        assertEquals("AT_PLACE", server.getOrderStatus(601));

        // On another tab the orders tab blinks while the server moves the order.
        activity.navigationPanel.getChildAt(1).performClick();
        server.setOrderStatus(601, "CLIENT_INSIDE");
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.Inside && ordersTab.getAnimation() != null);

        ordersTab.performClick();
        waitUntil(() -> "10 Tverskaya".equals(textOf(activity, R.id.tv_source)));
        server.setOrderStatus(601, "FINISHED");
        waitUntil(() -> !Core.isExistOrder() && activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME") != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ORDER_HOME));
        assertNull(ordersTab.getAnimation());
    }

    @Test
    public void aCombinedOrderTheServerGivesShowsEachOfItsParts() {
        // As above: the order comes after the login's news, and a main screen opened before it stays home.
        waitUntil(Core::isExistOrder);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();

        waitUntil(() -> orderHome(activity) != null && orderHome(activity).findViewById(R.id.lv_orders) != null
                && ((ListView) orderHome(activity).findViewById(R.id.lv_orders)).getCount() == 2);
        ListView parts = orderHome(activity).findViewById(R.id.lv_orders);
        assertEquals("10 Tverskaya → Pushkin Square", parts.getItemAtPosition(0));
        assertEquals("10 Tverskaya → Belorussky Station", parts.getItemAtPosition(1));

        // Turned, the screen shows the parts again at once.
        MainActivity turned = screen.recreate().get();
        assertEquals(2, ((ListView) orderHome(turned).findViewById(R.id.lv_orders)).getCount());
    }

    private static View orderHome(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ORDER_HOME);
        return home != null ? home.getView() : null;
    }

    /** The text of the view of the order home, null while it is not shown. */
    private static String textOf(MainActivity activity, int id) {
        View view = orderHome(activity) != null ? orderHome(activity).findViewById(id) : null;
        return view != null ? ((TextView) view).getText().toString() : null;
    }
}
