/*
 * Draws a ring drawable stretched to this drawable's bounds, with a text label centred in it. The
 * ring, loaded by resource id, supplies the intrinsic size and, at half its height, the text size.
 * Alpha goes to both the ring and the text paint. A colour filter reaches only the ring, so the
 * text keeps its paint colour.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** A stop's marker: the ring with the stop's number in it. */
public class MarkerStopDrawable extends Drawable {
    private final Drawable ring;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerStopDrawable(Context context, String text, int ringResId) {
        ring = AppCompatResources.getDrawable(context, ringResId);
        this.text = text;
        paint.setTextAlign(Paint.Align.CENTER);
        // For example, a ring 48 px high gives 24 px text.
        paint.setTextSize(ring.getIntrinsicHeight() / 2f);
        paint.setFakeBoldText(true);
    }

    @Override
    public int getIntrinsicWidth() {
        return ring.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return ring.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        ring.setBounds(getBounds());
        ring.draw(canvas);
        canvas.drawText(text, getBounds().exactCenterX(),
                getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        ring.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
