package ru.zenrenix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MapActivity;

/** The automatic navigator of "routeApp" 1 (the built-in one) for the order driver 105 gets at his login. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorManagerTest extends LoggedInTest {

    @Override
    protected String[] driver() {
        return new String[]{"105", "order", "7"};
    }

    @Test
    public void automaticNavigatorOpensTheMapWithTheCurrentOrdersRoute() {
        waitUntil(() -> Core.getTaximeterData().getOrderState() == Enums.OrderState.Accepted);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        NavigatorManager.startAutomaticNavigator(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<RoutePoint> route = (List<RoutePoint>) started.getSerializableExtra("route");
        assertEquals(3, route.size());
        assertEquals(55.7579, route.get(0).lat, 1e-6);
        assertEquals(37.5819, route.get(2).lon, 1e-6);
        assertTrue(started.getBooleanExtra("calcRoute", false));
    }
}
