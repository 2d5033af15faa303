/*
 * Starts MainActivity through LoggedInTest, shows the order list with argument -1, taps the row
 * for the combined order and waits for TAG_COMBINED_ORDER with its parts in the same lv_orders
 * list. After checking the two parts it sends Back and waits for TAG_ORDER with the order's
 * destination text. row() lays the list out and searches its child rows, returning null until a
 * match exists, which keeps each waitUntil polling.
 */
package ru.zenrenix.www.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.R;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MainActivity;

/**
 * A combined order of the free list opens on the list of its parts (Core.observeShowCombineOrderList);
 * Back from it shows the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CombinedOrdersTest extends LoggedInTest {

    @Test
    public void aCombinedOrderOfAListShowsItsParts() {
        MainActivity activity = startMainActivity();
        activity.orderList(-1);
        waitUntil(() -> row(activity, "Kremlin, Borovitsky Gate") != null);

        row(activity, "Kremlin, Borovitsky Gate").performClick();

        // The parts appear in a list with the same id lv_orders, each row reading source →
        // destination.
        waitUntil(() -> activity.isShowFragment(MainActivity.TAG_COMBINED_ORDER)
                && row(activity, "Kremlin, Borovitsky Gate → 3 Tverskaya") != null);
        ListView parts = activity.findViewById(R.id.lv_orders);
        // Two parts; position 1 holds the item text itself, compared as a String.
        assertEquals(2, parts.getCount());
        assertEquals("Kremlin, Borovitsky Gate → Kievsky Station", parts.getItemAtPosition(1));

        // Back is sent straight to the activity's onKeyDown rather than dispatched through a view.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> activity.isShowFragment(MainActivity.TAG_ORDER) && "Two destinations".equals(
                ((TextView) activity.findViewById(R.id.tv_dest)).getText().toString()));
    }

    /** The row of the shown order list whose text starts with the text given. */
    private static View row(MainActivity activity, String text) {
        // Null while no list is shown, e.g. before the fragment is attached; callers poll on it.
        ListView list = activity.findViewById(R.id.lv_orders);
        if (list == null) {
            return null;
        }
        // Measuring and laying out with fixed 480 by 1600 bounds makes the ListView create child
        // views for its rows; only rows that fit in that height are searched.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView source = row.findViewById(R.id.tv_source);
            // Order rows carry tv_source; rows without it are read through the platform text1 id,
            // as the parts rows are.
            TextView first = source != null ? source : (TextView) row.findViewById(android.R.id.text1);
            if (first != null && first.getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }
}
