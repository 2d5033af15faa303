package ru.zenrenix.www.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ru.zenrenix.www.Network.NetworkLoginTest.onFixedPort;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import paygateserver.PayGateServer;
import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccountManager;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MainActivity;

/**
 * The new SBP account screen, shown by the main screen with driver 101 logged in: an empty phone is
 * refused; a phone makes an account at the payment gateway stand-in (VirtualAccountManager.create),
 * the driver is told of it, the account is listed, and the main screen returns to the More tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVirtualAccountTest extends LoggedInTest {

    @Test
    public void emptyPhoneIsRefusedAndAPhoneMakesAnAccountAtTheGateway() throws Exception {
        try (PayGateServer gateway = onFixedPort(() -> new PayGateServer(PayGateServer.PORT))) {
            waitUntil(PayGateAPI::isCanUse);
            createAccount();
        }
    }

    private void createAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewVirtualAccount fragment = new NewVirtualAccount();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText phone = fragment.requireView().findViewById(R.id.et_phone);

        phone.setText("  ");
        fragment.requireView().findViewById(R.id.btn_registration).performClick();
        waitUntil(() -> ShadowToast.showedToast(application.getString(R.string.set_field)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MENU"));

        ShadowToast.reset();
        phone.setText("89001234567");
        fragment.requireView().findViewById(R.id.btn_registration).performClick();
        waitUntil(() -> ShadowToast.showedToast(application.getString(R.string.virtual_account_connect_success)));
        // The list the gateway gives back after the creation holds the account it made.
        waitUntil(() -> VirtualAccountManager.virtualAccountsSubject.getValue().size() == 1);
        assertEquals("va-1", VirtualAccountManager.virtualAccountsSubject.getValue().get(0).id);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MENU"));
    }
}
