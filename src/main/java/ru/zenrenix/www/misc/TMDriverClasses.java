package ru.zenrenix.www.misc;

import android.view.View;

/** Small data classes of the driver's screens. */
public class TMDriverClasses {

    /** A point of a map, in degrees. */
    public static class MapPoint {
        public double lat;
        public double lon;
    }

    /** A button of a list: its name, icon, whether it takes a long press and what a press does. */
    public static class ListItem {
        public String name = "";
        public boolean enabled = true;
        public int icon;
        public boolean longClicked;
        public String codeReturn = "";
        public View.OnClickListener listener;
    }

    /** When and where the driver will be free: the time (unix ms, 0 unset), a park or a point. */
    public static class DriverRelease {
        public RoutePoint routePoint = new RoutePoint();
        public long time;
        public int parkId;

        public int getSecondsLeft() {
            return time > 0 ? (int) Math.max(0, (time - System.currentTimeMillis()) / 1000) : 0;
        }

        public void setSecondsLeft(int seconds) {
            time = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
        }

        public void setCoords(double latitude, double longitude) {
            routePoint.lat = latitude;
            routePoint.lon = longitude;
        }
    }
}
