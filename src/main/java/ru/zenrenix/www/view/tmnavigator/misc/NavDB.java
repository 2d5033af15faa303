/*
 * Keeps the map's last centre and zoom in a private SharedPreferences file named nav. Each value
 * is saved by its own call with apply().
 */
package ru.zenrenix.www.view.tmnavigator.misc;

import android.content.Context;
import android.content.SharedPreferences;

import org.osmdroid.util.GeoPoint;

/** Where the built-in map was left: its centre and zoom, kept for the next time it opens. */
public class NavDB {
    private static final String NAME = "nav";
    private static final int DEFAULT_ZOOM = 15;

    private final SharedPreferences prefs;

    public NavDB(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getDefZoom() {
        return prefs.getInt("zoom", DEFAULT_ZOOM);
    }

    public GeoPoint getGeoPoint() {
        // With nothing saved, lat and lon read as 0, giving the point 0, 0. Latitude and longitude
        // are stored by separate calls, so one can be saved without the other.
        return new GeoPoint(prefs.getFloat("lat", 0), prefs.getFloat("lon", 0));
    }

    public void saveDefaultLat(float lat) {
        // apply() writes to disk in the background, while a read straight after already sees the
        // new value.
        prefs.edit().putFloat("lat", lat).apply();
    }

    public void saveDefaultLon(float lon) {
        prefs.edit().putFloat("lon", lon).apply();
    }

    public void saveDefZoom(int zoom) {
        prefs.edit().putInt("zoom", zoom).apply();
    }
}
