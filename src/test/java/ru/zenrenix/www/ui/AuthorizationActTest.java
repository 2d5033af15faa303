/*
 * Runs the login screen against a local DispatchServer and checks what the driver is shown in
 * three cases: a toast for a wrong password, the server's own notice when it refuses the app
 * version, and a start of MainActivity when the car-id field is hidden. Each test gets a fresh
 * server, with preferences that ask for login and car id before start. Afterwards the shared
 * Network instance is disconnected before the server closes.
 */
package ru.zenrenix.www.ui;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;

/** The login screen's answers to the driver: a refused login, a refused version, a login without a car id. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationActTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @Before
    public void startServer() throws Exception {
        server = startDispatchServer();
        // commit() writes synchronously, so the flags are in place before any activity built later
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("authBeforeStart", true)
                .putBoolean("carIdBeforeStart", true)
                .commit();
    }

    @After
    public void stop() throws Exception {
        // Network.getInstance() is one instance shared by every test in the JVM. Disconnecting it
        // here keeps the next test from starting on this test's connection.
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void aRefusedLoginSaysSoThoughTheCloseIsHandledWithTheConnect() throws Exception {
        logInRefused("wrong");

        assertEquals(application.getString(R.string.login_or_pass_incorrect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVersionTheServerRefusesShowsTheServersNotice() throws Exception {
        // The default server is replaced by one reading a copy of the data file whose version line
        // is rewritten, so "version|1|..." becomes "version|2|...". Port 0 lets the system pick a
        // free port.
        server.close();
        Path data = Files.createTempFile("dispatch-data", ".txt");
        Files.write(data, Files.readAllLines(Paths.get("stubs/dispatch-server/dispatch-data.txt")).stream()
                .map(line -> line.replaceFirst("^version\\|1\\|", "version|2|")).collect(Collectors.toList()));
        server = new DispatchServer(0, data);
        // The port is only known once the new server runs, so it is written to the "port"
        // preference before the login screen is built.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("port", String.valueOf(server.getPort())).commit();

        logInRefused("secret");

        assertEquals("This version of the app is out of date: update it from the store.", ShadowToast.getTextOfLatestToast());
    }

    /** Driver 101 logs in on the login screen with the password, which the server refuses. */
    private void logInRefused(String password) throws InterruptedException {
        AuthorizationAct screen = Robolectric.buildActivity(AuthorizationAct.class).setup().get();
        ((TextView) screen.findViewById(R.id.edit_id)).setText("101");
        ((TextView) screen.findViewById(R.id.edit_password)).setText(password);
        ((TextView) screen.findViewById(R.id.edit_car_id)).setText("7");
        screen.findViewById(R.id.button_ok).performClick();
        // The refusal and the close both come before the main thread takes any of them.
        long end = System.currentTimeMillis() + 10_000;
        // Polls the shared connection status every 20 ms for up to 10 seconds, until it reads
        // disconnected. On timeout the loop just ends, and the caller's assertion on the toast
        // decides the test.
        while (Network.getInstance().connectStatusSubject.getValue() != Enums.NetworkStateEnum.disconnected
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The main looper is idled only once both the refusal and the close are queued, so they
        // are handled in one pass.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewDriverLogsInWithoutTheCarIdFieldHidden() {
        AuthorizationAct screen = Robolectric.buildActivity(AuthorizationAct.class).setup().get();
        // The car-id field starts hidden, so only the id and password are filled in before the
        // tap.
        assertEquals(View.GONE, screen.findViewById(R.id.edit_car_id).getVisibility());
        ((TextView) screen.findViewById(R.id.edit_id)).setText("101");
        ((TextView) screen.findViewById(R.id.edit_password)).setText("secret");
        screen.findViewById(R.id.button_ok).performClick();

        // Success shows as MainActivity being the next started activity. peekNextStartedActivity
        // leaves the intent in the queue, so both reads in the condition see the same one.
        waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null
                && MainActivity.class.getName().equals(shadowOf(application).peekNextStartedActivity().getComponent().getClassName()));
    }
}
