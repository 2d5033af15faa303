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
import ru.zenrenix.www.ui.MainActivity;

/**
 * Base of the tests run with a driver (101 unless driver() says another) logged in against the dispatch-server stand-in, the app's
 * service hosting the controllers.
 */
public abstract class LoggedInTest {

    protected final Application application = RuntimeEnvironment.getApplication();

    protected DispatchServer server;

    @Before
    public void logIn() throws Exception {
        server = startDispatchServer();
        String[] driver = driver();
        Preferences.setLogin(driver[0]);
        Preferences.setPassword(driver[1], false);
        Preferences.setCarId(driver[2]);
        // As the splash screen does with a saved login: the service connects once its controllers listen.
        Core.startService();
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        waitForLoginNews(application);
    }

    /**
     * Waits for the news broadcast that follows a login: the user is set by then, and a screen built
     * afterwards is not hit by two ordered broadcasts at once, which Robolectric mixes up.
     */
    public static void waitForLoginNews(Application application) {
        waitUntil(() -> shadowOf(application).getBroadcastIntents().stream()
                .anyMatch(intent -> "BROADCAST_NEWS_ACTION".equals(intent.getAction())));
    }

    /** The driver id, password and car id logged in with. */
    protected String[] driver() {
        return new String[]{"101", "secret", "7"};
    }

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        server.close();
    }

    /** The main screen, built after the login's news (see waitForLoginNews). */
    protected MainActivity startMainActivity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
