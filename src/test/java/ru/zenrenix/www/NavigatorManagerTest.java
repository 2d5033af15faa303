/*
 * Robolectric tests that run as a logged-in driver against the local dispatch server. They check
 * which navigator the main screen starts when order 615 turns ACCEPTED. One test checks that the
 * built-in map opens once, with the order's three-point route and calcRoute set, and that later
 * status changes start no further map. The other sets routeApp to 4 and checks that a geo intent
 * goes to the package the test expects. waitForStarted pulls started activities off the
 * Robolectric shadow until one matches.
 */
package ru.zenrenix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.content.Intent;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.ui.MapActivity;

/**
 * The automatic navigator of "routeApp" 1 (the built-in one), or of another app, for the order
 * driver 135 gets at his login, which the server flags to start it once accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorManagerTest extends LoggedInTest {

    @Override
    protected String[] driver() {
        return new String[]{"135", "navigator", "7"};
    }

    @Test
    public void theOrderAcceptedWithTheServersFlagOpensTheMapWithItsRouteOnce() throws Exception {
        MainActivity main = startMainActivity();
        // The order must reach Confirmed before the status changes, so that ACCEPTED arrives for
        // an order the app already knows.
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.Confirmed);

        server.setOrderStatus(615, "ACCEPTED");
        // Activities started before the map, such as other screens, are skipped until the map
        // intent comes.
        Intent map = waitForStarted(main, NavigatorManagerTest::isMap);
        @SuppressWarnings("unchecked")
        List<RoutePoint> route = (List<RoutePoint>) map.getSerializableExtra("route");
        // The route extra holds three points; only the first latitude and the third longitude are
        // checked.
        assertEquals(3, route.size());
        assertEquals(55.7579, route.get(0).lat, 1e-6);
        assertEquals(37.5819, route.get(2).lon, 1e-6);
        assertTrue(map.getBooleanExtra("calcRoute", false));

        // Moved on while accepted, then on to the place: the navigator starts no more.
        server.setOrderStatus(615, "MOVE_TO_ADDRESS");
        server.setOrderStatus(615, "AT_PLACE");
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.AtPlace);
        // Drains every activity started since the map was found; none of them may be the map,
        // which shows the navigator opened just once.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            assertFalse(isMap(next));
        }
    }

    @Test
    public void anotherNavigatorOfTheSettingsGetsTheOrdersFirstPoint() throws Exception {
        // commit() writes synchronously, before the main screen starts and reads the setting.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("routeApp", "4").commit();
        MainActivity main = startMainActivity();
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.Confirmed);

        server.setOrderStatus(615, "ACCEPTED");
        // Matched by package name alone; the intent's data carries the point as a geo URI query.
        Intent navigator = waitForStarted(main, next -> next != null && "ru.yandex.yandexnavi".equals(next.getPackage()));
        assertEquals("geo:0,0?q=55.7579,37.6131", navigator.getDataString());
    }

    /** The first activity the main screen starts that is wanted; the others are passed over. */
    private static Intent waitForStarted(MainActivity main, Predicate<Intent> wanted) {
        // A one-element array lets the lambda record what it finds, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll removes one started activity from the queue, so non-matching ones are lost
            // for good; null means none is waiting yet.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (wanted.test(next)) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean isMap(Intent intent) {
        // Compares the explicit component's class name; an implicit intent with no component is
        // never taken for the map.
        return intent != null && intent.getComponent() != null && MapActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
