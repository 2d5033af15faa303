package ru.zenrenix.www.view.tmnavigator.routing;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.PathOverlay;

/** The line of a calculated route on the map. */
public class RoutePath extends PathOverlay {
    private static final int[] COLORS = {Color.BLUE, Color.GREEN};

    /** kind 0 is the route to drive. */
    public RoutePath(int kind, Context context) {
        super(COLORS[kind], context);
        getPaint().setStrokeWidth(8);
    }

    public void setPoints(List<IGeoPoint> points) {
        clearPath();
        addPoints(points);
    }
}
