/*
 * Vertical list that rebuilds one inflated row per crew state on each setList call. It keeps every
 * row's enabled flag in step with its own.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.CrewState;

/**
 * The crew states as rows, the current one selected; each row carries its CrewState as tag.
 */
public class MenuStateList extends LinearLayout {

    public MenuStateList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MenuStateList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(ArrayList<CrewState> list, View.OnClickListener listener) {
        // Rows from an earlier call are dropped first, so a new call replaces the list rather than
        // appending to it. An empty list leaves no rows.
        removeAllViews();
        for (CrewState state : list) {
            // The row is inflated with this list as parent only to get its layout params;
            // attachToRoot is false, so addView below attaches it.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.row_menu_state, this, false);
            row.setText(state.name);
            row.setTag(state);
            row.setSelected(state.current);
            // A row built while the list is disabled starts out disabled, just as setEnabled would
            // have left it.
            row.setEnabled(isEnabled());
            row.setOnClickListener(listener);
            addView(row);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The flag is passed to each row because disabling the parent alone does not stop its
        // children taking clicks.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
