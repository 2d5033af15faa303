package ru.zenrenix.www;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.misc.GeoInfo;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.utils.Logger;

/**
 * The built-in navigator's roads and addresses: the dispatch server calculates the road through
 * the points (ROUTE_REQUEST); addresses come from the phone's geocoder. Answers come on a
 * background thread.
 */
public class RouteManager {

    public interface IGeoInfoListener {
        void onResult(List<GeoInfo> geoInfoList);
    }

    public interface IAddressListener {
        void onResult(String address);
    }

    public interface IRouteReceiver {
        void success(RoutePoints routePoints);

        void failed();
    }

    private static final RouteManager instance = new RouteManager();

    /** How far around the centre the address search looks, in degrees. */
    private static final double SEARCH_RADIUS = 0.5;

    private final AtomicInteger lastRequestId = new AtomicInteger();

    private final Map<Integer, IRouteReceiver> receivers = new ConcurrentHashMap<>();

    public static RouteManager getInstance() {
        return instance;
    }

    /** Without a connection to the server the receiver is told at once that it failed. */
    public void calcFullRoute(Context context, RoutePoints routePoints, IRouteReceiver receiver) {
        int requestId = lastRequestId.incrementAndGet();
        receivers.put(requestId, receiver);
        if (!Network.getInstance().sendRouteRequest(requestId, routePoints)) {
            receivers.remove(requestId);
            receiver.failed();
        }
    }

    /** The server's road for a request; no points means it found none. */
    public void onRoute(int requestId, RoutePoints route) {
        IRouteReceiver receiver = receivers.remove(requestId);
        if (receiver == null) {
            return;
        }
        if (route.isEmpty()) {
            receiver.failed();
        } else {
            receiver.success(route);
        }
    }

    /** The addresses like the text near the centre; an empty list when none is found. */
    public void getAddressLike(Context context, GeoPoint center, String text, IGeoInfoListener listener) {
        new Thread(() -> {
            List<GeoInfo> found = new ArrayList<>();
            try {
                List<Address> addresses = new Geocoder(context).getFromLocationName(text, 10,
                        center.getLatitude() - SEARCH_RADIUS, center.getLongitude() - SEARCH_RADIUS,
                        center.getLatitude() + SEARCH_RADIUS, center.getLongitude() + SEARCH_RADIUS);
                if (addresses != null) {
                    for (Address address : addresses) {
                        found.add(new GeoInfo(getLine(address),
                                new GeoPoint(address.getLatitude(), address.getLongitude())));
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            listener.onResult(found);
        }, "RouteManager").start();
    }

    /** The address at the point; nothing is told when none is found. */
    public void findNearestAddress(Context context, GeoPoint point, IAddressListener listener) {
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    listener.onResult(getLine(addresses.get(0)));
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }, "RouteManager").start();
    }

    private static String getLine(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }
}
