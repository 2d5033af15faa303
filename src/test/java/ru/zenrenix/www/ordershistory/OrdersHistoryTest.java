/*
 * Tests the orders history screen, reached from MainActivity's More tab, against the dispatch
 * server whose `server` and `application` fields come from LoggedInTest. Each test starts with
 * openHistory. It waits for the login and the news broadcast, builds MainActivity, finds the
 * orders history row by its label, clicks it, and returns the list once the fragment tagged
 * TAG_ORDERS_HISTORY exists. Data arrives asynchronously, so checks poll through waitUntil or
 * waitFor. The rows helper forces a layout so that the child count reflects bound rows. The
 * activity field is shared with the After hook, which empties the fragment container.
 */
package ru.zenrenix.www.ordershistory;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ordershistory.ordershistorylistfilter.presentation.OrdersHistoryFilterBottomSheetDialogFragment;
import ru.zenrenix.www.ui.MainActivity;

/**
 * The More tab's orders history row against the dispatch-server stand-in: the driver's orders of
 * the day, the date chip, the filter sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersHistoryTest extends LoggedInTest {

    /**
     * Assigned by openHistory and read by the helpers and the After hook. It stays null if a test
     * fails before the history is opened.
     */
    private MainActivity activity;

    /** The screens leave the window with their test: their maps give back what they took of this test's app. */
    @After
    public void closeScreens() {
        // Guarded because a test can fail before openHistory assigns the activity, and then there
        // is no container to empty.
        if (activity != null) {
            ((ViewGroup) activity.findViewById(R.id.fragment_container)).removeAllViews();
        }
    }

    @Test
    public void rowListsTheOrdersOfTodayAndTheDateChipMovesTheDay() {
        RecyclerView list = openHistory();
        // Today's server data gives three rows. The header profit is read only after the rows
        // appear, so it comes from the same load.
        waitUntil(() -> rows(list) == 3);
        assertEquals("Central Station, platform 2", text(list.getChildAt(0), R.id.history_item_departure_title));
        assertEquals("12:05", text(list.getChildAt(0), R.id.history_item_order_time));
        assertEquals("12 Lenin Street", text(list.getChildAt(2), R.id.history_item_departure_title));
        assertEquals("750.00 RUB", text(activity.findViewById(R.id.header), R.id.history_item_header_profit));

        // pickDay(1) selects yesterday. The list reloads asynchronously, so the wait also checks
        // the first row's address instead of trusting the count alone.
        pickDay(1);
        waitUntil(() -> rows(list) == 1 && "5 Arbat".equals(text(list.getChildAt(0), R.id.history_item_departure_title)));
        assertEquals("700.00 RUB", text(activity.findViewById(R.id.header), R.id.history_item_header_profit));

        pickDay(2);
        // Two days back has no orders, so the empty-state view must be shown and no rows bound.
        waitUntil(() -> activity.findViewById(R.id.textEmpty).isShown() && rows(list) == 0);
    }

    @Test
    public void filterSheetChangesTheListAndClearingRestoresIt() {
        RecyclerView list = openHistory();
        waitUntil(() -> rows(list) == 3);

        // The filter chip opens a bottom sheet as a child fragment of the history fragment, which
        // is why the search goes through getChildFragmentManager instead of the activity's
        // manager.
        activity.findViewById(R.id.orders_history_filter_filter).performClick();
        Fragment historyFragment = activity.getSupportFragmentManager().findFragmentByTag("TAG_ORDERS_HISTORY");
        OrdersHistoryFilterBottomSheetDialogFragment sheet = waitFor(() -> historyFragment.getChildFragmentManager().getFragments()
                .stream().filter(OrdersHistoryFilterBottomSheetDialogFragment.class::isInstance)
                .map(OrdersHistoryFilterBottomSheetDialogFragment.class::cast).findFirst().orElse(null));
        // The sheet's view exists only after its fragment transaction runs, so the test waits
        // before clicking inside it.
        waitUntil(() -> sheet.getView() != null);
        // Toggling the canceled filter and applying it leaves a single row; the clear chip later
        // restores the unfiltered three.
        sheet.getView().findViewById(R.id.menu_filters_canceled).performClick();
        sheet.getView().findViewById(R.id.menu_filters_action_btn).performClick();

        waitUntil(() -> rows(list) == 1);
        assertEquals("Central Station, platform 2", text(list.getChildAt(0), R.id.history_item_departure_title));

        activity.findViewById(R.id.orders_history_filter_clear).performClick();
        waitUntil(() -> rows(list) == 3);
    }

    @Test
    public void rowOpensItsDetailWithTheServersDataAndItsButtonsReachTheServer() {
        RecyclerView list = openHistory();
        waitUntil(() -> rows(list) == 3);
        // The third row opens its detail, a separate RecyclerView under orders_history_content.
        // waitFor polls because that view appears only after the navigation runs.
        list.getChildAt(2).performClick();

        RecyclerView detail = waitFor(() -> activity.findViewById(R.id.orders_history_content));
        // Three detail rows: the client row at 0, the header with the finish time at 1, and the
        // payments at 2, as the ids read below show.
        waitUntil(() -> rows(detail) == 3);
        assertEquals("Maria", text(detail.getChildAt(0), R.id.history_item_detail_client_name));
        assertEquals("4.8", text(detail.getChildAt(0), R.id.history_item_detail_client_rating));
        assertEquals(activity.getString(R.string.orders_history_client_person), text(detail.getChildAt(0), R.id.history_item_detail_client_type));
        assertEquals("Comfort", text(detail.getChildAt(1), R.id.header_value));
        assertEquals("08:15", text(detail.getChildAt(1), R.id.finish_value));
        assertEquals("450.00 RUB", text(detail.getChildAt(2), R.id.payments_header_value));

        // Requests the server received are compared as pipe-joined strings. The call button of
        // order 601 must produce the entry "call|601".
        detail.getChildAt(0).findViewById(R.id.history_item_detail_call_btn).performClick();
        waitUntil(() -> server.getHistoryRequests().contains("call|601"));

        detail.getChildAt(0).findViewById(R.id.history_item_rate_client_clickable).performClick();
        // For this order the rating tap shows an AlertDialog message instead of a rating form. The
        // wait requires that dialog to be both the latest one and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("No 601. The park leases the car"));
    }

    @Test
    public void detailButtonsShowTheBillAndSendTheRating() {
        RecyclerView list = openHistory();
        waitUntil(() -> rows(list) == 3);
        // The second row's order has four detail rows, one more than the order opened in the
        // previous test.
        list.getChildAt(1).performClick();
        RecyclerView detail = waitFor(() -> activity.findViewById(R.id.orders_history_content));
        waitUntil(() -> rows(detail) == 4);

        // The bill screen's list is found through text_bill_number's parent. The lambda returns
        // null until that view exists, so waitFor keeps polling.
        detail.getChildAt(1).findViewById(R.id.text_bill_details).performClick();
        RecyclerView bill = waitFor(() -> activity.findViewById(R.id.text_bill_number) != null
                ? ((View) activity.findViewById(R.id.text_bill_number).getParent()).findViewById(R.id.recyclerview) : null);
        waitUntil(() -> rows(bill) == 4);
        assertEquals("4.1 km", text(bill.getChildAt(1), R.id.text_value1));
        assertEquals("300.00 RUB", text(bill.getChildAt(3), R.id.text_value));
        // After closing the bill, the detail list is looked up again below instead of reusing the
        // earlier reference.
        activity.findViewById(R.id.button_close).performClick();

        RecyclerView again = waitFor(() -> activity.findViewById(R.id.orders_history_content));
        waitUntil(() -> rows(again) == 4);
        View rateRow = again.getChildAt(0).findViewById(R.id.history_item_rate_client_clickable);
        // The tappable area covers the whole row, its title included.
        assertEquals(((View) rateRow.getParent()).getHeight(), rateRow.getHeight());
        // Nothing loads there, so no spinner shows.
        assertEquals(View.GONE, ((View) rateRow.getParent()).findViewById(R.id.progress_bar_load).getVisibility());
        // For order 602 the rate row opens a rating form. Setting 4 and sending must record a
        // request matched by the text "rate|602|4|".
        rateRow.performClick();
        ((android.widget.RatingBar) waitFor(() -> activity.findViewById(R.id.order_history_rating_bar))).setRating(4);
        activity.findViewById(R.id.order_history_feedback_action_btn).performClick();
        waitUntil(() -> server.getHistoryRequests().contains("rate|602|4|"));
    }

    @Test
    public void detailShowsTheRouteRowWhoseMapOpensWithTheOrdersPoints() {
        RecyclerView list = openHistory();
        waitUntil(() -> rows(list) == 3);
        list.getChildAt(1).performClick();
        RecyclerView detail = waitFor(() -> activity.findViewById(R.id.orders_history_content));
        waitUntil(() -> rows(detail) >= 3);
        // Position 3 may lie below the 800-pixel layout height, so the list is scrolled first. The
        // route mask is searched for only once rows are bound.
        detail.scrollToPosition(3);
        View mask = waitFor(() -> rows(detail) > 0 ? detail.findViewById(R.id.history_item_route_map_mask) : null);
        assertEquals("8 Garden Ring", text((View) mask.getParent(), R.id.history_item_address_title));

        mask.performClick();
        MapViewWrapper map = waitFor(() -> activity.findViewById(R.id.history_item_map));
        StringBuilder points = new StringBuilder();
        // Collects each marker's coordinates in microdegrees (E6), e.g. 55760100 is 55.7601
        // degrees. Only itemized icon overlays are read; the loop condition skips the other
        // overlay types. The expected string holds two points in overlay order, each followed by a
        // space.
        for (Overlay overlay : map.getMapView().getOsmMapView().getOverlays()) {
            for (int i = 0; overlay instanceof ItemizedIconOverlay && i < ((ItemizedIconOverlay<?>) overlay).size(); i++) {
                IGeoPoint point = ((ItemizedIconOverlay<?>) overlay).getItem(i).getPoint();
                points.append(point.getLatitudeE6()).append(',').append(point.getLongitudeE6()).append(' ');
            }
        }
        assertEquals("55760100,37631200 55776700,37654700 ", points.toString());
    }

    /** Logged in, the More tab, then its orders history row. */
    private RecyclerView openHistory() {
        // As MainScreenTest: the login's news are handed on before the main screen listens.
        waitUntil(() -> Core.getSuccessAuth() && ServerSettings.isUseOrdersHistory() && shadowOf(application)
                .getBroadcastIntents().stream().anyMatch(intent -> "BROADCAST_NEWS_ACTION".equals(intent.getAction())));
        // MainActivity is built only after all three conditions in the wait hold, including the
        // server's orders-history setting.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.more();
        // The row is located by its localized label instead of an id. The click listener sits on
        // an ancestor, so the loop climbs parents until one has a listener.
        View title = waitFor(() -> findText(activity.findViewById(R.id.fragment_container), activity.getString(R.string.menu_orders_hist)));
        View row = title;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns null until the history fragment is attached, so waitFor keeps polling. The
        // recyclerview id is then resolved across the whole activity.
        return waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_ORDERS_HISTORY") != null
                ? activity.findViewById(R.id.recyclerview) : null);
    }

    /** Picks the day so many days before today on the date chip's picker. */
    private void pickDay(int daysAgo) {
        // The chip shows a DatePickerDialog, read back as the latest dialog. Calendar.add handles
        // month and year rollover, so daysAgo 1 on the first of a month gives the last day of the
        // previous month.
        activity.findViewById(R.id.orders_history_filter_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The rows the list shows, laid out as on a phone's screen. */
    private static int rows(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout at 480x800 then binds only the rows
        // that fit. The count is therefore of laid-out rows, not of adapter items.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The one-element array lets the polling lambda keep the last value it read. The loop stops on
     * the first non-null value, which is then returned cast to the caller's type.
     */
    private static <T> T waitFor(java.util.function.Supplier<T> value) {
        Object[] found = new Object[1];
        waitUntil(() -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T result = (T) found[0];
        return result;
    }
}
