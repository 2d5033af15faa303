/*
 * Display-ready snapshot of a road event. It takes its title and icon from the matched event type,
 * and its comment, finish time and location from the event itself.
 */
package ru.zenrenix.www.Storage.RoadEvent;

import android.content.Context;

import java.io.Serializable;

import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

public class RoadEventInfo implements Serializable {
    private int id;
    private String title;
    private String description;
    private int finishUnixTime;
    private GeoPoint point;
    private int iconId;

    /**
     * roadEvent.point must be non-null, since it is read here.
     */
    RoadEventInfo(RoadEvent roadEvent, RoadEventType type) {
        id = roadEvent.id;
        title = type.getText();
        description = roadEvent.comment;
        finishUnixTime = roadEvent.finishUnixTime;
        point = roadEvent.point.getGeoPoint();
        iconId = type.getResIconId();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The stored finish time is in server seconds. The server delta, in milliseconds, is cut to
     * seconds and subtracted to get device time, e.g. finish 1000 with delta 5000 ms gives 995.
     */
    public String getFinishTime(Context context) {
        int serverTimeDelta = (int) (Core.getServerTimeDelta() / 1000);
        int deviceFinishTime = finishUnixTime - serverTimeDelta;
        return context.getString(R.string.before_time, Utils.unixDateTime2Text(context, deviceFinishTime));
    }

    /**
     * Zero means the period has no set end, so the finish time is not shown.
     */
    public boolean isVisibleFinishTime() {
        return (finishUnixTime > 0);
    }

    public GeoPoint getGeoPoint() {
        return point;
    }

    public int getIconResId() {
        return iconId;
    }

    @Override
    public String toString() {
        return "[" + id + ":" + title + ":" + description + "(" + point.getLatitude() + "/" + point.getLongitude() + ")]";
    }
}
