package ru.zenrenix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MainActivity;

/** The ids of driver 101's prior orders that the server sends at the login are kept; the orders tab lists those orders. */
@RunWith(RobolectricTestRunner.class)
public class PriorOrdersTest extends LoggedInTest {

    @Test
    public void priorOrdersOfTheServerAreShown() {
        waitUntil(Core::needShowPriorOrders);
        MainActivity activity = startMainActivity();

        // The main screen's bar comes after its fragments (the home tab has a bar of the same id).
        ViewGroup main = (ViewGroup) activity.findViewById(R.id.fragment_container).getParent();
        View ordersTab = ((ViewGroup) main.getChildAt(main.getChildCount() - 1)).getChildAt(0);
        assertTrue(ordersTab.isEnabled());
        ordersTab.performClick();
        waitUntil(() -> activity.findViewById(R.id.lv_orders) != null
                && ((ListView) activity.findViewById(R.id.lv_orders)).getCount() == 1);
        ListView list = activity.findViewById(R.id.lv_orders);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(506, list.getChildAt(0).getTag());
        assertEquals("5 Arbat", ((TextView) list.getChildAt(0).findViewById(R.id.tv_source)).getText().toString());
    }
}
