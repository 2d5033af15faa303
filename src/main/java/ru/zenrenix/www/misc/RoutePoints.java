package ru.zenrenix.www.misc;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;

import ru.zenrenix.www.R;

/** The points of a route in their order, and the minutes it takes once it has been calculated. */
public class RoutePoints extends ArrayList<RoutePoint> implements Serializable {

    public double timeInMinute;

    public RoutePoints() {
    }

    public RoutePoints(ArrayList<RoutePoint> points) {
        super(points);
    }

    public List<IGeoPoint> getIGeoPoints() {
        List<IGeoPoint> points = new ArrayList<>();
        for (RoutePoint point : this) {
            points.add(point.getGeoPoint());
        }
        return points;
    }

    public RoutePoints getRouteWithOutNullCoords() {
        RoutePoints points = new RoutePoints();
        for (RoutePoint point : this) {
            if (point != null && !point.isEmptyCoords()) {
                points.add(point);
            }
        }
        return points;
    }

    /** The ways to route: item 0 the whole route, item 1 from here to the first point. */
    public RouteAdapter getRouteAdapter(Activity activity) {
        return new RouteAdapter(activity);
    }

    /** The points by name, in the route's order. */
    public PointsAdapter getPointsAdapter(Activity activity) {
        return new PointsAdapter(activity, this);
    }

    public static class RouteAdapter extends ArrayAdapter<String> {
        RouteAdapter(Activity activity) {
            super(activity, android.R.layout.simple_list_item_1,
                    activity.getResources().getStringArray(R.array.route_types));
        }
    }

    public static class PointsAdapter extends ArrayAdapter<String> {
        PointsAdapter(Activity activity, RoutePoints points) {
            super(activity, android.R.layout.simple_list_item_1);
            for (RoutePoint point : points) {
                add(point.name);
            }
        }
    }
}
