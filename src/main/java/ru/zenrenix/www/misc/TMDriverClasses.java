package ru.zenrenix.www.misc;

/** Data classes of the legacy screens. */
public class TMDriverClasses {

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
