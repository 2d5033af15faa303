/*
 * A map marker that can carry a road event, with helpers to turn it back into a route point or
 * display text. Items built from a RoadEventInfo take their title, description, location and icon
 * from the event and keep the event in the tag. Items from the other constructors have no tag, so
 * isRoadEvent is false for them.
 */
package ru.zenrenix.www.view.tmnavigator.overlays;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

import ru.zenrenix.www.Storage.RoadEvent.RoadEventInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.utils.Utils;

public class MyOverlayItem extends OverlayItem {
    /**
     * Set only by the RoadEventInfo constructor; MyOsmOverlay.clearRoadEvent relies on it to tell
     * event markers from route markers.
     */
    private Object tag = null;

    public MyOverlayItem(String aUid, String aTitle, String aDescription, IGeoPoint aGeoPoint) {
        super(aUid, aTitle, aDescription, aGeoPoint);
    }

    MyOverlayItem(String aTitle, String aSnippet, IGeoPoint aGeoPoint) {
        super(aTitle, aSnippet, aGeoPoint);
    }

    MyOverlayItem(Context context, RoadEventInfo aEvent) {
        super(aEvent.getTitle(), aEvent.getDescription(), aEvent.getGeoPoint());
        setMarker(AppCompatResources.getDrawable(context, aEvent.getIconResId()));
        tag = aEvent;
    }

    public boolean isRoadEvent() {
        return tag != null && tag instanceof RoadEventInfo;
    }

    public RoadEventInfo getRoadEvent() {
        return isRoadEvent() ? (RoadEventInfo) tag : null;
    }

    public RoutePoint getRoutePoint() {
        // A new RoutePoint built from the location and the snippet; the title is dropped. For
        // route markers made by MyOsmOverlay, the snippet holds the route point's name.
        return new RoutePoint(getPoint(), getSnippet());
    }

    public boolean isNotEmptySnippet() {
        return !Utils.isEmpty(getSnippet());
    }

    public String getTextInfo() {
        return getTitle() + "\n" + getSnippet();
    }
}
