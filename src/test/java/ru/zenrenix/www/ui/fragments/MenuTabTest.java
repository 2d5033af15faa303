/*
 * Three tests run after LoggedInTest's login: profile fields the server gave the driver, the
 * crew-state list wired to CrewStates as in the class comment, and the account subjects on
 * Network. The listener set on CrewStates is static shared state, so it is cleared after every
 * test.
 */
package ru.zenrenix.www.ui.fragments;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import ru.zenrenix.www.Core;
import ru.zenrenix.www.CrewStates;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Storage.Accounts.DriverAccount;
import ru.zenrenix.www.misc.CrewState;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.view.MenuStateList;

/**
 * The "More" tab's data after a login against the dispatch-server stand-in: the driver and car of
 * the profile, the crew states with a pick sent back (as MenuStateFragment joins CrewStates with
 * its MenuStateList), and the driver's accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTabTest extends LoggedInTest {

    @After
    public void forgetCrewStateListener() {
        // Cleared so a listener holding this test's views receives no lists meant for a later
        // test.
        CrewStates.setUpdateCrewStateListListener(null);
    }

    @Test
    public void profileHoldsTheDriverAndCarOfTheServer() {
        DriverInfo drvInfo = Core.getTaximeterData().getDrvInfo();
        // carGosnumber, crewCode and refCode are read as static fields of DriverInfo, while the
        // name comes from the instance held by the taximeter data.
        waitUntil(() -> "A123BC".equals(DriverInfo.carGosnumber) && "Ivan Petrov".equals(drvInfo.getDrvName()));
        assertEquals("C-7", DriverInfo.crewCode);
        assertEquals("REF-101", DriverInfo.refCode);
        // getInfoForPanel is compared through toString.
        assertEquals("Skoda Octavia white", drvInfo.getInfoForPanel(application).toString());
    }

    @Test
    public void tappedCrewStateReachesTheServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuStateList menuStateList = new MenuStateList(activity);
        activity.setContentView(menuStateList);
        // Each list that arrives re-enables the view and rebuilds it; a tap disables it until the
        // next list and sends the id from the tapped view's CrewState tag.
        CrewStates.setUpdateCrewStateListListener(list -> {
            menuStateList.setEnabled(true);
            menuStateList.setList(list, view -> {
                menuStateList.setEnabled(false);
                CrewStates.sendCrewState(((CrewState) view.getTag()).id);
            });
        });
        // Three states come from the server, the first one selected.
        waitUntil(() -> menuStateList.getChildCount() == 3);
        assertEquals("On break", ((TextView) menuStateList.getChildAt(1)).getText().toString());
        assertTrue(menuStateList.getChildAt(0).isSelected());

        menuStateList.getChildAt(1).performClick();

        // The rebuilt list with child 1 selected shows that the server's next list reflects the
        // pick.
        waitUntil(() -> menuStateList.getChildCount() == 3 && menuStateList.getChildAt(1).isSelected());
        // The id sent on the tap is the state the server now holds, 2.
        assertEquals(2, server.getCurrentCrewState());
    }

    /** Read from Network: AccountsStorage, a process-wide object, keeps the first test's Network. */
    @Test
    public void accountsOfTheServerAreRead() {
        // Both subjects are polled until each has a value, as they fill independently.
        waitUntil(() -> Network.getInstance().mainAccountSubject.hasValue()
                && Network.getInstance().driverAccountsSubject.hasValue());
        assertEquals(1250.5, Network.getInstance().mainAccountSubject.getValue().getAmount(), 0.0);
        DriverAccount bonus = Network.getInstance().driverAccountsSubject.getValue().get(0);
        assertEquals("Bonus", bonus.getName());
        assertEquals(300.0, bonus.getAmount(), 0.0);
    }
}
