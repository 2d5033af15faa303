/*
 * Checks the primary LocationSource against LocationManager fixes that Robolectric simulates. One
 * test logs a driver in, starts the app's service and follows a GPS fix until the dispatch server
 * records it as a pipe-separated line. The other connects the source by itself: after a first
 * accepted fix, a second one is held back until a GNSS status reports three satellites used in the
 * fix. Each test gets fresh fields and a new dispatch server from start(), and stop() disconnects
 * the network before closing that server.
 */
package ru.zenrenix.www.core.data.location;

import static ru.zenrenix.www.Network.NetworkLoginTest.startDispatchServer;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import dagger.hilt.android.EntryPointAccessors;
import dispatchserver.DispatchServer;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.service.TMService;

/** The driver's fixes: from LocationManager through the primary source to the dispatch-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The shadow lets the test push fixes and GNSS status into the same manager the app listens
     * to.
     */
    private final ShadowLocationManager locationManager =
            shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));

    /**
     * Fetched through the Hilt entry point LocationSourceProvider of the application.
     */
    private final LocationSource primaryLocationSource = EntryPointAccessors
            .fromApplication(application, LocationSourceProvider.class).getPrimaryLocationSource();

    private DispatchServer server;

    @Before
    public void start() throws Exception {
        // Location updates need the fine-location permission, so it is granted before anything can
        // register for them.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = startDispatchServer();
    }

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void fixOfTheServiceReachesTheServer() {
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        Preferences.connect();
        Core.startService();
        // Robolectric only records startService, so the service is built from the recorded intent
        // and created here, which runs its onCreate.
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();
        // The fix is simulated only once the location network reports isUsedNewCoordinates.
        waitUntil(() -> Network.getInstance().getLocationNetwork().isUsedNewCoordinates());

        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.75, 37.62));

        waitUntil(() -> !server.getLocations().isEmpty());
        // The recorded line starts with the login 101 and the fix's latitude and longitude, and
        // carries the provider name gps.
        assertEquals("101|55.75|37.62|0.0|0.0|gps|0", server.getLocations().get(0));
        // After the fix has gone through, the source's status stream gives true as its first
        // value.
        assertTrue(primaryLocationSource.observeLocationStatus().blockingFirst());
    }

    @Test
    public void gpsFixNeedsThreeSatellitesWithinTenSeconds() {
        primaryLocationSource.connect();
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.75, 37.62));
        // The main looper is paused; idling it one second runs the delivered location callback and
        // moves the clock on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first fix passes: none was taken for over 10 s.
        assertEquals(55.75, primaryLocationSource.observeLocation().blockingFirst().getLatitude(), 0);

        // This fix comes one second after the first and no GNSS status has been reported, so the
        // source keeps 55.75.
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.76, 37.62));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(55.75, primaryLocationSource.observeLocation().blockingFirst().getLatitude(), 0);

        GnssStatus.Builder satellites = new GnssStatus.Builder();
        for (int svid = 1; svid <= 3; svid++) {
            // The arguments are GPS constellation, svid 1 to 3, cn0 30, elevation 45, azimuth 90,
            // ephemeris and almanac present, used in fix true, and no carrier frequency or
            // baseband cn0, so all three count as used in the fix.
            satellites.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        }
        // The status goes in before the third fix, so the source knows of the three satellites
        // when that fix arrives.
        locationManager.simulateGnssStatus(satellites.build());
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.77, 37.62));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GeoLocation accepted = primaryLocationSource.observeLocation().blockingFirst();
        assertEquals(55.77, accepted.getLatitude(), 0);
        // The accepted fix carries the three satellites of the status reported before it.
        assertEquals(3, accepted.getSatellites().size());
        primaryLocationSource.disconnect();
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Provider, time, elapsed realtime and accuracy are the fields Location.isComplete
        // requires, so each fix built here is complete.
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        // The value comes from SystemClock, which Robolectric's looper clock drives, so the fix's
        // age agrees with the idled time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
