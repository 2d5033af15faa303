package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;

/**
 * The home tab's bar: 1 parks (or the map when the server hides the parks), 2 free orders,
 * 3 prior orders, 4 alarm.
 */
public class HomeNavigationPanel extends NavigationPanel {

    public interface OnPanelClickListener {
        void onClickPark();

        void onClickFree();

        void onClickPrior();

        void onClickAlarm(boolean isLongClick);
    }

    private OnPanelClickListener listener;
    private boolean isParkButton = true;

    /**
     * The alarm's taps (false) and completed holds (true), passed on between subject() and
     * onDispose().
     */
    private final PublishSubject<Boolean> alarmSubject = PublishSubject.create();
    private Disposable alarmDisposable;

    public HomeNavigationPanel(Context context) {
        this(context, null);
    }

    public HomeNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItem(R.string.home_nav_park);
        addItem(R.string.home_nav_free);
        addItem(R.string.home_nav_prior);
        addItem(R.string.home_nav_alarm);
    }

    public void subject() {
        alarmDisposable = alarmSubject.subscribe(isLongClick -> {
            if (listener != null) listener.onClickAlarm(isLongClick);
        });
    }

    public void onDispose() {
        if (alarmDisposable != null) alarmDisposable.dispose();
    }

    public void setOnClickListener(OnPanelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClickItem(int number) {
        if (number == 4) {
            alarmSubject.onNext(false);
            return;
        }
        if (listener == null) return;
        switch (number) {
            case 1:
                listener.onClickPark();
                break;
            case 2:
                listener.onClickFree();
                break;
            case 3:
                listener.onClickPrior();
                break;
        }
    }

    /**
     * Marks the items again for the selection held.
     */
    public void updateSelectedItem() {
        updateSelectedItem(getSelectedItem());
    }

    public boolean isParkButton() {
        return isParkButton;
    }

    /**
     * Item 1 opens the map (true) or the park list (false).
     */
    public void updateParkButton(boolean isMap) {
        isParkButton = !isMap;
        getItem(1).setText(isMap ? R.string.home_nav_map : R.string.home_nav_park);
    }

    /**
     * The alarm item shows when the server allows it. With the long-press setting a tap does
     * nothing: holding the item runs the animation over animView, and only a hold that lasts to
     * its end raises the alarm.
     */
    public void updateAlarmButton(AnimLongClickView animView) {
        TextView alarm = getItem(4);
        alarm.setVisibility(ServerSettings.isAccessAlarmButton() ? VISIBLE : GONE);
        if (ServerSettings.isUseLongPressAlarm()) {
            alarm.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animView.start(v, () -> alarmSubject.onNext(true));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    animView.cancel();
                }
                return true;
            });
        } else {
            alarm.setOnTouchListener(null);
        }
    }
}
