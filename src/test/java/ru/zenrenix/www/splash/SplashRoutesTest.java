/*
 * Covers StartActivity's routes. These are re-enabling the permission button after a denial,
 * sending a saved login to MainActivity, and prompting an update when the server's data says
 * version 2. They also cover recovering from a database file with version 99. launch saves a
 * login, grants the storage permission and overlay setting, starts the splash from a launcher
 * intent, and creates TMService from the recorded start. The After hook disconnects the shared
 * Network and closes any server a test started.
 */
package ru.zenrenix.www.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.splash.presentation.StartActivity;
import ru.zenrenix.www.ui.AuthorizationAct;
import ru.zenrenix.www.ui.MainActivity;

/** The splash's routes from the launcher: the storage permission, a saved login, an old version, a broken database. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Set only by tests that need a server; the After hook closes it only when it is set.
     */
    private DispatchServer server;

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void allowButtonWorksAgainAfterARefusal() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Button button = activity.findViewById(R.id.button_get_permissions);
        button.performClick();
        // The click requests permissions. The shadow records that request so the test can answer
        // it with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling runs the UI updates posted by the permission result before the button state is
        // read.
        ShadowLooper.idleMainLooper();

        assertTrue(button.isEnabled());
    }

    @Test
    public void savedLoginStartsAtTheMainScreen() throws Exception {
        server = startDispatchServer();

        StartActivity activity = launch();
        // The next activity is started asynchronously, so the test polls with peek, which leaves
        // the intent in place for getNextStartedActivity.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldVersionGetsTheUpdatePrompt() throws Exception {
        // A temporary copy of the server data replaces only the line starting with "version|", so
        // every other line is served unchanged.
        Path data = Files.createTempFile("dispatch-data", ".txt");
        Files.write(data, Files.readAllLines(Paths.get("stubs/dispatch-server/dispatch-data.txt")).stream()
                .map(line -> line.startsWith("version|") ? "version|2" : line).collect(Collectors.toList()));
        server = new DispatchServer(0, data);
        // commit writes synchronously, so the address and port are stored before the splash
        // starts.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("address", "127.0.0.1").putString("port", String.valueOf(server.getPort())).commit();

        StartActivity activity = launch();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SPLASH_UPDATE_APPLICATION") != null);
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SPLASH_UPDATE_APPLICATION");
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The login screen, then the store over it.
        assertEquals(AuthorizationAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Started intents are consumed in order, so after the login screen's intent this call
        // returns the store intent.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ru.zenrenix.www", store.getDataString());
    }

    @Test
    public void aDatabaseThatCannotBeOpenedIsDroppedOnOk() {
        File file = application.getDatabasePath(AppDatabase.NAME);
        file.getParentFile().mkdirs();
        // The file at the app database's path is given user_version 99, and the splash is expected
        // to report it under SPLASH_DATABASE_CRASHED.
        SQLiteDatabase newer = SQLiteDatabase.openOrCreateDatabase(file, null);
        newer.setVersion(99);
        newer.close();
        // The same grants as launch, so the splash does not stop at its permission screen.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SPLASH_DATABASE_CRASHED");
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // After OK the splash goes to the login screen.
        assertEquals(AuthorizationAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash from the launcher with driver 101's login saved and its permissions given; its service started. */
    private StartActivity launch() {
        // Driver 101 with a password and car 7 make up the saved login the splash finds.
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // A launcher intent, as when the app is opened from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Robolectric only records the service start, so TMService is created from the recorded
        // intent to run its onCreate.
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        return activity;
    }
}
