/*
 * Opens the settings the way the app does. startIntent asks RouterMediatorImpl to navigate from a
 * throwaway activity and captures the resulting intent. openMain builds PreferenceActivity from
 * that intent, and openFromMain clicks a row by key and returns whichever fragment then sits in
 * fragment_container_view. The tests cover the version row and store link, connecting through the
 * address and port rows, language and theme changes seen by a rebuilt activity, the sub-screen
 * types, the OBD lock, and copying a picked sound into the cache. The After hook restores the
 * default Locale and the distance setting that some tests change.
 */
package ru.zenrenix.www.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.github.pires.obd.enums.ObdProtocols;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;

import dispatchserver.DispatchServer;
import io.reactivex.observers.TestObserver;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivity;
import ru.zenrenix.www.preferences.soundpreference.SoundPreferenceDialogFragment;

/**
 * The settings, opened as the app opens them: the router starts PreferenceActivity, its presenter
 * shows the start screen, its rows open the sub-screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceScreensTest {

    /**
     * Captured when the test instance is created, before any test changes the default, so restore
     * can put it back.
     */
    private final Locale locale = Locale.getDefault();

    private PreferenceActivity activity;

    @After
    public void restore() {
        Locale.setDefault(locale);
        // Resets the static distance setting to false. The OBD test sets it to true, and static
        // state outlives a single test.
        ServerSettings.setDistDetermination(new ServerSettings.DistDetermination(false));
    }

    @Test
    public void mainScreenShowsVersionAndOpensStore() {
        PreferenceFragmentCompat main = openMain();
        assertTrue(main instanceof MainPreferencesFragment);
        Preference version = main.findPreference("appUpdater");
        // Only the end of the summary is checked against app_version; any prefix is allowed.
        assertTrue(version.getSummary().toString().endsWith(activity.getString(R.string.app_version)));

        // Clicking the row starts an intent for the store page; Robolectric records that intent
        // instead of launching it.
        version.performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=ru.zenrenix.www"), store.getData());
    }

    @Test
    public void connectionSettingsAreWhatTheAppConnectsTo() throws Exception {
        PreferenceFragmentCompat common = openFromMain("common");
        // Port 0 lets the server take a free port, which getPort reads back and the port row
        // receives.
        try (DispatchServer server = new DispatchServer(0, Paths.get("stubs/dispatch-server/dispatch-data.txt"))) {
            ((EditTextPreference) common.findPreference("address")).setText("127.0.0.1");
            ((EditTextPreference) common.findPreference("port")).setText(String.valueOf(server.getPort()));

            // The subscription is made before connecting so the first true is not missed. The
            // filter drops any false values emitted while the connection is not yet up.
            TestObserver<Boolean> connected = Network.getInstance().observeIsConnected().filter(isConnected -> isConnected).test();
            Preferences.connect();

            connected.awaitCount(1);
            connected.assertValue(true);
            // Network is a single shared instance, so it is disconnected before the server closes
            // to keep the connection out of later tests.
            Network.getInstance().disconnect();
        }
    }

    @Test
    public void languageChangeIsApplied() {
        PreferenceFragmentCompat common = openFromMain("common");
        ListPreference language = common.findPreference("lang");

        // callChangeListener runs the preference's listener as a user choice would and reports
        // whether to accept. setValue runs only when the listener accepts.
        if (language.callChangeListener("ru")) {
            language.setValue("ru");
        }
        // Idling the main looper runs any work the change posted before the locale is checked.
        ShadowLooper.idleMainLooper();

        assertEquals("ru", Preferences.getLang());
        assertEquals("ru", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A freshly built PreferenceActivity must also come up in "ru", so the choice has to
        // persist beyond the current configuration.
        Activity recreated = Robolectric.buildActivity(PreferenceActivity.class, startIntent()).setup().get();
        assertEquals("ru", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void darkThemeIsApplied() {
        ListPreference theme = openFromMain("interface").findPreference("theme");

        // Accepting the entry value "1" must leave a newly built activity with local night mode
        // MODE_NIGHT_YES.
        if (theme.callChangeListener("1")) {
            theme.setValue("1");
        }
        ShadowLooper.idleMainLooper();

        PreferenceActivity recreated = Robolectric.buildActivity(PreferenceActivity.class, startIntent()).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, recreated.getDelegate().getLocalNightMode());
    }

    @Test
    public void subScreensOpenFromTheMainScreen() {
        // openFromMain pops back to the main screen when a sub-screen is showing, so these calls
        // can run one after another in the same activity.
        assertTrue(openFromMain("functional") instanceof FunctionalPreferencesFragment);
        assertTrue(openFromMain("notification") instanceof NotificationPreferencesFragment);
        assertTrue(openFromMain("park") instanceof ParkPreferencesFragment);
        PreferenceFragmentCompat navigator = openFromMain("tm_navigator");
        assertTrue(((ListPreference) navigator.findPreference("mapType")).isEnabled());
    }

    @Test
    public void obdSettingIsLockedWhenTheServerUsesTheOnBoardComputer() {
        // Set before the OBD screen is opened, so the screen is built with the server using the
        // on-board distance.
        ServerSettings.setDistDetermination(new ServerSettings.DistDetermination(true));

        PreferenceFragmentCompat obd = openFromMain("obd");

        SwitchPreferenceCompat useObd = obd.findPreference("use_obd");
        assertFalse(useObd.isEnabled());
        ListPreference protocol = obd.findPreference("obd_protocol");
        // The protocol list mirrors ObdProtocols entry for entry, with AUTO as the first entry.
        assertEquals(ObdProtocols.values().length, protocol.getEntries().length);
        assertEquals(ObdProtocols.AUTO.name(), protocol.getEntries()[0].toString());
    }

    @Test
    public void pickedSoundFileIsCopiedAndStored() throws Exception {
        PreferenceFragmentCompat sounds = openFromMain("sound");
        // The sound dialog is added to the parent fragment manager; after the looper idles it is
        // found by its type.
        sounds.findPreference("messageSound").performClick();
        ShadowLooper.idleMainLooper();
        SoundPreferenceDialogFragment dialog = (SoundPreferenceDialogFragment)
                sounds.getParentFragmentManager().getFragments().stream()
                        .filter(fragment -> fragment instanceof SoundPreferenceDialogFragment)
                        .findFirst().get();

        ((RadioButton) dialog.getDialog().findViewById(R.id.preference_sound_file)).performClick();
        // Choosing the file radio starts a GET_CONTENT request for a result. The test then
        // registers a stream for a content Uri and returns that Uri as the result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri audio = Uri.parse("content://media/external/audio/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(audio,
                new ByteArrayInputStream("RIFF".getBytes(StandardCharsets.UTF_8)));
        // After the result, the stored sound must be a file in cacheDir/sounds holding the same
        // four bytes as the registered stream.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(audio));
        ShadowLooper.idleMainLooper();

        File stored = new File(Uri.parse(Preferences.getMessageSound()).getPath());
        // Canonical files are compared so that links or relative segments in the cache path cannot
        // cause a false mismatch.
        assertEquals(new File(activity.getCacheDir(), "sounds").getCanonicalFile(), stored.getParentFile().getCanonicalFile());
        assertTrue(Arrays.equals("RIFF".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(stored.toPath())));
    }

    private static Intent startIntent() {
        // A plain Activity serves as caller so the intent is the one the app's router builds, not
        // one written by hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterMediatorImpl.INSTANCE.navigateToPreferencesMain(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    private PreferenceFragmentCompat openMain() {
        activity = Robolectric.buildActivity(PreferenceActivity.class, startIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        return currentScreen();
    }

    private PreferenceFragmentCompat openFromMain(String key) {
        // Reuses the activity when one is open, and builds it on the first call.
        PreferenceFragmentCompat main = activity == null ? openMain() : currentScreen();
        if (!(main instanceof MainPreferencesFragment)) {
            // Only one back-stack entry is popped, which brings the main screen back only when the
            // current screen sits directly above it.
            activity.getSupportFragmentManager().popBackStackImmediate();
            main = currentScreen();
        }
        main.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        return currentScreen();
    }

    private PreferenceFragmentCompat currentScreen() {
        // A fragment of another type in the container makes the cast throw ClassCastException;
        // null passes through unchanged.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return (PreferenceFragmentCompat) fragment;
    }
}
