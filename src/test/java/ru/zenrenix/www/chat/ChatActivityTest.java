/*
 * Before each test, logs driver 101 into a fresh DispatchServer, waits for the first authorisation
 * result, and opens the app's Room database with main-thread queries allowed. After each test it
 * closes the database, the connection and the server. The tests insert messages straight through
 * the DAOs and then check several screens: ChatActivity's day headers, sending and templates; the
 * inbox fragment's counts and rows; a dispatcher message arriving through TMService that is
 * stored, notified and answered; a new conversation opened by driver name; and the message
 * settings. settingsScreen and rowText are lookup helpers for these checks.
 */
package ru.zenrenix.www.chat;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import dispatchserver.DispatchServer;
import io.reactivex.disposables.Disposable;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.addcategorymessage.presentation.AddCategoryMessageActivity;
import ru.zenrenix.www.categorymessages.presentation.CategoryMessagesFragment;
import ru.zenrenix.www.chat.presentation.ChatActivity;
import ru.zenrenix.www.chat.presentation.ChatFabricsKt;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity;
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity;
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProviderImpl;
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate;
import ru.zenrenix.www.core.presentation.notification.receiver.ChatNotificationReceiver;
import ru.zenrenix.www.messagedialog.MessageDialogFragment;
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivity;
import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.templatemessages.presentation.TemplateMessagesActivity;

/**
 * The dispatchers' chat as the inbox opens it, for a driver logged in on the stand-in: stored
 * messages grouped by day, and a sent text stored for the server; the inbox of the Messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The Robolectric application: it is the database context, the receiver's host and the source
     * of shadows for notifications and broadcasts.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Created in logIn and closed in stop, so each test gets its own server.
     */
    private DispatchServer server;

    /**
     * Built in logIn against the same database name the app uses, so the screens read the rows
     * these tests write.
     */
    private AppDatabase database;

    /**
     * Runs before every test: it logs in and waits for the outcome before the database is opened.
     */
    @Before
    public void logIn() throws Exception {
        server = startDispatchServer();
        // The list collects isSuccess from each authorisation result the subscription sees.
        List<Boolean> results = new ArrayList<>();
        Disposable subscription = Core.observeWrongAuthorization().subscribe(result -> results.add(result.isSuccess()));
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        // connect starts the login with the login, password and car id set just above.
        Preferences.connect();
        // The wait ends on the first result of either kind, success or failure.
        waitUntil(() -> !results.isEmpty());
        // The subscription is disposed so that later results, such as from a service login, are
        // not collected.
        subscription.dispose();
        // allowMainThreadQueries is needed because the tests call the DAOs directly on the test
        // thread.
        database = Room.databaseBuilder(application, AppDatabase.class, AppDatabase.NAME)
                .allowMainThreadQueries().build();
    }

    @After
    public void stop() throws Exception {
        // The order is database, then Network singleton, then server, so no open connection
        // outlives the server.
        database.close();
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void messagesAreGroupedByDayAndASentTextIsStored() {
        // The user row for login 101 gives the local id that the message rows refer to.
        long userId = database.getUserDao().getUser(101).getId();
        long operatorId = database.getOperatorDao().getOperatorInstance("Olga").getId();
        // Subtracting one day from now places the two messages on two different days.
        LocalDateTime now = LocalDateTime.now();
        database.getChatOperatorDao().insertIncomingMessage(
                new OperatorIncomingMessageEntity(0, now.minusDays(1), "yesterday", false, 1, operatorId, userId));
        database.getChatOperatorDao().insertIncomingMessage(
                new OperatorIncomingMessageEntity(0, now, "today", false, 2, operatorId, userId));

        // The inbox opens it from its activity.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // showOperatorsChat starts ChatActivity from the host; Robolectric records the intent,
        // which is read below.
        ChatFabricsKt.showOperatorsChat(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A day header above each of the two messages.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);

        activity.getBinding().editTextMessage.setText("On my way");
        activity.getBinding().buttonSendMessage.performClick();
        // The sent text is stored as an outgoing message that has not been delivered;
        // blockingFirst reads the stream's first emission.
        waitUntil(() -> database.getChatOperatorDao().getNotDeliveredOutComingMessages(userId)
                .blockingFirst().stream().anyMatch(message -> message.getText().equals("On my way")));
        // After the chat has been opened, no operator message is left unread.
        assertEquals(0, database.getChatOperatorDao().getIncomingMessages(userId).blockingFirst().stream()
                .filter(message -> !message.getOperatorIncomingMessageEntity().isRead()).count());

        // A template picked on the templates screen takes the place of the text.
        activity.getBinding().buttonTemplate.performClick();
        // receiveResult hands back RESULT_OK with the TEMPLATE extra, as the templates screen
        // would.
        Intent templates = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(templates, android.app.Activity.RESULT_OK,
                new Intent().putExtra(TemplateMessagesActivity.TEMPLATE, "Five minutes"));
        // The template replaces the text typed earlier.
        assertEquals("Five minutes", activity.getBinding().editTextMessage.getText().toString());
    }

    @Test
    public void theInboxShowsEachConversationWithItsUnreadCountAndOpensIt() {
        long userId = database.getUserDao().getUser(101).getId();
        long operatorId = database.getOperatorDao().getOperatorInstance("Olga").getId();
        long driverId = database.getDriverDao().getDriverInstance("Ivan").getId();
        LocalDateTime now = LocalDateTime.now();
        database.getChatSystemDao().insertIncomingMessage(
                new SystemIncomingMessageEntity(0, now.minusHours(1), "Shift opens", true, 1, userId));
        database.getChatOperatorDao().insertIncomingMessage(
                new OperatorIncomingMessageEntity(0, now.minusMinutes(5), "Where are you?", false, 2, operatorId, userId));
        database.getChatOperatorDao().insertIncomingMessage(
                new OperatorIncomingMessageEntity(0, now.minusMinutes(4), "Call me", false, 3, operatorId, userId));
        database.getChatDriverDao().insertIncomingMessage(
                new DriverIncomingMessageEntity(0, now, "Hi", false, 4, driverId, userId));

        // The fragment is added with commitNow so its view exists at once and the list can be
        // looked up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoryMessagesFragment.Companion.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerview);
        // News, system, dispatchers, all drivers, Ivan.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list makes RecyclerView create its row views, so rows can
        // be read by child index.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Row 2 is the dispatchers' row: two operator messages give the count "2", and the later
        // one, "Call me", is shown last.
        assertEquals("2", rowText(list, 2, R.id.textNotReadAmount));
        assertEquals("Call me", rowText(list, 2, R.id.textLastMessage));
        // The system row's unread-count view is hidden.
        assertEquals(android.view.View.GONE, list.getChildAt(1).findViewById(R.id.textNotReadAmount).getVisibility());
        assertEquals("Ivan", rowText(list, 4, R.id.textCategoryName));
        assertEquals("1", rowText(list, 4, R.id.textNotReadAmount));

        // Clicking Ivan's row starts ChatActivity with his name as the title extra.
        list.getChildAt(4).performClick();
        assertEquals("Ivan", shadowOf(host).getNextStartedActivity().getStringExtra(ChatActivity.ARGUMENT_TITLE));
    }

    @Test
    public void aDispatcherMessageIsStoredAndNotifiedAndTheReplyIsDelivered() {
        // MainActivity's receiver; the service hosts the controllers and logs in again.
        application.registerReceiver(new ChatNotificationReceiver(application,
                new NotificationDelegate(application), new SoundEventProviderImpl(application)),
                new IntentFilter("BROADCAST_CHAT_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        // The logIn connection is dropped so that the service's own login handles the incoming
        // message.
        Network.getInstance().disconnect();
        // The service is built and created directly, without a recorded start intent.
        Robolectric.buildService(TMService.class).create();
        long userId = database.getUserDao().getUser(101).getId();

        // The server lists message 901 as delivered once the app has received it.
        waitUntil(() -> server.getDeliveredChatMessages().contains(901));
        assertEquals("Please call the office", database.getChatOperatorDao().getIncomingMessages(userId)
                .blockingFirst().get(0).getOperatorIncomingMessageEntity().getText());
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits for exactly one notification posted for the message.
        waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        // Only this app's receivers get the message.
        assertEquals(application.getPackageName(), shadowOf(application).getBroadcastIntents().stream()
                .filter(intent -> "BROADCAST_CHAT_ACTION".equals(intent.getAction())).findFirst().get().getPackage());

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ChatFabricsKt.showOperatorsChat(host);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        activity.getBinding().editTextMessage.setText("Calling now");
        activity.getBinding().buttonSendMessage.performClick();
        // The server receives the reply under the string it records for it.
        waitUntil(() -> server.getReceivedChatMessages().contains("1/0/Calling now"));
        // The reply is stored as delivered, with the remote id 1001 from the server.
        waitUntil(() -> database.getChatOperatorDao().getOutComingMessages(userId).blockingFirst().stream()
                .anyMatch(message -> message.isDelivered() && message.getRemoteId() == 1001));
    }

    @Test
    public void aNewConversationFromTheInboxOpensTheChatWithTheDriverNamed() {
        // The service's chat controller takes the chat settings from the stand-in.
        Network.getInstance().disconnect();
        // The service's chat controller reads the chat settings from the server after its own
        // login.
        Robolectric.buildService(TMService.class).create();
        // The inbox is opened only once the all-drivers setting is on.
        waitUntil(ServerSettings::isAllDriversMessages);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoryMessagesFragment.Companion.newInstance()).commitNow();
        // The add button starts AddCategoryMessageActivity, which is recorded and built below.
        host.findViewById(R.id.buttonAdd).performClick();

        AddCategoryMessageActivity activity = Robolectric.buildActivity(AddCategoryMessageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The dispatchers and all drivers.
        assertEquals(2, activity.getBinding().recyclerview.getAdapter().getItemCount());
        // The add button stays disabled until a driver name has been typed.
        assertFalse(activity.getBinding().buttonAddDialog.isEnabled());
        // The surrounding spaces are trimmed: " Petr " becomes "Petr", both in the title extra and
        // in the stored driver.
        activity.getBinding().editTextDriverName.setText(" Petr ");
        activity.getBinding().buttonAddDialog.performClick();

        // The screen finishes after starting the chat with the driver it names.
        waitUntil(activity::isFinishing);
        assertEquals("Petr", shadowOf(activity).getNextStartedActivity().getStringExtra(ChatActivity.ARGUMENT_TITLE));
        assertEquals("Petr", database.getDriverDao().getDriver("Petr").getName());
    }

    @Test
    public void theMessageSettingsKeepTheAutoDeleteTimeAndDeleteAllMessages() {
        long userId = database.getUserDao().getUser(101).getId();
        long driverId = database.getDriverDao().getDriverInstance("Ivan").getId();
        database.getChatDriverDao().insertIncomingMessage(
                new DriverIncomingMessageEntity(0, LocalDateTime.now(), "Hi", false, 4, driverId, userId));
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The caller's recorded start gives the intent for PreferenceActivity.
        RouterMediatorImpl.INSTANCE.navigateToPreferencesMain(caller);
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Idling the main looper runs the posted fragment transaction, so the settings fragment
        // exists.
        ShadowLooper.idleMainLooper();
        // The "message" preference swaps a nested screen into the same container, so
        // settingsScreen is read again afterwards.
        settingsScreen(settings).findPreference("message").performClick();
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat messages = settingsScreen(settings);

        EditTextPreference autoDelete = messages.findPreference("auto_delete_message_time");
        // setText stores 12, which Preferences returns at once, and the summary is formatted from
        // the string resource with 12.
        autoDelete.setText("12");
        assertEquals(12, Preferences.getAutoDeleteMessageTime());
        assertEquals(settings.getString(R.string.pref_use_auto_delete, 12), autoDelete.getSummary());

        // The click shows a MessageDialogFragment under the tag checked below, once the looper has
        // been idled.
        messages.findPreference("delete_all_message").performClick();
        ShadowLooper.idleMainLooper();
        MessageDialogFragment dialog = (MessageDialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("DELETE_MESSAGES_REQUEST_CODE");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes Ivan's conversation, which was inserted above.
        waitUntil(() -> database.getChatDriverDao().getIncomingMessages(userId, driverId).blockingFirst().isEmpty());
    }

    /**
     * Returns the fragment currently in the settings container; any other fragment type fails the
     * cast.
     */
    private static PreferenceFragmentCompat settingsScreen(PreferenceActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /**
     * Row is a child index, which is valid only after the list has been laid out; a missing view
     * id gives a NullPointerException.
     */
    private static String rowText(RecyclerView list, int row, int viewId) {
        return ((android.widget.TextView) list.getChildAt(row).findViewById(viewId)).getText().toString();
    }
}
