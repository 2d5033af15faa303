/*
 * Starts LegacyNotificationActivity through its companion show(), which records a start intent.
 * The test builds the activity from that intent and checks the title, message and icon. It then
 * checks that tapping the message layout starts the given click intent and finishes the screen.
 */
package ru.zenrenix.www.legacynotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zenrenix.www.R;
import ru.zenrenix.www.ui.MainActivity;

/** The legacy notification screen started by its show(): its texts and icon, a tap opening the click intent. */
@RunWith(RobolectricTestRunner.class)
public class LegacyNotificationActivityTest {

    @Test
    public void showsTheTextAndATapOpensTheClickIntent() {
        Application application = RuntimeEnvironment.getApplication();
        Intent click = new Intent(application, MainActivity.class);
        LegacyNotificationActivity.Companion.show(application, "Dispatcher", "Please call the office", R.drawable.ic_chat, click);
        // show() only records the start, so the intent is taken back and the activity is built
        // from it.
        Intent started = shadowOf(application).getNextStartedActivity();
        LegacyNotificationActivity activity = Robolectric.buildActivity(LegacyNotificationActivity.class, started).setup().get();

        assertEquals("Dispatcher", ((TextView) activity.findViewById(R.id.activity_legacy_notification_title)).getText().toString());
        assertEquals("Please call the office", ((TextView) activity.findViewById(R.id.activity_legacy_notification_message)).getText().toString());
        // An icon resource was passed, so the image view is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_legacy_notification_image_view).getVisibility());

        activity.findViewById(R.id.activity_legacy_notification_message_layout).performClick();

        // The intent is read from the activity's own shadow, where the click recorded its start.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
