/*
 * Hosts two fragments in NewsActivity after a logged-in setup and checks what each hands on.
 * SimpleMapPointPicker gets a request code and a point; when its action button is tapped, it
 * returns that point as a fragment result keyed by the request code and removes itself.
 * AlarmFromDriversFragment shows its crew code, name and phone. On its navigator button it starts
 * MapActivity with a route whose first point is the crew code at the alarm's latitude.
 */
package ru.zenrenix.www.map.mappointpickersimple;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.R;
import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.alarmfromdrivers.AlarmFromDriversFragment;
import ru.zenrenix.www.core.presentation.map.MapPointParcelable;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.news.presentation.NewsActivity;
import ru.zenrenix.www.ui.MapActivity;

/** The new map screens shown by a host: the point picker answers its caller, the alarm of a driver leads to him. */
@RunWith(RobolectricTestRunner.class)
public class SimpleMapPointPickerTest extends LoggedInTest {

    @Test
    public void pickerReturnsThePointAndTheAlarmRoutesToTheDriver() {
        // NewsActivity serves only as an activity with a support fragment manager to host the
        // fragments.
        NewsActivity host = Robolectric.buildActivity(NewsActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        List<Bundle> results = new ArrayList<>();
        // The listener is tied to the host's lifecycle, which is resumed after setup(), so results
        // are delivered at once.
        fragments.setFragmentResultListener("PICK_POINT", host, (key, result) -> results.add(result));
        Bundle arguments = new Bundle();
        // The request code names the key the result is sent under, matching the listener's key.
        arguments.putString(SimpleMapPointPicker.ARGUMENT_REQUEST_CODE, "PICK_POINT");
        arguments.putParcelable(SimpleMapPointPicker.ARGUMENT_MAP_POINT, new MapPointParcelable("", 55.75, 37.62));
        SimpleMapPointPicker picker = new SimpleMapPointPicker();
        show(fragments, picker, arguments);

        picker.getBinding().buttonAction.performClick();
        // This runs the picker's pending removal so the check below sees it gone.
        fragments.executePendingTransactions();
        assertEquals(new MapPointParcelable("", 55.75, 37.62),
                results.get(0).getParcelable(SimpleMapPointPicker.RESULT_MAP_POINT));
        // The picker was added under tag shown, so no fragment under that tag means it has removed
        // itself.
        assertEquals(null, fragments.findFragmentByTag("shown"));

        arguments = new Bundle();
        arguments.putString(AlarmFromDriversFragment.ARGUMENT_CREW_CODE, "C-12");
        arguments.putString(AlarmFromDriversFragment.ARGUMENT_DRIVER_NAME, "Anna");
        arguments.putString(AlarmFromDriversFragment.ARGUMENT_DRIVER_PHONE, "+7 900");
        // The coordinates are passed as floats.
        arguments.putFloat(AlarmFromDriversFragment.ARGUMENT_LATITUDE, 55.7f);
        arguments.putFloat(AlarmFromDriversFragment.ARGUMENT_LONGITUDE, 37.5f);
        AlarmFromDriversFragment alarm = new AlarmFromDriversFragment();
        show(fragments, alarm, arguments);
        assertEquals(host.getString(R.string.s_message_driver_alarm, "C-12", "Anna", "+7 900"),
                ((TextView) alarm.requireView().findViewById(R.id.text_message)).getText().toString());
        alarm.requireView().findViewById(R.id.button_navigator).performClick();
        Intent navigator = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), navigator.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<RoutePoint> route = (List<RoutePoint>) navigator.getSerializableExtra("route");
        assertEquals("C-12", route.get(0).name);
        // 55.7f widened to double is about 55.70000076, not 55.7, hence the tolerance.
        assertEquals(55.7, route.get(0).lat, 0.0001);
    }

    private static void show(FragmentManager fragments, Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        // The fragment is added over the activity's content view under tag shown, with a
        // back-stack entry.
        fragments.beginTransaction().add(android.R.id.content, fragment, "shown").addToBackStack(null).commit();
        // Running the transaction now makes the fragment's view exist before the test reads or
        // clicks it.
        fragments.executePendingTransactions();
    }
}
