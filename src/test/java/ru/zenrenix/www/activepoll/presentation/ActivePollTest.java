/*
 * Logs driver 121 into a test DispatchServer through TMService, waits for poll type 5 and the
 * login news, and then opens MainActivity and follows the poll screens it starts. The first
 * ActivePollActivity is checked for its title and message, then answered with a variant and a
 * comment. The test waits until the server holds the answer and the screen is finishing, and then
 * expects the second poll's screen. nextPoll reads MainActivity's recorded starts and drops any
 * that are not poll screens. The @After method uses the server field set by the test.
 */
package ru.zenrenix.www.activepoll.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.ui.MainActivity;

/** The two polls the stand-in puts to driver 121 at his login, one after the other, answered on their screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivePollTest {

    /**
     * The Robolectric application: its shadow yields the recorded service start, and it is the
     * context for MainActivity's intent.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @After
    public void stop() throws Exception {
        // Network is a shared singleton, so its connection is dropped before the server goes away.
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void thePollsFromTheServerOpenInTurnAndTheAnswerReachesTheServer() throws Exception {
        server = startDispatchServer();
        Preferences.setLogin("121");
        Preferences.setPassword("answer", false);
        Preferences.setCarId("7");
        // Core.startService only requests the start; Robolectric records it instead of running the
        // service.
        Core.startService();
        // The recorded service intent is used to build and create TMService, which performs the
        // login with the credentials stored above.
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        // The test waits until Core holds a poll type for key 5.
        waitUntil(() -> Core.getPollType(5) != null);
        LoggedInTest.waitForLoginNews(application);
        // MainActivity is built with an explicit intent; it is the activity that starts the poll
        // screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class)).setup().get();

        // nextPoll blocks until MainActivity has started the first ActivePollActivity.
        ActivePollActivity screen = Robolectric.buildActivity(ActivePollActivity.class, nextPoll(main)).setup().get();
        assertEquals("Service quality", screen.getSupportActionBar().getTitle().toString());
        assertEquals("How was your shift today?", ((TextView) screen.findViewById(R.id.text_poll_message)).getText().toString());
        RadioGroup variants = screen.findViewById(R.id.group_poll_variants);
        // Clicking the second radio child selects that variant.
        variants.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.edit_poll_comment)).setText("Late client");
        screen.findViewById(R.id.button_poll_send).performClick();

        // The match is on the exact string the server stores for this answer and comment.
        waitUntil(() -> server.getPollAnswers().contains("31|2|Late client"));
        // Sending the answer finishes the poll screen.
        assertTrue(screen.isFinishing());
        // The second poll, which came while the first was open, opens now.
        ActivePollActivity second = Robolectric.buildActivity(ActivePollActivity.class, nextPoll(main)).setup().get();
        // The second poll came in while the first was open and starts only now, with its own
        // title.
        assertEquals("Car check", second.getSupportActionBar().getTitle().toString());
    }

    /** The poll screen the main screen opens next. */
    private static Intent nextPoll(MainActivity main) {
        // The one-element array lets the lambda store its result, since a captured local variable
        // cannot be reassigned.
        Intent[] poll = new Intent[1];
        waitUntil(() -> {
            // Each call takes one recorded start off the queue, so intents for other screens are
            // dropped for good.
            Intent next = shadowOf(main).getNextStartedActivity();
            // Implicit intents have no component, so the check for null comes before the class
            // name is compared.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(ActivePollActivity.class.getName())) {
                // Once a poll intent is stored, the lambda returns true and waitUntil stops
                // calling it.
                poll[0] = next;
            }
            return poll[0] != null;
        });
        return poll[0];
    }
}
