/*
 * Drives the template-messages screen for a driver logged in by LoggedInTest. It waits for the two
 * templates the server supplies, adds a third through the add dialog, then taps that third row.
 * Finally it checks that the row's text comes back as the activity's OK result under
 * TemplateMessagesActivity.TEMPLATE.
 */
package ru.zenrenix.www.templatemessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.R;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.templatemessages.presentation.TemplateMessagesActivity;

/**
 * The stand-in's templates come after the login; the driver adds one through the edit dialog,
 * and a tap hands a template back to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateMessagesTest extends LoggedInTest {

    @Test
    public void templateIsAddedListedAndPicked() throws Exception {
        TemplateMessagesActivity activity = Robolectric.buildActivity(TemplateMessagesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills after setup, not during it. The test polls until the adapter holds the
        // two templates from the server.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        shadowOf(activity).clickMenuItem(R.id.template_messages_add);
        // The menu click only commits the dialog fragment. Executing the pending transactions
        // makes it findable by its tag at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ADD_TEMPLATE_REQUEST_CODE");
        FrameLayout custom = dialog.requireDialog().findViewById(androidx.appcompat.R.id.custom);
        // The edit field is reached by position: the dialog's custom frame holds a FrameLayout
        // whose first child is the EditText. A change to that layout breaks these casts.
        EditText text = (EditText) ((FrameLayout) custom.getChildAt(0)).getChildAt(0);
        text.setText("Five minutes, please");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // A RecyclerView only creates view holders when it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition(2) finds no holder to click.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Five minutes, please", shadowOf(activity).getResultIntent().getStringExtra(TemplateMessagesActivity.TEMPLATE));
    }
}
