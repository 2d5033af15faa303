/*
 * Sends a new Firebase token through FcmService.onNewToken and waits until Preferences holds it.
 * By then the push server has received exactly one post, led by the device id and a colon and
 * carrying the token and the platform as JSON fields.
 */
package ru.zenrenix.www.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.onFixedPort;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import pushserver.PushServer;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.fcm.service.FcmService;

/**
 * A new Firebase token goes to the push server of the app's setting (the stand-in), then is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {

    @Test
    public void newTokenIsPostedToThePushServerAndKept() throws Exception {
        // The device's network is up and validated, as the token work's constraint wants it.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh capabilities object with only NET_CAPABILITY_VALIDATED added.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are set on the active network that the connectivity shadow reports.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The try block closes the push server even when an assertion fails.
        try (PushServer pushServer = onFixedPort(() -> new PushServer(PushServer.PORT))) {
            Robolectric.buildService(FcmService.class).create().get().onNewToken("token-1");

            // The test relies on the token being kept only after the post, so once it is saved the
            // server's list is complete.
            waitUntil(() -> Preferences.getFcmToken().equals("token-1"));
            assertEquals(1, pushServer.received.size());
            String posted = pushServer.received.get(0);
            // The assertion message is the post itself, so a failure shows what arrived.
            assertTrue(posted, posted.startsWith(Preferences.getDeviceId() + ": "));
            assertTrue(posted, posted.contains("\"push_token\":\"token-1\"") && posted.contains("\"platform\":\"android\""));
        }
    }
}
