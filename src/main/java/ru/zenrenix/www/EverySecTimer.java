package ru.zenrenix.www;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTick on the main thread every period (a second unless given) until stopped.
 */
public abstract class EverySecTimer {

    private final long periodMs;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean launched;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!launched) {
                return;
            }
            onTick();
            // onTick may have stopped the timer.
            if (launched) {
                handler.postDelayed(this, periodMs);
            }
        }
    };

    public EverySecTimer() {
        this(1000);
    }

    public EverySecTimer(long periodMs) {
        this.periodMs = periodMs;
    }

    public abstract void onTick();

    /** The first tick comes after one period. */
    public void start() {
        stop();
        launched = true;
        handler.postDelayed(tick, periodMs);
    }

    /** The first tick comes at once. */
    public void startNow() {
        stop();
        launched = true;
        handler.post(tick);
    }

    public void stop() {
        launched = false;
        handler.removeCallbacks(tick);
    }

    public boolean isLaunched() {
        return launched;
    }
}
