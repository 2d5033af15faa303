/*
 * Adds ReferralSystemFragment straight to a MainActivity's content view with commitNow, so its
 * view exists at once. It waits until the drivers-invited text shows the server's count, then
 * checks the earnings, code, owner reward and invited-driver priority texts. Expected amounts are
 * built with String.format in the default locale plus the server's currency name, so they follow
 * that locale's decimal separator.
 */
package ru.zenrenix.www.referralsystem;

import static org.junit.Assert.assertEquals;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.referralsystem.screen.presentation.ReferralSystemFragment;
import ru.zenrenix.www.ui.MainActivity;

/** The referral-system screen, shown by the main screen, with driver 101 logged in at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReferralSystemFragmentTest extends LoggedInTest {

    @Test
    public void screenShowsTheSettingsAndStatisticsOfTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReferralSystemFragment fragment = new ReferralSystemFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.requireView();
        TextView invited = view.findViewById(R.id.text_drivers_invited);

        waitUntil(() -> invited.getText().toString().equals("Drivers invited: 2"));
        String currency = " " + ServerSettings.getCurrencyName();
        assertEquals(String.format("You earned: %.2f", 240.5f) + currency,
                ((TextView) view.findViewById(R.id.text_you_earned)).getText().toString());
        assertEquals("REF-101", ((TextView) view.findViewById(R.id.edit_text_referral_code)).getText().toString());
        View owner = view.findViewById(R.id.layout_referral_owner);
        // %% prints a literal percent sign, so 5f and 100f give "5.0% + 100.00" when the decimal
        // separator is a point, before the currency and the order limit.
        assertEquals(String.format("%.1f%% + %.2f", 5f, 100f) + currency + " (up to 10 orders)",
                ((TextView) owner.findViewById(R.id.text_reward_value)).getText().toString());
        View invitedDriver = view.findViewById(R.id.layout_invited_driver);
        assertEquals("2 for 30 min", ((TextView) invitedDriver.findViewById(R.id.text_dynamic_priority_value)).getText().toString());
    }
}
