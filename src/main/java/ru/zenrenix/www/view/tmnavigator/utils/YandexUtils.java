package ru.zenrenix.www.view.tmnavigator.utils;

/**
 * The Yandex map grid: an elliptical (WGS 84) Mercator projection. Points go {longitude, latitude}
 * in degrees, {x, y} in metres, and in pixels of zoom 23 counted from the north-west corner.
 */
public class YandexUtils {
    private static final double RADIUS = 6378137.0;
    private static final double ECCENTRICITY = 0.0818191908426;
    private static final double EQUATOR_HALF = Math.PI * RADIUS;
    private static final int MAX_ZOOM = 23;
    private static final int TILE_SIZE = 256;
    /** Pixels of zoom 23 per metre. */
    private static final double PIXELS_PER_METRE = TILE_SIZE * Math.pow(2, MAX_ZOOM) / (2 * EQUATOR_HALF);

    public static double[] geoToMercator(double[] geo) {
        final double lat = Math.toRadians(geo[1]);
        final double esin = ECCENTRICITY * Math.sin(lat);
        final double y = RADIUS * Math.log(Math.tan(Math.PI / 4 + lat / 2)
                * Math.pow((1 - esin) / (1 + esin), ECCENTRICITY / 2));
        return new double[]{RADIUS * Math.toRadians(geo[0]), y};
    }

    public static double[] mercatorToGeo(double[] mercator) {
        final double t = Math.exp(-mercator[1] / RADIUS);
        double lat = Math.PI / 2 - 2 * Math.atan(t);
        for (int i = 0; i < 10; i++) {
            final double esin = ECCENTRICITY * Math.sin(lat);
            lat = Math.PI / 2 - 2 * Math.atan(t * Math.pow((1 - esin) / (1 + esin), ECCENTRICITY / 2));
        }
        return new double[]{Math.toDegrees(mercator[0] / RADIUS), Math.toDegrees(lat)};
    }

    public static double[] mercatorToTiles(double[] mercator) {
        return new double[]{(EQUATOR_HALF + mercator[0]) * PIXELS_PER_METRE,
                (EQUATOR_HALF - mercator[1]) * PIXELS_PER_METRE};
    }

    public static double[] tileToMercator(long[] pixels) {
        return new double[]{pixels[0] / PIXELS_PER_METRE - EQUATOR_HALF,
                EQUATOR_HALF - pixels[1] / PIXELS_PER_METRE};
    }

    /** The tile of the zoom that holds the pixel. */
    public static long[] getTile(double[] pixels, int zoom) {
        final double scale = Math.pow(2, MAX_ZOOM - zoom) * TILE_SIZE;
        return new long[]{(long) Math.floor(pixels[0] / scale), (long) Math.floor(pixels[1] / scale)};
    }

    /** The pixel of the tile's north-west corner. */
    public static double[] ReGetTile(long[] tile, int zoom) {
        final double scale = Math.pow(2, MAX_ZOOM - zoom) * TILE_SIZE;
        return new double[]{tile[0] * scale, tile[1] * scale};
    }
}
