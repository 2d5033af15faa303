/*
 * Shows whether ShiftManager reports the driver on shift. It redraws when its view is created and
 * on each update() call, and it passes Back to the main screen's menu.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.ui.MainActivity;

/**
 * The driver's shift, opened from the menu: whether he is on shift.
 */
public class MyShiftFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shift, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        update();
    }

    @Override
    public void update() {
        // update() can be called when there is no view, and then it does nothing; the state is
        // read again when the next view is created.
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_shift_state))
                    .setText(ShiftManager.getOnShift() ? R.string.s_on_shift : R.string.s_not_on_shift);
        }
    }

    @Override
    public boolean backKeyDown() {
        // If no listener takes Back, the main screen's more() answers.
        return super.backKeyDown() || ((MainActivity) requireActivity()).more();
    }
}
