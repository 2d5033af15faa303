/*
 * Walks a candidate registration through two screens against a local DispatchServer. The
 * conditions screen shows the server's text and starts CandidateInfoAct, where the driver and car
 * steps are filled in and the worksheet is sent. The test then checks the request body the server
 * recorded and the state code the Candidate singleton reads back. Results arrive asynchronously,
 * so the local idle and waitUntil helpers pump the main looper while polling.
 */
package ru.zenrenix.www.ui;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Candidate.Candidate;

/**
 * The candidate's registration as the authorization screen starts it: the park's conditions, the
 * worksheet's driver and car steps, the request sent to the dispatch-server stand-in, and its
 * state read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CandidateRegistrationTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @Before
    public void startServer() throws Exception {
        server = startDispatchServer();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    @Test
    public void requestReachesTheServerAndItsStateIsReadBack() {
        ConditionOfAdmissionAct conditions = Robolectric.buildActivity(ConditionOfAdmissionAct.class).setup().get();
        TextView condition = conditions.findViewById(R.id.textCondition);
        // The condition text is filled in after setup, so the test waits for any text before
        // comparing it.
        waitUntil(() -> condition.getText().length() > 0);
        assertEquals("Drivers with two years of experience are admitted.", condition.getText().toString());
        conditions.findViewById(R.id.checkAgreement).performClick();
        conditions.findViewById(R.id.btnNext).performClick();
        // The intent the conditions screen started is handed to the next activity, so
        // CandidateInfoAct gets the same extras as in the app.
        Intent next = shadowOf(conditions).getNextStartedActivity();

        CandidateInfoAct info = Robolectric.buildActivity(CandidateInfoAct.class, next).setup().get();
        info.findViewById(R.id.cardViewDriver).performClick();
        // Step changes are handled through the main looper. Idling first makes the step's fields
        // exist before they are filled in.
        idle();
        ((EditText) info.findViewById(R.id.editFullname)).setText("Oleg Sidorov");
        ((EditText) info.findViewById(R.id.editPhone)).setText("79001112233");
        info.findViewById(R.id.btnNext).performClick();
        // No attribute is picked: the driver goes on without.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) info.findViewById(R.id.editCarMark)).setText("Lada");
        ((EditText) info.findViewById(R.id.editCarModel)).setText("Vesta");
        ((EditText) info.findViewById(R.id.editGosnumber)).setText("A123BC");
        info.findViewById(R.id.btnNext).performClick();
        idle();
        // The final Next on the car step sends the worksheet, which the server then records in its
        // candidate requests.
        info.findViewById(R.id.btnNext).performClick();

        waitUntil(() -> !server.getCandidateRequests().isEmpty());
        assertTrue(server.getCandidateRequests().get(0).contains("\"name\":\"Oleg Sidorov\""));
        // The state is asked for only once the candidate is marked as created.
        waitUntil(() -> Candidate.INSTANCE.isCandidateCreated());

        List<Integer> results = new ArrayList<>();
        // The listener records only the code. The list lets the lambda hand the value out of the
        // callback to the waiting test.
        Candidate.INSTANCE.setCandidateListener((code, result) -> results.add(code));
        Candidate.INSTANCE.getCandidateInfo();
        waitUntil(() -> !results.isEmpty());
        // New, its photos not sent yet.
        assertEquals(6, (int) results.get(0));
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checks the condition first, so one that already holds returns without idling. Otherwise it
     * idles the main looper and sleeps 20 ms per round for up to 10 seconds. A timeout or an
     * interrupt fails the test with an AssertionError.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
