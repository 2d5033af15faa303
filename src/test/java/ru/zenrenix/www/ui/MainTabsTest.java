/*
 * Logs driver 102 in against a dispatch server started by the test, starts TMService by hand and
 * waits for its news broadcast before building MainActivity. It then taps tabs in the order of
 * tabs[], checking each time that the fragment tagged shown[i] appears and that the panel reports
 * the tapped tab as selected. The server field is shared with stop(), which disconnects the
 * Network instance before closing the server.
 */
package ru.zenrenix.www.ui;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.service.TMService;

/** The main screen's tab bar: the marked tab follows the screen shown, each tab opens from any other. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private DispatchServer server;

    @After
    public void stop() throws Exception {
        // Network comes from getInstance, so it is disconnected here to keep this login from
        // carrying into a later test.
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void eachTabOpensFromAnotherAndIsMarked() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        server = startDispatchServer();
        // Driver 102 is on shift, so the orders tab is open to him.
        Preferences.setLogin("102");
        Preferences.setPassword("qwerty", false);
        Preferences.setCarId("12");
        Core.startService();
        // Core.startService only queues the start; Robolectric runs no started service itself, so
        // the queued intent is taken from the shadow and the service is created from it.
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        // MainActivity is built only once the service has sent an intent with action
        // BROADCAST_NEWS_ACTION.
        waitUntil(() -> shadowOf(application).getBroadcastIntents().stream()
                .anyMatch(intent -> "BROADCAST_NEWS_ACTION".equals(intent.getAction())));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // shown[i] is the tag expected after tapping tab tabs[i]; tab numbers are 1-based, so i =
        // 1 taps child 2 (tab 3) and expects FRAGMENT_CHATS.
        String[] shown = {"FRAGMENT_ORDER_HOME", "FRAGMENT_CHATS", "FRAGMENT_MENU", "FRAGMENT_CHATS", "FRAGMENT_HOME"};
        int[] tabs = {1, 3, 4, 3, 2};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a local so the lambda below can read it.
            String tag = shown[i];
            // Every tap waits until child 0 is enabled.
            waitUntil(() -> activity.navigationPanel.getChildAt(0).isEnabled());
            activity.navigationPanel.getChildAt(tabs[i] - 1).performClick();
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
            // getSelectedItem reports the same 1-based number that was tapped.
            assertEquals(tabs[i], activity.navigationPanel.getSelectedItem());
        }
    }
}
