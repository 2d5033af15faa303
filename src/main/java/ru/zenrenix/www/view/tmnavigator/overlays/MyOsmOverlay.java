/*
 * Keeps map markers for a route's points and for road events, and passes map gestures to an
 * IOsmMapListener. Taps and long presses on a marker go through the gesture listener built in the
 * private constructor. A long press that hits no marker is turned into a geographic point and sent
 * as onLongTap. setRoadEvents replaces only the road-event markers and leaves route markers in
 * place. setRoutePointsOnMap appends route markers without removing earlier ones.
 */
package ru.zenrenix.www.view.tmnavigator.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventInfo;
import ru.zenrenix.www.interfaces.IOsmMapListener;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.view.MarkerStopDrawable;

public class MyOsmOverlay extends ItemizedIconOverlay<MyOverlayItem> {
    /**
     * May be null. In that case no tap or long press is reported as handled, and empty-map long
     * presses are ignored.
     */
    private IOsmMapListener mMapListener;

    public MyOsmOverlay(IOsmMapListener aMapListener, Context aContext) {
        // The list starts empty, and arrow_f is the default marker for any item that has no marker
        // of its own.
        this(new ArrayList<MyOverlayItem>(),
                AppCompatResources.getDrawable(aContext, R.drawable.arrow_f), aMapListener, aContext);
    }

    private MyOsmOverlay(List<MyOverlayItem> aOverlayItems, Drawable aMarkerDefault,
                        final IOsmMapListener aMapListener, Context aContext) {
        // With a null listener both callbacks return false, so the gesture is reported as not
        // handled by this overlay.
        super(aOverlayItems, aMarkerDefault,
                new OnItemGestureListener<MyOverlayItem>() {
                    @Override
                    public boolean onItemSingleTapUp(final int index, final MyOverlayItem item) {
                        return aMapListener != null && aMapListener.onItemSingleTapUp(index, item);
                    }
                    @Override
                    public boolean onItemLongPress(final int index, final MyOverlayItem item) {
                        return aMapListener != null && aMapListener.onItemLongPress(index, item);
                    }
                }, new org.osmdroid.util.ResourceProxyImpl(aContext));
        mMapListener = aMapListener;
        setEnabled(true);
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        // The superclass checks for a long press on a marker first; only a press that hits no
        // marker becomes a map long tap.
        boolean result = super.onLongPress(event, mapView);
        if (!result && mMapListener != null) {
            // Touch coordinates are cut to whole pixels before projection, and the result is
            // copied into a concrete GeoPoint for the listener.
            IGeoPoint tmpipoint = mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY());
            GeoPoint tmpPoint = new GeoPoint(tmpipoint.getLatitude(), tmpipoint.getLongitude());
            mMapListener.onLongTap(tmpPoint);
            result = true;
        }
        return result;
    }

    public MyOverlayItem get(int index) {
        // Returns null instead of throwing when the index is out of range, for example get(-1) or
        // get(size()).
        return index >= 0 && index < size() ? mItemList.get(index) : null;
    }

    public void setRoadEvents(Context context, ArrayList<RoadEventInfo> aEvents) {
        // Removing old events first means repeated calls replace events rather than pile them up;
        // a null or empty list just clears them.
        clearRoadEvent();
        if (aEvents != null && aEvents.size() > 0)
            for (RoadEventInfo event : aEvents)
                addItem(new MyOverlayItem(context, event));
    }

    public void setRoutePointsOnMap(Context context, RoutePoints routePoints){
        // The first point is the source, points 1 to size-2 are stops, and the last is the
        // destination only when there are at least two. For example, with four points, index 0 is
        // the source, 1 and 2 become stops named "1" and "2", and 3 is the destination. With one
        // point, only the source is added.
        addOverlayItem(context, R.string.nav_source, routePoints.get(0), R.drawable.arrow_s);
        for (int i = 1; i < routePoints.size()-1; i++) {
            addOverlayItem(context, R.string.nav_stop,
                    routePoints.get(i).copy(RoutePoint.PointType.Stop, Integer.toString(i)),
                    R.drawable.arrow_p);
        }
        if (routePoints.size() > 1)
            addOverlayItem(context, R.string.nav_destination, routePoints.get(routePoints.size()-1), R.drawable.arrow_f);
    }

    private void addOverlayItem(Context context, final int itemName, final RoutePoint routePoint, final int drawableId) {
        if (routePoint == null) return;
        MyOverlayItem overlayItem;
        Drawable drawable;
        // Stops get a generated numbered marker on a ring_stop background when
        // Core.useStopNumberMarkers() is on. Otherwise the given drawable is used; the item itself
        // is built the same way in both cases.
        if (routePoint.isStop() && Core.useStopNumberMarkers())
        {
            overlayItem = new MyOverlayItem(context.getString(itemName), routePoint.name, routePoint.getGeoPoint());
            drawable = new MarkerStopDrawable(context, routePoint.name, R.drawable.ring_stop);
        } else {
            overlayItem = new MyOverlayItem(context.getString(itemName), routePoint.name, routePoint.getGeoPoint());
            drawable = AppCompatResources.getDrawable(context, drawableId);
        }
        overlayItem.setMarker(drawable);
        addItem(overlayItem);
    }

    private void clearRoadEvent() {
        // Example: for [event, route, event], index 0 is removed, giving [route, event]. The route
        // item at 0 is kept, so i becomes 1, and the event there is removed.
        int i = 0;
        // Index only advances when the current item is kept
        while (size() > 0 && i < size()) {
            MyOverlayItem item = get(i);
            if (item.isRoadEvent())
                removeItem(i);
            else
                i++;
        }
    }
}
