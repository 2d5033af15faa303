/*
 * Robolectric tests of the login round trip against a DispatchServer on a free port. Before each
 * test the app's settings are pointed at the server; after each test the network is disconnected
 * and the server closed. login sets the credentials, connects, starts the service by hand from the
 * intent Core.startService queued, and returns the first authorization result. startDispatchServer
 * and waitUntil are also used by other tests here, and every wait shares a 30-second limit.
 */
package ru.zenrenix.www.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import dispatchserver.DispatchServer;
import io.reactivex.disposables.Disposable;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.entity.UserEntity;
import ru.zenrenix.www.core.data.database.entity.driverinfo.DriverInfoEntity;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.service.TMService;

/**
 * The login round trip against the dispatch-server stand-in, as the authorization screen drives
 * it: the settings, Preferences.connect() and Core.startService().
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLoginTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @Before
    public void startServer() throws Exception {
        server = startDispatchServer();
    }

    @After
    public void stop() throws Exception {
        // Network is a single instance shared by every test, so its connection is dropped before
        // the server goes.
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void knownDriverIsLoggedInAndStored() {
        assertTrue(login("101", "secret", "7"));

        // A second Room handle on the database file the app writes. Main-thread queries are
        // allowed because Robolectric runs the test on the main thread.
        AppDatabase database = Room.databaseBuilder(application, AppDatabase.class, AppDatabase.NAME)
                .allowMainThreadQueries().build();
        UserEntity user = database.getUserDao().getUser(101);
        List<Optional<DriverInfoEntity>> driverInfo = new ArrayList<>();
        // Driver info may be stored after the user, so the test polls. Each poll puts the first
        // value observeDriverInfo emits at index 0 and stops once it is present.
        waitUntil(() -> {
            driverInfo.add(0, database.getDriverInfoDao().observeDriverInfo(user.getId()).blockingFirst());
            return driverInfo.get(0).isPresent();
        });
        assertEquals("REF-101", driverInfo.get(0).get().getReferralCode());
        assertTrue(Network.getInstance().isConnectionServer());
        database.close();
    }

    @Test
    public void wrongPasswordIsRefused() {
        assertFalse(login("101", "wrong", "7"));
    }

    @Test
    public void reserveServerIsTriedWhenTheFirstDoesNotAnswer() throws Exception {
        // Created and closed at once to get a port nothing listens on. The main settings point at
        // that port, and the reserve settings at the live server.
        DispatchServer closed = new DispatchServer(0, Paths.get("stubs/dispatch-server/dispatch-data.txt"));
        closed.close();
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("port", String.valueOf(closed.getPort()))
                .putString("address_2", "127.0.0.1")
                .putString("port_2", String.valueOf(server.getPort()))
                .commit();

        // With the main port refusing connections, success here has to come through address_2 and
        // port_2.
        assertTrue(login("102", "qwerty", "12"));
    }

    @Test
    public void noServerLeavesTheAppDisconnected() throws Exception {
        // The server is closed before connecting, so the configured address refuses.
        server.close();
        Preferences.connect();
        // Polls the connection subject until it holds disconnected; observeIsConnected must then
        // emit false first.
        waitUntil(() -> Network.getInstance().connectStatusSubject.getValue() == Enums.NetworkStateEnum.disconnected);
        assertFalse(Network.getInstance().observeIsConnected().blockingFirst());
    }

    private boolean login(String id, String password, String carId) {
        List<Boolean> results = new ArrayList<>();
        // Subscribed before connecting so the first result is not missed; only the isSuccess flag
        // of each result is kept.
        Disposable subscription = Core.observeWrongAuthorization().subscribe(result -> results.add(result.isSuccess()));
        Preferences.setLogin(id);
        Preferences.setPassword(password, false);
        Preferences.setCarId(carId);
        Preferences.connect();
        Core.startService();
        // Robolectric only records a started service, so the queued intent is taken here and
        // TMService is created by hand.
        Intent started = shadowOf(application).getNextStartedService();
        Robolectric.buildService(TMService.class, started).create();
        // Waits up to 30 s for the first result; any later results are ignored.
        waitUntil(() -> !results.isEmpty());
        subscription.dispose();
        return results.get(0);
    }

    /** The dispatch-server stand-in on a free port, the app's server settings pointing at it. */
    public static DispatchServer startDispatchServer() throws IOException {
        // Port 0 lets the server choose a free port, which getPort reads back for the settings.
        DispatchServer server = new DispatchServer(0, Paths.get("stubs/dispatch-server/dispatch-data.txt"));
        // commit() finishes writing before it returns, so the settings are in place before any
        // connect.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("address", "127.0.0.1")
                .putString("port", String.valueOf(server.getPort()))
                .commit();
        return server;
    }

    /**
     * A stand-in on its fixed port (the push server, the payment gateway): while another run of the
     * tests on this machine holds the port, waits up to 30 s for it.
     */
    public static <T> T onFixedPort(Callable<T> start) throws Exception {
        // Retries every 200 ms while start throws BindException, and rethrows that exception once
        // 30 s have passed. Any other exception propagates at once. For example, a port freed
        // after 5 s is taken within about 200 ms of being freed.
        for (long end = System.currentTimeMillis() + 30_000; ; Thread.sleep(200)) {
            try {
                return start.call();
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        // The condition is checked first, so one that is already true returns without idling. Each
        // round then idles the main looper, so posted work runs, and sleeps 20 ms. Past 30 s the
        // wait fails with AssertionError.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is turned into a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
