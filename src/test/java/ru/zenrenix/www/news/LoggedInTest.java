package ru.zenrenix.www.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.service.TMService;

/**
 * Base of the tests run with driver 101 logged in against the dispatch-server stand-in, the app's
 * service hosting the controllers.
 */
public abstract class LoggedInTest {

    protected final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @Before
    public void logIn() throws Exception {
        server = new DispatchServer(0, Paths.get("stubs/dispatch-server/dispatch-data.txt"));
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("address", "127.0.0.1")
                .putString("port", String.valueOf(server.getPort()))
                .commit();
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        // As the splash screen does with a saved login: the service connects once its controllers listen.
        Core.startService();
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
    }

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        server.close();
    }
}
