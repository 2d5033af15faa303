package ru.zenrenix.www.news;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;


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
        List<Boolean> results = new ArrayList<>();
        Disposable subscription = Core.observeWrongAuthorization().subscribe(results::add);
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        // As the splash screen does with a saved login: the service connects once its controllers listen.
        Core.startService();
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        // The driver is the app's user once the server has taken the login.
        waitUntil(() -> !results.isEmpty());
        subscription.dispose();
    }

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        server.close();
    }
}
