/*
 * Builds the splash activity under Robolectric and checks two things: the storage-permission
 * notice and its button are shown, and a tap on the button requests WRITE_EXTERNAL_STORAGE and
 * leaves the button disabled.
 */
package ru.zenrenix.www.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import ru.zenrenix.www.R;
import ru.zenrenix.www.splash.presentation.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashAsksForStoragePermission() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up. The try block closes the controller when the test ends.
        try (ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup()) {
            StartActivity activity = controller.get();
            TextView text = activity.findViewById(R.id.text_permissions);
            Button button = activity.findViewById(R.id.button_get_permissions);
            assertEquals(View.VISIBLE, text.getVisibility());
            // Only the start of the text is compared, so the notice may carry more text after the
            // string resource.
            assertTrue(text.getText().toString().startsWith(activity.getString(R.string.s_need_spec_permission)));
            assertEquals(View.VISIBLE, button.getVisibility());

            button.performClick();
            // The click's effects may be posted to the main looper. Idling it runs them before the
            // last permission request is read back.
            ShadowLooper.idleMainLooper();

            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            assertTrue(!button.isEnabled());
        }
    }
}
