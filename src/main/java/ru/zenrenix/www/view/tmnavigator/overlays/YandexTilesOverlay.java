/*
 * Draws map tiles laid out on a different tile grid, converted through YandexUtils, on top of an
 * osmdroid map. Each draw turns the visible bounding box corners into tile indices and projects
 * the north-west tile's corner to a screen pixel. Tiles are then placed in a grid from that
 * origin, stepping tileSize pixels per column and row. mTilePos is reset by toPixels on every
 * draw, and mTileRect is reused for each tile's bounds.
 */
package ru.zenrenix.www.view.tmnavigator.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.TilesOverlay;

import ru.zenrenix.www.view.TMNavigatorView;
import ru.zenrenix.www.view.tmnavigator.utils.YandexUtils;

public class YandexTilesOverlay extends TilesOverlay {

    private final int tileSize;
    private final Rect mTileRect = new Rect();
    private final Point mTilePos = new Point();

    public YandexTilesOverlay(MapTileProviderBase aTileProvider, Context aContext, int aTileSize) {
        super(aTileProvider, aContext);
        tileSize = aTileSize;
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
        // The map's zoom level is used directly as the tile zoom.
        final int tileZoom = mapView.getZoomLevel();
        // Zoom is capped at MAX_ZOOM_LVL_YANDEX_MAP. Above that the map is zoomed back and nothing
        // is drawn in this pass.
        if (tileZoom > TMNavigatorView.MAX_ZOOM_LVL_YANDEX_MAP) {
            mapView.getController().setZoom(TMNavigatorView.MAX_ZOOM_LVL_YANDEX_MAP);
            return;
        }

        final Projection pProj = mapView.getProjection();
        final BoundingBoxE6 pBox = mapView.getBoundingBox();

        // The bounding box is stored in microdegrees; dividing by 1E6 gives degrees, for example
        // 55750000 becomes 55.75. The arrays are ordered {longitude, latitude}.
        double[] mercatorNorthWest = YandexUtils.geoToMercator(
                new double[]{pBox.getLonWestE6() / 1E6, pBox.getLatNorthE6() / 1E6});
        double[] tileNorthWest = YandexUtils.mercatorToTiles(mercatorNorthWest);
        long[] tileIdNorthWest = YandexUtils.getTile(tileNorthWest, tileZoom);

        double[] mercatorSouthEast = YandexUtils.geoToMercator(
                new double[]{pBox.getLonEastE6() / 1E6, pBox.getLatSouthE6() / 1E6});
        double[] tileSouthEast = YandexUtils.mercatorToTiles(mercatorSouthEast);
        long[] tileIdSouthEast = YandexUtils.getTile(tileSouthEast, tileZoom);

        // From left-top to right-bottom
        final int numberOfTilesCanBeShown = (int) ((tileIdSouthEast[0] - tileIdNorthWest[0] + 1) *
                (tileIdSouthEast[1] - tileIdNorthWest[1] + 1));
        mTileProvider.ensureCapacity(numberOfTilesCanBeShown);

        long tileIdX, tileIdY;
        int tileShiftX = 0;

        // The north-west tile index is turned back into its corner in tile space, then into
        // Mercator and geographic coordinates. GeoPoint takes latitude first, so the array
        // elements are swapped.
        double[] ReGetTile = YandexUtils.ReGetTile(
                new long[]{tileIdNorthWest[0], tileIdNorthWest[1]}, tileZoom);

        double[] ReTileGeo = YandexUtils.mercatorToGeo(YandexUtils.tileToMercator(
                new long[]{(long) ReGetTile[0], (long) ReGetTile[1]}));
        GeoPoint GP = new GeoPoint(ReTileGeo[1], ReTileGeo[0]);
        // This pixel is the grid origin. Every other tile is offset from it by multiples of
        // tileSize, so placement assumes each tile spans exactly tileSize pixels.
        pProj.toPixels(GP, mTilePos);

        for (tileIdY = tileIdNorthWest[1]; tileIdY <= tileIdSouthEast[1]; tileIdY++) {
            for (tileIdX = tileIdNorthWest[0]; tileIdX <= tileIdSouthEast[0]; tileIdX++) {
                // Counts the columns in the current row so x can be rewound at the end of the row.
                tileShiftX++;
                final MapTile tile = new MapTile(tileZoom, (int) tileIdX, (int) tileIdY);
                final Drawable currentMapTile = mTileProvider.getMapTile(tile);
                if (currentMapTile != null) {
                    mTileRect.set(mTilePos.x,
                            mTilePos.y,
                            mTilePos.x + tileSize,
                            mTilePos.y + tileSize);

                    currentMapTile.setBounds(mTileRect);

                    currentMapTile.draw(c);
                }
                // Advances even when the tile is missing, leaving a gap instead of shifting later
                // tiles left.
                mTilePos.x += tileSize;
            }
            // Returns x to the origin column; for example, three columns of 256 pixels subtract
            // 768.
            mTilePos.x -= tileSize * tileShiftX;
            mTilePos.y += tileSize;
            tileShiftX = 0;
        }
    }
}
