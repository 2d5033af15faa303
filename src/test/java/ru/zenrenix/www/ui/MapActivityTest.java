/*
 * Both tests run after LoggedInTest's login and use its application and server. The first stores a
 * map position, opens the operators chat from a bare host activity, follows the location button to
 * MapActivity, confirms, hands the map's result back to the chat and reads the point out of the
 * chat message the server received. The second taps the return item of a MenuProfilePanel, checks
 * the started intent's route and calcRoute flag, then feeds a GPS fix and opens the map from that
 * intent until the route-completed toast shows.
 */
package ru.zenrenix.www.ui;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.chat.presentation.ChatActivity;
import ru.zenrenix.www.chat.presentation.ChatFabricsKt;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.view.MenuProfilePanel;
import ru.zenrenix.www.view.tmnavigator.misc.NavDB;

/** The built-in map as the running app opens it: the chat's point picker and the navigator of "routeApp" 1. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends LoggedInTest {

    @Test
    public void pointPickedOnTheMapIsSentInTheChat() {
        // The map opens where the driver left it.
        NavDB navDB = new NavDB(application);
        navDB.saveDefaultLat(55.76f);
        navDB.saveDefaultLon(37.61f);
        // A bare Activity is the caller, so the intent the chat code starts can be read from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatFabricsKt.showOperatorsChat(host);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        chat.getBinding().buttonLocation.performClick();
        // The same intent is passed to receiveResult later, which matches the result to the chat's
        // pending request.
        Intent picking = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), picking.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, picking).setup().get();
        map.findViewById(R.id.btnConfirm).performClick();
        // The result is read from the map's shadow and handed to the chat by hand, as the two
        // activities are built separately and nothing passes it between them.
        assertTrue(map.isFinishing());
        shadowOf(chat).receiveResult(picking, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        waitUntil(() -> server.getReceivedChatMessages().stream().anyMatch(text -> text.contains("coords ")));
        String sent = server.getReceivedChatMessages().stream().filter(text -> text.contains("coords ")).findFirst().get();
        // The text after "coords " is split on spaces: latitude, then longitude, e.g. "coords
        // 55.76 37.61" gives 55.76 and 37.61; the 0.001 tolerance covers the float storage, as
        // 55.76f read back as a double is about 55.7599983.
        String[] point = sent.substring(sent.indexOf("coords ") + "coords ".length()).split(" ");
        assertEquals(55.76, Double.parseDouble(point[0]), 0.001);
        assertEquals(37.61, Double.parseDouble(point[1]), 0.001);
    }

    @Test
    public void returnHomeOpensTheBuiltInNavigatorWithTheRouteHome() {
        // The permission is granted before the panel is built and the map is opened.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        waitUntil(() -> ServerSettings.getHomePoint() != null && "Home".equals(ServerSettings.getHomePoint().name));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuProfilePanel panel = new MenuProfilePanel(host);
        host.setContentView(panel);
        panel.update();
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Children are told apart by the simple class name of their tag; each child whose tag
            // class is named ReturnItem is clicked.
            if (panel.getChildAt(i).getTag().getClass().getSimpleName().equals("ReturnItem")) {
                panel.getChildAt(i).performClick();
            }
        }

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<RoutePoint> route = (List<RoutePoint>) started.getSerializableExtra("route");
        assertEquals("Home", route.get(0).name);
        assertTrue(started.getBooleanExtra("calcRoute", false));

        // With the driver's position known, the road home comes from the server.
        Core.getPrimaryLocationSource().connect();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.74);
        fix.setLongitude(37.60);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // The map is built from the very intent the panel started, with its route and calcRoute
        // extras.
        Robolectric.buildActivity(MapActivity.class, started).setup();
        waitUntil(() -> application.getString(R.string.route_completed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
