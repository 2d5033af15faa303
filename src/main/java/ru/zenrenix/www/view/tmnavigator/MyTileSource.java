/*
 * Builds osmdroid tile sources for a custom tile server, the Google tile servers or the Yandex
 * tile servers, each with minimum zoom 0 and PNG tiles. The factory methods set the source name,
 * URL templates and maximum zoom, and getTileURLString() uses the name to choose the order of the
 * arguments that go into the template.
 */
package ru.zenrenix.www.view.tmnavigator;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

import ru.zenrenix.www.Preferences;

public class MyTileSource extends XYTileSource {

    private static final int MAX_ZOOM_LVL = 23;
    private static final String CUSTOM_NAME = "Custom";
    private static final String GOOGLE_NAME = "Google-Map";
    private static final String YANDEX_NAME = "YandexMap";
    private static final String IMAGE_FILE_NAME_ENDING = ".png";

    private static final String[] YANDEX_URLS = new String[] {
        "https://core-renderer-tiles.maps.yandex.net/tiles?l=map&x=%s&y=%s&z=%s&scale=3&lang=%s",
    };

    /**
     * The four hosts share one template, so whichever base URL getBaseUrl() returns is filled the
     * same way.
     */
    private static final String[] GOOGLE_URLS = new String[]{
        "http://mt0.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
        "http://mt1.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
        "http://mt2.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
        "http://mt3.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
    };

    private MyTileSource(final String aName, final int pZoomMaxLevel, final int aTileSizePixels, final String... aBaseUrl) {
        super(aName, 0, pZoomMaxLevel, aTileSizePixels, IMAGE_FILE_NAME_ENDING, aBaseUrl);
    }

    /**
     * Used by the custom and Google sources, which both get a maximum zoom of 23.
     */
    private MyTileSource(final String aName, final int aTileSizePixels, final String... aBaseUrl) {
        super(aName, 0, MAX_ZOOM_LVL, aTileSizePixels, IMAGE_FILE_NAME_ENDING, aBaseUrl);
    }

    @Override
    public String getTileURLString(final MapTile pTile) {
        // A custom template takes zoom, x and y in that order; a tile at zoom 5, x 10, y 12 fills
        // its three slots as 5, 10, 12. The named services take x, y and zoom, then the language
        // from preferences.
        if (mName.equals(CUSTOM_NAME)) {
            return String.format(getBaseUrl(), pTile.getZoomLevel(), pTile.getX(), pTile.getY());
        } else {
            return String.format(getBaseUrl(), pTile.getX(), pTile.getY(), pTile.getZoomLevel(), Preferences.getLang());
        }
    }

    public static MyTileSource createCustomTileSource(String webAddress, int aTileSizePixels) {
        return new MyTileSource(CUSTOM_NAME, aTileSizePixels, webAddress);
    }

    public static MyTileSource createGoogleTileSource(final int aTileSizePixels) {
        return new MyTileSource(GOOGLE_NAME, aTileSizePixels, GOOGLE_URLS);
    }

    /**
     * Only the Yandex source takes its maximum zoom from the caller.
     */
    public static MyTileSource createYandexTileSource(final int aZoomMaxLevel, final int aTileSizePixels) {
        return new MyTileSource(YANDEX_NAME, aZoomMaxLevel, aTileSizePixels, YANDEX_URLS);
    }
}
