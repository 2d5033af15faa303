/*
 * Stores two account operations in AccountsStorage, opens OperationInfoAct at index 1 through show
 * from a plain activity, and checks that textTop holds the formatted time of the page shown. It
 * then turns the pager to page 0, checks the time again and looks for the operation's name among
 * the pager's pages.
 */
package ru.zenrenix.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Accounts.AccountOperation;
import ru.zenrenix.www.Storage.Accounts.AccountsStorage;
import ru.zenrenix.www.utils.Utils;

/** An account operation's details, as the operations list opens them: one page an operation. */
@RunWith(RobolectricTestRunner.class)
public class OperationInfoActTest {

    @Test
    public void anOperationTappedShowsItsDetails() {
        // The last constructor argument is the unix time passed to unixDateTime2Text below:
        // 1765960200 for index 0 and 1765963800 for index 1.
        ArrayList<AccountOperation> operations = new ArrayList<>(List.of(
                new AccountOperation("Order 17", "Fare", 0, 450, 800.5, 1765960200),
                new AccountOperation("Fee", "", 1, 50, 1250.5, 1765963800)));
        AccountsStorage.INSTANCE.setOperations(operations);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 opens on the second operation, "Fee", so textTop starts with its time,
        // 1765963800.
        OperationInfoAct.show(list, 1);

        OperationInfoAct activity = Robolectric.buildActivity(OperationInfoAct.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Idling lets the pager build its pages and fill textTop before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewPagerOperations);
        assertEquals(Utils.unixDateTime2Text(activity, 1765963800), ((TextView) activity.findViewById(R.id.textTop)).getText().toString());

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Utils.unixDateTime2Text(activity, 1765960200), ((TextView) activity.findViewById(R.id.textTop)).getText().toString());
        List<String> names = new ArrayList<>();
        // The pager may hold more pages than the shown one as children, so names of all children
        // are gathered and only presence is asserted.
        for (int i = 0; i < pager.getChildCount(); i++) {
            names.add(((TextView) pager.getChildAt(i).findViewById(R.id.textOperName)).getText().toString());
        }
        assertTrue(names.contains("Order 17"));
    }
}
