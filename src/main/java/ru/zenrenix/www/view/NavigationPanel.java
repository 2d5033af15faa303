package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.R;

/**
 * A bar of items numbered from 1, the base of the main screen's and the home tab's bars. A tap
 * only reports its item; the host marks the selection with updateSelectedItem. Selected and
 * disabled items take their colours from R.color.nav_item_text.
 */
abstract class NavigationPanel extends LinearLayout {
    private final List<TextView> items = new ArrayList<>();
    private int selectedItem = 0;

    NavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.nav_panel_background);
    }

    /**
     * Adds the next item; its number is its place from 1. A disabled item ignores taps.
     */
    protected void addItem(int textRes) {
        final int number = items.size() + 1;
        TextView item = new TextView(getContext());
        item.setText(textRes);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.nav_item_text));
        item.setOnClickListener(v -> {
            if (v.isEnabled()) onClickItem(number);
        });
        items.add(item);
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    protected TextView getItem(int number) {
        return items.get(number - 1);
    }

    protected abstract void onClickItem(int number);

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Marks this item selected and the others not; 0 marks none.
     */
    public void updateSelectedItem(int number) {
        selectedItem = number;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i + 1 == number);
        }
    }
}
