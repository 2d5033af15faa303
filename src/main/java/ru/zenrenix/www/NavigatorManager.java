package ru.zenrenix.www;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.service.TaximeterMappingKt;
import ru.zenrenix.www.ui.MapActivity;
import ru.zenrenix.www.utils.Logger;

/**
 * Starts the navigator of the settings ("routeApp") toward a point, or on the map alone.
 */
public class NavigatorManager {

    /** Told when no navigator was started. */
    public interface OnMapListener {
        void onCancel();
    }

    private static final String ROUTE_APP_NOT_USE = "0";

    private static final String ROUTE_APP_TM_NAVIGATOR = "1";

    private static OnMapListener onMapListener;

    public static void setOnMapListener(OnMapListener listener) {
        onMapListener = listener;
    }

    public static void startNavigator(Context context, RoutePoint point, boolean isRoute, Enums.OrderState orderState) {
        startNavigator(context, point, isRoute);
    }

    /**
     * Values of "routeApp": 0 none, 1 the built-in navigator, 3 City Guide, 4 Yandex Navigator,
     * 5 Google Maps, 6 Waze, 7 2GIS. The built-in one opens the map with the point, routing to it
     * when isRoute; the others get the point and route to it themselves.
     */
    public static void startNavigator(Context context, RoutePoint point, boolean isRoute) {
        String routeApp = Preferences.getRouteApp();
        if (ROUTE_APP_NOT_USE.equals(routeApp)) {
            cancel();
            return;
        }
        if (ROUTE_APP_TM_NAVIGATOR.equals(routeApp)) {
            RoutePoints route = null;
            if (point != null) {
                route = new RoutePoints();
                route.add(point);
            }
            MapActivity.show(context, route, isRoute);
            return;
        }
        String uri = point != null && !point.isEmptyCoords() ? "geo:0,0?q=" + point.lat + "," + point.lon : "geo:0,0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(getPackage(routeApp));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warning("NavigatorManager: no app for " + routeApp);
            cancel();
        }
    }

    /**
     * The navigator toward the current order, when the driver has one; the built-in one gets the
     * order's route, the others its first point, where the accepted order takes the driver.
     */
    public static void startAutomaticNavigator(Activity activity) {
        if (Core.isExistOrder() && ROUTE_APP_TM_NAVIGATOR.equals(Preferences.getRouteApp())) {
            MapActivity.show(activity, new RoutePoints(new ArrayList<>(TaximeterMappingKt.getRoutePoints(Core.getTaximeterData().getOrderData().getRoute()))), true);
        } else if (Core.isExistOrder()) {
            List<RoutePoint> route = TaximeterMappingKt.getRoutePoints(Core.getTaximeterData().getOrderData().getRoute());
            startNavigator(activity, route.isEmpty() ? null : route.get(0), true, Core.getTaximeterData().getOrderState());
        }
    }

    private static String getPackage(String routeApp) {
        switch (routeApp) {
            case "3":
                return "cityguide.probki.net";
            case "4":
                return "ru.yandex.yandexnavi";
            case "5":
                return "com.google.android.apps.maps";
            case "6":
                return "com.waze";
            case "7":
                return "ru.dublgis.dgismobile";
            default:
                return null;
        }
    }

    private static void cancel() {
        if (onMapListener != null) {
            onMapListener.onCancel();
        }
    }
}
