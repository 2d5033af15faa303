package ru.zenrenix.www.news;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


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

    protected DispatchServer server;

    @Before
    public void logIn() throws Exception {
        server = startDispatchServer();
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        // As the splash screen does with a saved login: the service connects once its controllers listen.
        Core.startService();
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        // The login is done once its news are handed on: screens built after it find the driver
        // logged in, and Robolectric mixes up two ordered broadcasts that reach one receiver at once.
        waitUntil(() -> shadowOf(application).getBroadcastIntents().stream()
                .anyMatch(intent -> "BROADCAST_NEWS_ACTION".equals(intent.getAction())));
    }

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        server.close();
    }
}
