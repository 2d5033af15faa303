/*
 * Drives FcmService.onMessageReceived with a news push and checks both routes it takes. With no
 * main screen marked open, the work that follows posts one notification whose content intent opens
 * FcmMessageActivity, which shows the header and a reformatted change_time. With MainActivity
 * marked created on the lifecycle callbacks, the push instead ends as a BROADCAST_FCM_ACTION
 * broadcast limited to the app's own package. The second test clears that mark in a finally block
 * so it does not carry into later tests.
 */
package ru.zenrenix.www.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;

import dagger.hilt.android.EntryPointAccessors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zenrenix.www.R;
import ru.zenrenix.www.fcm.service.FcmProvider;
import ru.zenrenix.www.fcm.service.FcmService;
import ru.zenrenix.www.fcmmessage.presentation.FcmMessageActivity;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks;

/**
 * A news push while the app's main screen is closed: the worker shows a notification whose tap
 * opens the pushed news in FcmMessageActivity. While it is open, the push goes to its receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void newsPushOpensFcmMessageActivity() {
        pushNews();

        NotificationManager notifications = application.getSystemService(NotificationManager.class);
        // The notification is posted from background work, so the test polls until exactly one is
        // shown.
        waitUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The shadow hands back the intent saved inside the content PendingIntent, which is what a
        // tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FcmMessageActivity.class.getName(), tap.getComponent().getClassName());

        // setup() runs create, start and resume, so the views are filled from the intent.
        FcmMessageActivity activity = Robolectric.buildActivity(FcmMessageActivity.class, tap).setup().get();
        assertEquals("Road works", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        // The pushed change_time is shown day first with dots and without seconds.
        assertEquals("02.01.2026 08:30", ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
    }

    @Test
    public void aPushWhileTheMainScreenIsOpenGoesToThisAppAlone() {
        // The worker asks the application WorkManager started with, which an earlier test may have made.
        Context workContext = ((WorkManagerImpl) WorkManager.getInstance(application)).getApplicationContext();
        // The callbacks are fetched through FcmProvider from that same context rather than from
        // application.
        MyActivityLifecycleCallbacks screens = EntryPointAccessors.fromApplication(workContext, FcmProvider.class).getActivityLifecycleCallbacks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // The activity is only built, not set up; calling onActivityCreated by hand marks the main
        // screen open without running its lifecycle.
        screens.onActivityCreated(main, null);
        try {
            pushNews();

            // The broadcast comes from the background work, so the test polls for it.
            waitUntil(() -> shadowOf(application).getBroadcastIntents().stream()
                    .anyMatch(intent -> "BROADCAST_FCM_ACTION".equals(intent.getAction())));
            // A package set on the intent keeps the broadcast inside this app.
            assertEquals(application.getPackageName(), shadowOf(application).getBroadcastIntents().stream()
                    .filter(intent -> "BROADCAST_FCM_ACTION".equals(intent.getAction())).findFirst().get().getPackage());
        } finally {
            // Without this call the callbacks would still count the main screen as open in later
            // tests that share that context.
            screens.onActivityDestroyed(main);
        }
    }

    /** A news push, as Firebase hands it to the app's service. */
    private static void pushNews() {
        Bundle data = new Bundle();
        data.putString("type", "driver_news");
        data.putString("header", "Road works");
        data.putString("body", "Lenin street is closed, see https://example.org/map");
        data.putString("change_time", "2026-01-02T08:30:00");
        // The service is created as Android would create it, then handed a RemoteMessage built
        // from the bundle.
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }
}
