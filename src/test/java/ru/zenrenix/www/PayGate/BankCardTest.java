/*
 * Drives the add-bank-card flow from start to end against a PayGateServer on its fixed port, with
 * the login and dispatch server coming from LoggedInTest. Once the gateway is usable and the
 * stored card list has been requested, the test opens AddNewBankCardAct from a bare activity,
 * fills in every field, accepts the agreement and submits the card. It types the first value of
 * the gateway's codes map into the confirmation dialog. It then waits until the storage holds
 * exactly one authorised card, masked to its last four digits. The recursive editText helper finds
 * the dialog's input by walking its view tree.
 */
package ru.zenrenix.www.PayGate;

import static ru.zenrenix.www.Network.NetworkLoginTest.onFixedPort;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import paygateserver.PayGateServer;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.BankCard.BankCardStorage;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.AddNewBankCardAct;

/** A bank card added at the payment gateway stand-in, as the dispatch server's settings allow it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends LoggedInTest {

    @Test
    public void aCardTypedIsConfirmedWithTheAmountChargedAndListed() throws Exception {
        // Try-with-resources closes the gateway when the test ends, whether it passes or throws.
        try (PayGateServer gateway = onFixedPort(() -> new PayGateServer(PayGateServer.PORT))) {
            // No card request is sent until PayGateAPI reports that it can be used.
            waitUntil(PayGateAPI::isCanUse);
            // The driver's cards, as the bank cards screen asks for them before he adds one.
            BankCardStorage.getInstance().requestBankCards();
            // The screen opens only after the storage's last-error value has become 1 following
            // the request above. Any other value keeps the test waiting.
            waitUntil(() -> BankCardStorage.getInstance().getLastError() == 1);
            // This plain, set-up Activity exists only so that AddNewBankCardAct.show has a caller
            // to start from.
            Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
            AddNewBankCardAct.show(menu);
            // Robolectric records started activities instead of launching them. The screen is
            // therefore built from the recorded intent, which carries whatever show put into it.
            AddNewBankCardAct screen = Robolectric.buildActivity(AddNewBankCardAct.class,
                    shadowOf(menu).getNextStartedActivity()).setup().get();
            ((TextView) screen.findViewById(R.id.et_phone)).setText("+79000000101");
            ((TextView) screen.findViewById(R.id.et_email)).setText("ivan@example.com");
            ((TextView) screen.findViewById(R.id.et_card)).setText("4111 1111 1111 1111");
            ((TextView) screen.findViewById(R.id.et_owner)).setText("IVAN PETROV");
            ((TextView) screen.findViewById(R.id.et_date)).setText("12/30");
            ((TextView) screen.findViewById(R.id.et_cvv)).setText("123");
            // The agreement the settings ask for is accepted first.
            screen.findViewById(R.id.cb_assent_agreement).performClick();
            // The checkbox is clicked before this button, so the submit goes through with the
            // agreement accepted.
            screen.findViewById(R.id.btn_add_new_card).performClick();

            // The dialog appears asynchronously after the gateway answers. The test polls until a
            // dialog exists and is also showing.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The cast expects the androidx AlertDialog; any other latest dialog fails here with a
            // ClassCastException.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            // The driver types the amount his bank shows as charged on the card.
            editText(confirm.getWindow().getDecorView()).setText(gateway.codes.values().iterator().next());
            // The positive button sends the amount just typed.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Exactly one card is required: a second card, or none, keeps the wait going.
            waitUntil(() -> BankCardStorage.getInstance().getAuthBankCardList().size() == 1);
            // Only the last four digits are kept, behind four asterisks: "4111 1111 1111 1111"
            // becomes "**** 1111".
            assertEquals("**** 1111", BankCardStorage.getInstance().getAuthBankCardList().get(0).cardNumber);
        }
    }

    /**
     * Searches depth-first and returns the first EditText in pre-order, or null when the subtree
     * has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check runs on every pass, so a leaf view that is not a group ends the
        // loop at once, with no cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // A null here reaches the caller's setText and fails there with a NullPointerException.
        return null;
    }
}
