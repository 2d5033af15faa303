/*
 * Checks that the release screen, opened in park mode for a driver logged in by LoggedInTest,
 * sends the chosen minutes and park to the server when it finishes. Before opening it, the test
 * waits until the server settings allow release parks and the parks list is loaded. findParkButton
 * then searches the screen's view tree for a button that carries a park.
 */
package ru.zenrenix.www.ui;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.view.ParkButton;

/** The release screen shown: minutes and a park picked are sent to the stand-in when it closes. */
@RunWith(RobolectricTestRunner.class)
public class DriverReleaseTimeActTest extends LoggedInTest {

    @Test
    public void minutesAndParkPickedAreSentOnFinish() {
        waitUntil(ServerSettings::isUseDriverReleasePark);
        Network.getInstance().sendParksRequest();
        waitUntil(() -> !Core.getParkingList().isEmpty());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // show only starts the activity from the host. The recorded intent is then built into a
        // real DriverReleaseTimeAct.
        DriverReleaseTimeAct.show(host, DriverReleaseTimeAct.DriverReleaseActEnum.parkAct);
        DriverReleaseTimeAct release = Robolectric.buildActivity(DriverReleaseTimeAct.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ParkButton park = findParkButton(release.findViewById(R.id.parksList));
        park.performClick();
        // The park opens the minutes: the server's templates, 15 the third.
        release.findViewById(R.id.popupPanel).findViewWithTag("min2").performClick();
        // The release is sent on finish, so the server's list is polled only after this call.
        release.finish();

        waitUntil(() -> !server.getReleases().isEmpty());
        // The server keeps each release as pipe-separated fields: driver id, seconds, park id. The
        // third template, 15 minutes, gives 900.
        String[] sent = server.getReleases().get(0).split("\\|");
        assertEquals("101", sent[0]);
        // Compared as doubles with a delta of 1, so any value from 899 to 901 passes.
        assertEquals(900, Integer.parseInt(sent[1]), 1);
        assertEquals(String.valueOf(park.getParkingItem().id), sent[2]);
    }

    /**
     * Depth-first search for the first ParkButton that carries a parking item. Buttons without one
     * are skipped, and null means no such button is under the group.
     */
    private static ParkButton findParkButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ParkButton && ((ParkButton) group.getChildAt(i)).getParkingItem() != null) {
                return (ParkButton) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                ParkButton found = findParkButton((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
