package ru.zenrenix.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.R;

/**
 * The balance screen as the menu's balance row opens it: while the payment gateway may not be
 * used, no virtual account can be added.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverBalanceActTest {

    @Test
    public void balanceScreenOffersNoVirtualAccountWithoutTheGateway() {
        Application application = RuntimeEnvironment.getApplication();
        // As before a dispatch server allows the gateway (an earlier login in this JVM may have).
        PayGateAPI.isCanUse = false;
        Activity menuHost = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DriverBalanceAct.show(menuHost));
        Intent started = shadowOf(application).getNextStartedActivity();

        DriverBalanceAct activity = Robolectric.buildActivity(DriverBalanceAct.class, started).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Balance", ((TextView) activity.findViewById(R.id.textTop)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnNewVirtualAccount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.includeVirtualAccount).getVisibility());
    }
}
