/*
 * Builds the four-item bottom bar on top of NavigationPanel and turns the numbered taps it reports
 * into calls on one listener. The constructor adds the items in a fixed order, so their numbers 1
 * to 4 match the cases in onClickItem. setEnabled and blinkOrder reach items through getItem by
 * the same numbers. Until a listener is set, taps are dropped.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import ru.zenrenix.www.R;

/**
 * The main screen's bottom bar: 1 Orders, 2 Home, 3 Messages, 4 More.
 */
public class MainNavigationPanel extends NavigationPanel {

    public interface OnPanelClickListener {
        void onClickOrders();

        void onClickHome();

        void onClickMessages();

        void onClickMore();
    }

    private OnPanelClickListener listener;

    public MainNavigationPanel(Context context) {
        this(context, null);
    }

    public MainNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of these calls fixes the numbers: Orders is 1, Home 2, Messages 3 and More 4,
        // as onClickItem and blinkOrder expect.
        addItem(R.string.nav_orders);
        addItem(R.string.nav_home);
        addItem(R.string.nav_messages);
        addItem(R.string.nav_more);
    }

    /**
     * This is an overload with its own listener type, not View's setOnClickListener, so the
     * panel's own view click listener is left as it is.
     */
    public void setOnClickListener(OnPanelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClickItem(int number) {
        if (listener == null) return;
        // A number with no case here does nothing.
        switch (number) {
            case 1:
                listener.onClickOrders();
                break;
            case 2:
                listener.onClickHome();
                break;
            case 3:
                listener.onClickMessages();
                break;
            case 4:
                listener.onClickMore();
                break;
        }
    }

    public void setEnabled(int number, boolean enabled) {
        // The number must be 1 to 4, because getItem reads items.get(number - 1): 0 or 5 throws
        // IndexOutOfBoundsException.
        getItem(number).setEnabled(enabled);
    }

    /**
     * While on, the orders item flashes on the blink colour. Asking again for the state it is
     * already in leaves the flashing as it runs.
     */
    public void blinkOrder(boolean isBlink) {
        TextView orders = getItem(1);
        // The running animation is the only record of blinking, since a non-null animation counts
        // as on. Asking for on while on, or off while off, returns here without restarting it.
        if (isBlink == (orders.getAnimation() != null)) return;
        if (isBlink) {
            // Fades from full to 30% opacity in 500 ms and back again, forever, so one whole pulse
            // takes 1 s.
            Animation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            orders.setBackgroundResource(R.color.nav_item_blink);
            orders.startAnimation(blink);
        } else {
            // clearAnimation leaves getAnimation() null, which the check above reads as off.
            // setBackground(null) then drops the blink colour set when blinking started.
            orders.clearAnimation();
            orders.setBackground(null);
        }
    }
}
