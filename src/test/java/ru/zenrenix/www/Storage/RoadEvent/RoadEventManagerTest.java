package ru.zenrenix.www.Storage.RoadEvent;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.zenrenix.www.R;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MapActivity;
import ru.zenrenix.www.view.tmnavigator.overlays.MyOsmOverlay;

/** Road events on the built-in map: the stand-in's shown and their details, one the driver creates sent to it. */
@RunWith(RobolectricTestRunner.class)
public class RoadEventManagerTest extends LoggedInTest {

    @Test
    public void eventsOfTheServerAreShownAndOneCreatedReachesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapActivity.show(host, null, false);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MapView mapView = (MapView) map.getTmNavigator().getChildAt(0);
        MyOsmOverlay overlay = (MyOsmOverlay) mapView.getOverlays().stream()
                .filter(layer -> layer instanceof MyOsmOverlay).findFirst().get();
        // The events come after the login; the map shows them as they come.
        waitUntil(() -> overlay.size() == 2);

        // A tap on one shows its details.
        map.getTmNavigator().onItemSingleTapUp(0, overlay.get(0));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("Accident", title.getText().toString());

        // A long press on the map offers a new one: its type and comment, sent on OK.
        map.getTmNavigator().onLongTap(new GeoPoint(55.7, 37.5));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("Ice on the road");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.getRoadEvents().stream().anyMatch(event -> event.contains("|1|Ice on the road|")));
        String[] created = server.getRoadEvents().stream().filter(event -> event.contains("|1|Ice on the road|"))
                .findFirst().get().split("\\|");
        assertEquals(55.7, Double.parseDouble(created[3]), 0.0001);
        assertEquals(37.5, Double.parseDouble(created[4]), 0.0001);
        waitUntil(() -> overlay.size() == 3);
        assertTrue(overlay.get(2).isRoadEvent());

        // A deletion of an event the map does not hold changes nothing.
        RoadEvents update = new RoadEvents();
        RoadEvent unknown = new RoadEvent();
        unknown.id = 999;
        unknown.setChangingType((byte) 3);
        update.add(unknown);
        RoadEventManager.getInstance().setRoadEvents(false, update);
        ShadowLooper.idleMainLooper();
        assertEquals(3, overlay.size());
    }
}
