/*
 * Tests the cashbox fragments inside MainActivity after LoggedInTest has logged in driver 101,
 * whose cashbox on the server starts at 1500. show starts MainActivity and puts a given fragment
 * into its fragment container on the back stack, waiting for the fragment's view. showBalance also
 * waits until the balance text begins "1500.00". The tests cover four cases: a replenish that the
 * server totals to 1750.5, a withdrawal above the balance that is refused, the Z-report shown and
 * printed through BluetoothPrinter in CP866, and the cashbox menu opening the withdraw screen.
 */
package ru.zenrenix.www.cashbox;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

import kotlin.Pair;
import ru.zenrenix.www.R;
import ru.zenrenix.www.cashbox.cashboxcontrol.presentation.CashboxControlFragment;
import ru.zenrenix.www.cashbox.cashboxreport.presentation.CashboxReportFragment;
import ru.zenrenix.www.cashbox.databinding.FragmentCashboxControlBinding;
import ru.zenrenix.www.cashbox.maincashbox.presentation.MainCashboxFragment;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouterImpl;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.printer.BluetoothPrinter;
import ru.zenrenix.www.ui.MainActivity;

/**
 * The cashbox screens shown in the main activity, driver 101 logged in against the stand-in, whose
 * data file gives him an open cashbox with 1500 in it and a Z-report.
 */
@RunWith(RobolectricTestRunner.class)
public class CashboxScreensTest extends LoggedInTest {

    @Test
    public void replenishChangesTheBalanceOfTheStandIn() {
        CashboxControlFragment screen = new CashboxControlFragment();
        // ARGUMENT_IS_REPLENISH set to true puts the control screen into replenish mode.
        screen.setArguments(BundleKt.bundleOf(new Pair<>(CashboxControlFragment.ARGUMENT_IS_REPLENISH, true)));
        FragmentCashboxControlBinding binding = showBalance(screen);

        // A comma decimal is typed: 1500 + 250.5 = 1750.5, which a float holds exactly, so the
        // server check can use ==.
        binding.editTextSum.setText("250,5");
        binding.buttonReplenish.performClick();

        waitUntil(() -> server.getCashboxBalance("101") == 1750.5f);
        // Done, the screen closes.
        waitUntil(() -> !screen.isAdded());
    }

    @Test
    public void withdrawAboveTheBalanceIsRefused() {
        // The fragment is built without the replenish argument, unlike in the test above.
        CashboxControlFragment control = new CashboxControlFragment();
        FragmentCashboxControlBinding binding = showBalance(control);

        // 2000 exceeds the balance of 1500.
        binding.editTextSum.setText("2000");

        assertFalse(binding.buttonWithdraw.isEnabled());
        assertEquals(View.VISIBLE, binding.textOrderChangeError.getVisibility());
        // The presenter enabling the buttons again, as after an operation, keeps that sum refused.
        control.renderControlButton(true);
        assertFalse(binding.buttonWithdraw.isEnabled());
    }

    @Test
    public void reportOfTheStandInIsShownAndPrinted() {
        CashboxReportFragment screen = new CashboxReportFragment();
        show(screen);
        LinearLayout rows = screen.getBinding().layoutParent;
        // The Z-report comes after the login's news; till then the screen holds only its empty row.
        waitUntil(() -> rows.getChildCount() > 5);
        TextView sum = rows.getChildAt(5).findViewById(R.id.text_sum);
        // Row 5 holds the report's sum, 3500.00.
        assertEquals("3500.00", sum.getText().toString());
        boolean hasQrCode = false;
        // |= makes any single ImageView with a drawable enough to pass.
        for (int i = 0; i < rows.getChildCount(); i++) {
            hasQrCode |= rows.getChildAt(i) instanceof ImageView && ((ImageView) rows.getChildAt(i)).getDrawable() != null;
        }
        assertTrue(hasQrCode);

        // The Bluetooth permissions are granted before the print button is clicked.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        screen.getBinding().buttonPrint.performClick();

        // The printed bytes are decoded as CP866; the cash and card lines must appear in order,
        // each label padded to its sum.
        waitUntil(() -> new String(BluetoothPrinter.getPrinted(), Charset.forName("CP866"))
                .contains("Cash                     3500.00\nCard                     1200.00\n"));
    }

    @Test
    public void myCashboxShowsTheBalanceAndItsMenuOpensTheWithdrawScreen() {
        MainActivity activity = show(null);
        // The router shows MainCashboxFragment in the fragment container.
        new MainActivityRouterImpl(activity).showMyCashbox();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainCashboxFragment);
        MainCashboxFragment screen = (MainCashboxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView menu = screen.getBinding().recyclerMenu;
        // The wait needs both the balance and all three menu rows, because the click below indexes
        // row 1.
        waitUntil(() -> screen.getBinding().layoutBalance.accountSum.getText().toString().startsWith("1500.00")
                && menu.getChildCount() == 3);

        // The second menu row opens the control screen.
        menu.getChildAt(1).performClick();

        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CashboxControlFragment);
        CashboxControlFragment control = (CashboxControlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment can be current before its view exists, so the test waits for the view
        // before reading the binding.
        waitUntil(() -> control.getView() != null);
        assertEquals(View.VISIBLE, control.getBinding().buttonWithdraw.getVisibility());
    }

    /** Shows the control screen once the balance of the stand-in is on it. */
    private FragmentCashboxControlBinding showBalance(CashboxControlFragment screen) {
        // show waits only for the view; the balance arrives later.
        show(screen);
        FragmentCashboxControlBinding binding = screen.getBinding();
        // The balance text may carry more after "1500.00", so only its start is compared.
        waitUntil(() -> binding.layoutBalance.accountSum.getText().toString().startsWith("1500.00"));
        return binding;
    }

    /** The main activity; it shows screen as it shows one of its own: in its fragment container, on the back stack. */
    private MainActivity show(Fragment screen) {
        // startMainActivity comes from LoggedInTest.
        MainActivity activity = startMainActivity();
        // A null screen leaves MainActivity on its own content, as the my-cashbox test needs.
        if (screen != null) {
            // replace with addToBackStack puts the fragment where MainActivity shows its own
            // screens, so the fragment can close itself by popping the back stack.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, screen).addToBackStack(null).commit();
            // The commit is asynchronous, so the test waits for the fragment's view rather than
            // assuming it exists.
            waitUntil(() -> screen.getView() != null);
        }
        return activity;
    }
}
