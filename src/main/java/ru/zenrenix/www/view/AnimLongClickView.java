package ru.zenrenix.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.zenrenix.www.R;

/**
 * A see-through view laid over the home tab. While a button is held it draws a circle growing
 * from the button's centre; a hold that lasts until the circle covers the view is a long click.
 */
public class AnimLongClickView extends View {
    private static final long HOLD_TIME = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Runnable longClick = null;
    private long startTime;
    private float centerX;
    private float centerY;

    public AnimLongClickView(Context context) {
        this(context, null);
    }

    public AnimLongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.alarm_long_click));
    }

    /**
     * Starts the circle at the anchor's centre; onLongClick runs if no cancel() comes first.
     */
    public void start(View anchor, Runnable onLongClick) {
        cancel();
        int[] anchorPlace = new int[2];
        int[] ownPlace = new int[2];
        anchor.getLocationInWindow(anchorPlace);
        getLocationInWindow(ownPlace);
        centerX = anchorPlace[0] - ownPlace[0] + anchor.getWidth() / 2f;
        centerY = anchorPlace[1] - ownPlace[1] + anchor.getHeight() / 2f;

        startTime = SystemClock.uptimeMillis();
        longClick = () -> {
            cancel();
            onLongClick.run();
        };
        postDelayed(longClick, HOLD_TIME);
        invalidate();
    }

    public void cancel() {
        if (longClick == null) return;
        removeCallbacks(longClick);
        longClick = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (longClick == null) return;
        float part = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) HOLD_TIME);
        canvas.drawCircle(centerX, centerY, part * (float) Math.hypot(getWidth(), getHeight()), paint);
        postInvalidateOnAnimation();
    }
}
