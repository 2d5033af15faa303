/*
 * Horizontal pair of labels whose text colour shows two on/off states. The constructor adds the
 * location label and then the connection label, in that order on screen. Each update method
 * colours one label with state_on or state_lost.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.zenrenix.www.R;

/**
 * Two marks of the driver's state: the location and the link to the server, each green while
 * present and red while lost.
 */
public class StateView extends LinearLayout {
    private final TextView location;
    private final TextView connection;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        location = addState(R.string.state_location);
        connection = addState(R.string.state_connection);
    }

    private TextView addState(int textRes) {
        TextView state = new TextView(getContext());
        state.setText(textRes);
        // Padding is in raw pixels, 8 on the left and 8 on the right.
        state.setPadding(8, 0, 8, 0);
        addView(state);
        return state;
    }

    /**
     * The Boolean is unboxed for setState, so a null argument throws NullPointerException. Until
     * the first call, a label keeps the TextView's default colour.
     */
    public void updateLocationState(Boolean isAvailable) {
        setState(location, isAvailable);
    }

    public void updateConnectionState(Boolean isConnected) {
        setState(connection, isConnected);
    }

    private void setState(TextView state, boolean isOn) {
        state.setTextColor(ContextCompat.getColor(getContext(), isOn ? R.color.state_on : R.color.state_lost));
    }
}
