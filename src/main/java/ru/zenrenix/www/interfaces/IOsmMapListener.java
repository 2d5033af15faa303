package ru.zenrenix.www.interfaces;

import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.view.tmnavigator.overlays.MyOverlayItem;

/** Told of the driver's taps on the built-in map; true when the tap was handled. */
public interface IOsmMapListener {
    boolean onLongTap(GeoPoint geoPoint);

    boolean onItemSingleTapUp(int index, MyOverlayItem item);

    boolean onItemLongPress(int index, MyOverlayItem item);
}
