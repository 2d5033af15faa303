/*
 * With a driver logged in through LoggedInTest, waits for the server's car attribute values, then
 * opens CarAttributesActivity from the intent recorded when RouterMediatorImpl navigates there. It
 * checks the names and values of the four rows. It switches the first attribute off and waits
 * until the server's first stored entry reflects the change. It then edits the fourth row through
 * its dialog as text and waits for the new text at the end of the server's fourth entry.
 */
package ru.zenrenix.www.carattribute;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.news.LoggedInTest;

/**
 * The car attributes screen as the router opens it after a login against the dispatch-server
 * stand-in: it lists the stand-in's attributes, and a switched one reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CarAttributesActivityTest extends LoggedInTest {

    @Test
    public void listsTheServersAttributesAndSendsAChange() throws Exception {
        // The list is opened only after the storage has remote values, so the screen does not
        // start empty.
        waitUntil(() -> AttributesStorage.getInstance().getRemoteCarAttributesValues() != null);

        // A throwaway set-up Activity is the caller; the started intent is read from the
        // application's shadow, not from this activity.
        RouterMediatorImpl.INSTANCE.navigateToCarAttributes(Robolectric.buildActivity(Activity.class).setup().get());
        Intent started = shadowOf(application).getNextStartedActivity();
        CarAttributesActivity activity = Robolectric.buildActivity(CarAttributesActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_car_attributes);
        // RecyclerView binds its rows asynchronously, so the test waits for exactly four child
        // views before indexing into them.
        waitUntil(() -> list.getChildCount() == 4);
        assertEquals("Child seat", ((TextView) list.getChildAt(0).findViewById(R.id.text_attribute_name)).getText().toString());
        // The second row shows the value "4".
        assertEquals("4", ((TextView) list.getChildAt(1).findViewById(R.id.text_attribute_value)).getText().toString());
        assertEquals("Luggage", ((TextView) list.getChildAt(2).findViewById(R.id.text_attribute_name)).getText().toString());

        ((CompoundButton) list.getChildAt(0).findViewById(R.id.switch_attribute_value)).setChecked(false);

        // setChecked(false) fires the switch's listener; the server's first entry then begins
        // "1|0|".
        waitUntil(() -> server.getCarAttributes().get(0).startsWith("1|0|"));

        // A text attribute is edited as text, not as a number.
        list.getChildAt(3).performClick();
        // The dialog's input lies in the appcompat custom-view container, as its first child.
        EditText edit = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // TYPE_MASK_CLASS keeps only the class bits and drops any flags, so a numeric field
        // (TYPE_CLASS_NUMBER) would fail here.
        assertEquals(InputType.TYPE_CLASS_TEXT, edit.getInputType() & InputType.TYPE_MASK_CLASS);
        edit.setText("No pets");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's fourth entry has to end with the text typed here.
        waitUntil(() -> server.getCarAttributes().get(3).endsWith("|No pets"));
    }
}
