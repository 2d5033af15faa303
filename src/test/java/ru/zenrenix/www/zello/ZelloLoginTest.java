/*
 * Replaces LoggedInTest's login with one that first turns on "use_zello", registers a launcher
 * activity for package net.loudtalks so the app finds Zello installed, and gives Core a
 * StartActivity, then logs in as before. The test listens on ZelloManager's single instance, polls
 * until the app state is available and a contact is selected, checks the channel and presses talk.
 */
package ru.zenrenix.www.zello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.content.ComponentName;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.splash.presentation.StartActivity;

/**
 * With "use_zello" on and the Zello app on the phone, a login signs the driver in to the Zello
 * network the server names (the SDK's stand-in), and the talk button talks to its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ZelloLoginTest extends LoggedInTest {

    @Before
    @Override
    public void logIn() throws Exception {
        // commit writes the flag at once, before the login that reads it.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("use_zello", true).commit();
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(new ComponentName("net.loudtalks", "net.loudtalks.Main"));
        // A MAIN and LAUNCHER filter lets a launch lookup for the package find the activity.
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(new ComponentName("net.loudtalks", "net.loudtalks.Main"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        // The activity is built but never set up.
        Core.setStartActivity(Robolectric.buildActivity(StartActivity.class).get());
        super.logIn();
    }

    @After
    public void forgetStartActivity() {
        // Cleared so a later test does not get this test's activity from Core.
        Core.setStartActivity(null);
    }

    @Test
    public void loginSignsInToZelloAndTheTalkButtonTalksToItsChannel() throws Exception {
        // The callbacks store their latest values here for the polling lambda to read.
        AtomicReference<AppZelloState> state = new AtomicReference<>();
        AtomicReference<AppZelloContact> contact = new AtomicReference<>();
        AtomicReference<AppZelloMessage> message = new AtomicReference<>();
        ZelloManager manager = ZelloManager.getInstance();
        manager.setZelloActListener(new ZelloManager.IZelloActListener() {
            @Override
            public void updateMessageState(AppZelloMessage appZelloMessage) {
                message.set(appZelloMessage);
            }

            @Override
            public void updateSelectedContact(AppZelloContact appZelloContact) {
                contact.set(appZelloContact);
            }

            @Override
            public void updateAppState(AppZelloState appZelloState) {
                state.set(appZelloState);
            }
        });

        waitUntil(() -> {
            // Each poll asks the manager to report again, so the listener sees the current state.
            manager.updateZelloAct();
            return state.get().available && contact.get().selected;
        });
        assertEquals("taxi-park", contact.get().displayName);
        assertTrue(contact.get().canTalk);

        manager.onTouchTalk(true);
        // The message is read right after the press, so the callback has come before onTouchTalk
        // returns.
        assertTrue(message.get().outgoing);
        assertEquals("taxi-park", message.get().displayName);
    }
}
