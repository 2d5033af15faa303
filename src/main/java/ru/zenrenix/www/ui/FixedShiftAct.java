/*
 * A standalone screen that reads ShiftManager once, in onCreate, and shows whether the driver is
 * on shift, using the same layout as MyShiftFragment. show() starts it from any context.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.ShiftManager;

/**
 * The driver's shift where the dispatchers set the shifts (ServerSettings.isUseFixedShifts):
 * whether he is on shift.
 */
public class FixedShiftAct extends CommonAct {

    public static void show(Context context) {
        context.startActivity(new Intent(context, FixedShiftAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preference theme is set before super.onCreate so that the views inflated afterwards
        // take that theme.
        setTheme(Preferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_shift);
        ((TextView) findViewById(R.id.tv_shift_state))
                .setText(ShiftManager.getOnShift() ? R.string.s_on_shift : R.string.s_not_on_shift);
    }
}
