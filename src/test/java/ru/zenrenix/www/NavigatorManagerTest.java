package ru.zenrenix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.ui.MapActivity;

/**
 * The automatic navigator of "routeApp" 1 (the built-in one) for the order driver 135 gets at his
 * login, which the server flags to start it once accepted.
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
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.Confirmed);

        server.setOrderStatus(615, "ACCEPTED");
        Intent[] map = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (isMap(next)) {
                map[0] = next;
            }
            return map[0] != null;
        });
        @SuppressWarnings("unchecked")
        List<RoutePoint> route = (List<RoutePoint>) map[0].getSerializableExtra("route");
        assertEquals(3, route.size());
        assertEquals(55.7579, route.get(0).lat, 1e-6);
        assertEquals(37.5819, route.get(2).lon, 1e-6);
        assertTrue(map[0].getBooleanExtra("calcRoute", false));

        // Moved on while accepted, then on to the place: the navigator starts no more.
        server.setOrderStatus(615, "MOVE_TO_ADDRESS");
        server.setOrderStatus(615, "AT_PLACE");
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.AtPlace);
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            assertFalse(isMap(next));
        }
    }

    private static boolean isMap(Intent intent) {
        return intent != null && intent.getComponent() != null && MapActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
