/*
 * Builds a map screen from an osmdroid MapView with stacked overlays for the tile source, the
 * device location, order route markers, road events and a computed route line, plus three corner
 * button panels. Every constructor runs init, which creates the map and location overlay, restores
 * the last center and zoom from NavDB, sets osmdroid's storage paths, builds the panels and calls
 * update to pick a tile source. The route flow goes from setRoute, which stores mRoutePoints and
 * draws markers, through the route button to createRoutingTaskTo and createRoutingTask, and
 * RouteManager's callback then draws the result with showRoutePath. mRoutePoints is shared state:
 * it decides whether the route, info and at-place buttons show. myOsmOverlay is created in
 * setOsmMapListener, so setRoute with points, clearItems and updateEvents depend on that call
 * having come first.
 */
package ru.zenrenix.www.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.RoadEvent.IRoadEventManagerListener;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventInfo;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventManager;
import ru.zenrenix.www.core.data.location.MyLocationProviderImpl;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.interfaces.IOsmMapListener;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.tmnavigator.MyTileSource;
import ru.zenrenix.www.view.tmnavigator.misc.NavDB;
import ru.zenrenix.www.view.tmnavigator.overlays.MyOsmOverlay;
import ru.zenrenix.www.view.tmnavigator.overlays.MyOverlayItem;
import ru.zenrenix.www.view.tmnavigator.overlays.ResourceProxyImpl;
import ru.zenrenix.www.view.tmnavigator.overlays.YandexTilesOverlay;
import ru.zenrenix.www.view.tmnavigator.routing.RoutePath;

/**
 * Serves as the IOsmMapListener for its own MyOsmOverlay and forwards item taps either to
 * roadEventListener or to the outer osmMapListener; RoadEventManager pushes road events in through
 * updateEvents.
 */
public class TMNavigatorView extends RelativeLayout
		implements IOsmMapListener, RoadEventManager.UpdateRoadEvents {

	/**
	 * Chooses the tile source that setCurrentMap installs; none is only the starting value, and
	 * update never selects it, so the first selection differs from it and installs an overlay.
	 */
	private enum MapType {
		custom, yandex, google, mapnik, none
	}

	/**
	 * setCurrentMap compares against this to skip rebuilding the tile overlay, and the zoom-in
	 * button reads it to cap zoom on the Yandex source.
	 */
	private MapType mCurrentMap = MapType.none;
	
	private MapView mMap = null;
	/**
	 * Draws the device position and runs follow mode; any touch on the map turns following off.
	 */
	private MyLocationNewOverlay mMyLocationNewOverlay = null;
	
	/**
	 * Shared by the location overlay, getCurrentPoint and the at-place radius check, so all three
	 * see the same last fix.
	 */
	private IMyLocationProvider myLocationProvider;
	/**
	 * Stays null until setOsmMapListener runs.
	 */
	private MyOsmOverlay myOsmOverlay;
	
	/**
	 * Stays null until setRoute gets a non-null route; its size decides whether the route and info
	 * buttons show, and its first point is the target of the at-place radius check.
	 */
	private RoutePoints mRoutePoints = null;
	/**
	 * Holds the most recently shown computed route; clearRoutePath empties its points before a new
	 * request.
	 */
	private RoutePath mRoutePath = null;

	private AppCompatImageView btnRoute;
	private AppCompatImageView btnInfo;
	private IMapController mMapController = null;
	
	private AppCompatImageView btnHelp = null;
	private ImgButton btnAtPlace = null;
	/**
	 * Re-evaluates the at-place button's visibility on each tick; it is started when built and on
	 * attach, and stopped on detach.
	 */
	private EverySecTimer atPlaceTimer;
	
	private static final int DEFAULT_TILE_SIZE = 256;
	/**
	 * calcTileSize replaces this with the map's native tile size times screen density; the Google
	 * and Yandex sources use the scaled value, while the custom source keeps DEFAULT_TILE_SIZE.
	 */
	private int tileSize = DEFAULT_TILE_SIZE;
	/**
	 * An empty value keeps the help button hidden and makes its click do nothing.
	 */
	private String helpText = "";
	
	/**
	 * Upper zoom for the Yandex source, given to its tile source and enforced by the zoom-in
	 * button.
	 */
	public static final int MAX_ZOOM_LVL_YANDEX_MAP = 17;
	
	private IOsmMapListener osmMapListener;
	private IRoadEventManagerListener roadEventListener;
	
	public void setHelpText(String text) {
		// TextUtils.isEmpty counts null as empty, so both null and "" hide the button.
		btnHelp.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		helpText = text;
	}
	
	/**
	 * Each call creates a new MyOsmOverlay, handing it this view, and adds it to the map's
	 * overlays.
	 */
	public void setOsmMapListener(IOsmMapListener osmMapListener) {
		this.osmMapListener = osmMapListener;
		
		myOsmOverlay = new MyOsmOverlay(this, getContext());
		mMap.getOverlays().add(myOsmOverlay);
	}
	
	public void setRoadEventListener(IRoadEventManagerListener roadEventListener) {
		this.roadEventListener = roadEventListener;
	}

	/**
	 * A null route is ignored and keeps the old one; the at-place visibility is set here at once
	 * rather than waiting for the next timer tick.
	 */
	public void setRoute(RoutePoints _route) {
		if (_route == null) {
			return;
		}
		
		mRoutePoints = _route;		
		
		createRoutePointsOnMap(_route);

		btnRoute.setVisibility(getVisibleBtnRouteAndOrderInfo());
		btnInfo.setVisibility(getVisibleBtnRouteAndOrderInfo());

		btnAtPlace.setVisibility(isAtPlaceButtonVisible() ? VISIBLE : GONE);
	}
	
	public RoutePoint getCenterMapPoint() {
		// The point gets an empty name; only its coordinates matter.
		return new RoutePoint(mMap.getMapCenter(), "");
	}
	
	/**
	 * Returns null until the location provider has a fix.
	 */
	public RoutePoint getCurrentPoint() {
		
		if (myLocationProvider.getLastKnownLocation() != null) {
			return new RoutePoint(new GeoPoint(myLocationProvider.getLastKnownLocation()), "");
		}
		
		return null;
	}

    private LinearLayout.LayoutParams getLinearLayoutParams() {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Both rules are applied to one params object, e.g. ALIGN_PARENT_RIGHT with ALIGN_PARENT_TOP
	 * pins a panel to the top-right corner.
	 */
	private RelativeLayout.LayoutParams getRelativeLayoutParams(int rule1, int rule2) {
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(rule1);
		layoutParams.addRule(rule2);
		return layoutParams;
	}
	
	private int getVisibleBtnRouteAndOrderInfo() {
		// VISIBLE as soon as the route holds at least one point; a null or empty route hides the
		// buttons.
		return (mRoutePoints != null && mRoutePoints.size() > 0) ? VISIBLE : GONE;
	}

	/** The at-place button's check runs again when the view is attached again. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		atPlaceTimer.startNow();
	}

	/**
	 * Stores the map center and zoom so the next init restores them from NavDB, and stops location
	 * updates and the at-place button's check while detached.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		saveLastLocation();
		atPlaceTimer.stop();
		
		// Location updates resume when update runs again, because update re-enables the overlay
		// when it is off.
		if ((mMyLocationNewOverlay != null) && (mMyLocationNewOverlay.isMyLocationEnabled())) {
			mMyLocationNewOverlay.disableMyLocation();
		}
	}

	/**
	 * The order matters: the MapView must exist before calcTileSize, which reads its tile
	 * provider, and before update, whose tile providers report to the map's handler;
	 * createTopRightPanel must run before anything calls setHelpText, because it creates btnHelp.
	 */
	private void init() {		
        final NavDB navDB = new NavDB(getContext());

		mMap = new MapView(getContext());
		mMap.setTilesScaledToDpi(true);
		// The fresh MapView still has its default tile source, so tileSize is that source's pixel
		// size scaled by density.
		calcTileSize();
		final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mMap, params);
		
		mMapController = mMap.getController();
		
		myLocationProvider = new MyLocationProviderImpl(Core.getPrimaryLocationSource());
		
		mMap.setMultiTouchControls(true);		
		mMap.setClickable(true);

		// Uses the same provider as getCurrentPoint, so the overlay's fix and the view's current
		// point agree.
		mMyLocationNewOverlay = new MyLocationNewOverlay(myLocationProvider, mMap, new ResourceProxyImpl(getContext()));
		mMap.getOverlays().add(mMyLocationNewOverlay);
		mMyLocationNewOverlay.enableMyLocation();

		// Returning false leaves the touch to the map, so panning and pinch zoom still work after
		// following is turned off.
		mMap.setOnTouchListener((v, event) -> {
			mMyLocationNewOverlay.disableFollowLocation();
			return false;
		});
		
		// Restores the center and zoom that saveLastLocation stored on the last detach.
		mMapController.setZoom(navDB.getDefZoom());
		mMapController.setCenter(navDB.getGeoPoint());
		// The preference defaults to true, so the map centers on the device and follows it unless
		// the user turns this off.
		if (getUseGoToMyPosition()) {
			goToMyLocation();
			mMyLocationNewOverlay.enableFollowLocation();
		}

        // All of osmdroid's offline maps, cache and tiles go under one folder in the app's private
        // files directory.
        String base_path = Core.getApplication().getFilesDir().getPath()+"//osmdroid//";

		OpenStreetMapTileProviderConstants.setOfflineMapsPath(base_path);
		OpenStreetMapTileProviderConstants.setCachePath(base_path);

		OpenStreetMapTileProviderConstants.TILE_PATH_BASE = new File(base_path, "tiles");

        // osmdroid sends this value as the User-Agent header on its tile downloads.
        OpenStreetMapTileProviderConstants.setUserAgentValue("ru.tmdriver.new");
		
		createTopLeftPanel();
		createTopRightPanel();
		createBottomRightPanel();
		
		// Picks the tile source and makes sure location updates are on.
		update();
	}

	private boolean getGoToEndPoint() {
		// Defaults to false, so showRoutePath does not jump to the route's end unless the user
		// enables it.
		return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("gotoEndPoint", false);
	}
	
	private boolean getUseGoToMyPosition() {
		return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("useGoToMyPosition", true);
	}
	
	// Polls every 100 ms until a current location is known, then centers the map on it.
	private void goToMyLocation() {
		// The Handler is bound to the looper of the thread that calls this, which is the UI thread
		// during init.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if ((mMapController != null) && (getCurrentPoint() != null)) {
					// Once a point is known no further message is posted, so polling ends; the
					// animation still waits for the overlay's first fix.
					mMyLocationNewOverlay.runOnFirstFix(() -> mMapController.animateTo(mMyLocationNewOverlay.getMyLocation()));
				} else {
					// Polling also stops if the user turns useGoToMyPosition off or the controller
					// is gone.
					if ((getUseGoToMyPosition()) && (mMapController != null)) {
						sendEmptyMessageDelayed(0, 100);
					}
				}
			}
		};
		handler.sendEmptyMessageDelayed(0, 100);
	}
	
	/**
	 * Waits 100 ms and then animates to the given point once the overlay has a fix; a null
	 * location does nothing.
	 */
	public void goToLocation(final GeoPoint location) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if ((mMapController != null) && (location != null)) {
					mMyLocationNewOverlay.runOnFirstFix(() -> mMapController.animateTo(location));
				}
			}
		};
		handler.sendEmptyMessageDelayed(0, 100);
	}
	
	/**
	 * Adds a full-size layer above the map with an arrow drawable at its center, so
	 * getCenterMapPoint matches what the arrow marks.
	 */
	public void addCenterScreenPoint() {
		final RelativeLayout centerLayout = new RelativeLayout(getContext());
		
		final AppCompatImageView centerPoint = new AppCompatImageView(getContext());
		centerPoint.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_f));
		
		centerLayout.addView(centerPoint, getRelativeLayoutParams(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL));
		
		addView(centerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	public void clearItems() {
		// Removes markers and road events from myOsmOverlay; the computed route line is a separate
		// overlay and is kept.
		myOsmOverlay.removeAllItems();
		mMap.invalidate();
	}
	
	/**
	 * A null or empty route leaves the existing markers untouched.
	 */
	private void createRoutePointsOnMap(RoutePoints route){
		if (route == null || route.size() == 0) return;
		myOsmOverlay.setRoutePointsOnMap(getContext(), route);	
		mMap.invalidate();
	}

	private void createTopLeftPanel() {
		final RelativeLayout topLeftLayout = new RelativeLayout(getContext());
		
		final LinearLayout zoomLayout = new LinearLayout(getContext());
		zoomLayout.setOrientation(LinearLayout.VERTICAL);
		
		final AppCompatImageView zoomInBtn = new AppCompatImageView(getContext());
		zoomInBtn.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.z_in));
		zoomLayout.addView(zoomInBtn, getLinearLayoutParams());
		zoomInBtn.setOnClickListener(v -> {
			// On the Yandex source a press at zoom 17 is ignored, while at 16 it zooms to 17;
			// other sources zoom in freely.
			if (!mCurrentMap.equals(MapType.yandex) || mMap.getZoomLevel() < MAX_ZOOM_LVL_YANDEX_MAP) {
				mMapController.zoomIn();
			}
		});
		
		final AppCompatImageView zoomOutBtn = new AppCompatImageView(getContext());
		zoomOutBtn.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.z_out));
		zoomLayout.addView(zoomOutBtn, getLinearLayoutParams());
		zoomOutBtn.setOnClickListener(v -> mMapController.zoomOut());

		final AppCompatImageView imageMyCoordinateBtn = new AppCompatImageView(getContext());
		imageMyCoordinateBtn.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.target));
		zoomLayout.addView(imageMyCoordinateBtn, getLinearLayoutParams());
		
		topLeftLayout.addView(zoomLayout);
		
		RelativeLayout.LayoutParams topLeftLayoutParams = getRelativeLayoutParams(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
        // Margins are raw pixels, so the gap shrinks visually on denser screens.
        topLeftLayoutParams.leftMargin = 16;
        topLeftLayoutParams.topMargin = 16;
		addView(topLeftLayout, topLeftLayoutParams);
		
		// Waits for a first fix, centers on it and toggles following, so the first press starts
		// following and the next one stops it.
		imageMyCoordinateBtn.setOnClickListener(v -> mMyLocationNewOverlay.runOnFirstFix(() -> {
					mMapController.animateTo(mMyLocationNewOverlay.getMyLocation());
					if (mMyLocationNewOverlay.isFollowLocationEnabled()) {
						mMyLocationNewOverlay.disableFollowLocation();
					} else {
						mMyLocationNewOverlay.enableFollowLocation();
					}
				}));
	}

	private void createTopRightPanel() {
		final RelativeLayout topRightLayout = new RelativeLayout(getContext());
		
		final LinearLayout btnsLayout = new LinearLayout(getContext());
		btnsLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The alarm button exists only when the server allows it; another server setting decides
		// between long press and plain click.
		if (ServerSettings.isAccessAlarmButton()) {
			final AppCompatImageView alarmBtn = new AppCompatImageView(getContext());
			alarmBtn.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_nav_alarm));
			btnsLayout.addView(alarmBtn, getLinearLayoutParams());
			if (ServerSettings.isUseLongPressAlarm()) {
				// For a long press, Core.alarm's boolean result tells Android whether the press
				// was consumed.
				alarmBtn.setOnLongClickListener(v -> Core.alarm(getContext()));
			} else {
				alarmBtn.setOnClickListener(v -> Core.alarm(getContext()));
			}
		}
		
		btnHelp = new AppCompatImageView(getContext());
		btnHelp.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.r_help));
		btnHelp.setOnClickListener(v -> {
			if (!helpText.equals("")) {
				Core.showMessage(helpText);
			}
		});

		// Stays hidden until setHelpText supplies non-empty text.
		btnHelp.setVisibility(GONE);

		btnsLayout.addView(btnHelp, getLinearLayoutParams());
		
		btnAtPlace = new ImgButton(getContext());
		btnAtPlace.setText(R.string.s_im_here);
		btnAtPlace.setOnClickListener(v -> Orders.atPlace(Core.getApplication()));
		btnsLayout.addView(btnAtPlace, getLinearLayoutParams());
		
		// Creates and starts the timer during construction, before attach; onAttachedToWindow
		// starts it again after each reattach.
		setAtPlaceTimerSettings();
		
		topRightLayout.addView(btnsLayout);

		RelativeLayout.LayoutParams topRightLayoutParams = getRelativeLayoutParams(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
		topRightLayoutParams.rightMargin = 16;
		topRightLayoutParams.topMargin = 16;
		addView(topRightLayout, topRightLayoutParams);
	}
	
	private void setAtPlaceTimerSettings() {
		atPlaceTimer = new EverySecTimer() {
			@Override
			public void onTick() {
				btnAtPlace.setVisibility(isAtPlaceButtonVisible() ? VISIBLE : GONE);
			}
		};
		
		atPlaceTimer.startNow();
	}
	
	private boolean isAtPlaceButtonVisible() {
		// The mRoutePoints null check comes before the radius check, and && short-circuits, so
		// checkEnableButtonAtPlaceInRadius never sees a null route.
		return Core.getTaximeterData().getOrderState().isAccepted() && (mRoutePoints != null) && isAtPlaceButtonEnable();
	}

	private boolean isAtPlaceButtonEnable() {
		return ServerSettings.isUseEnableButtonAtPlaceInRadius() && checkEnableButtonAtPlaceInRadius();
	}
	
	/**
	 * Measures from the last known location to the first route point and compares the result with
	 * the server's radius; there is no fix check here, so a missing location is measured from
	 * coordinates 0,0.
	 */
	private boolean checkEnableButtonAtPlaceInRadius() {
		final RoutePoints route = mRoutePoints;
		if (route.get(0) == null) {
			return false;
		}
		
		// No service or stale current coordinates disable the button whatever the distance.
		if (Core.getTMService() == null || Core.isNotCurrentCoords()) {
			return false;
		}

		final Location location = myLocationProvider.getLastKnownLocation();
		final double latitude = location == null ? 0 : location.getLatitude();
		final double longitude = location == null ? 0 : location.getLongitude();
		final double distance = Utils.segmentLength(longitude, latitude, route.get(0).lon, route.get(0).lat);
		
		// Distance in feet or in meters, depending on the server's unit setting
		final int max = (int) (ServerSettings.isUseMilesAndFeet() ? Utils.km2Feet(distance) : 1000 * distance);
		// The truncated distance is compared inclusively, e.g. a distance of 0.1504 km gives 150
		// meters and passes with a configured radius of 150.
		return (ServerSettings.getEnableButtonAtPlaceInRadius() >= max);
	}

	private void createBottomRightPanel() {
		final LinearLayout btnsLayout = new LinearLayout(getContext());		
		btnsLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		btnRoute = new AppCompatImageView(getContext());
		btnRoute.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.r_route));
		btnsLayout.addView(btnRoute, getLinearLayoutParams());
		
		// With one point it routes from the device to that point; with more, dialog item 0 routes
		// through every point and any other item routes to the first point; a cancelled dialog
		// does nothing.
		btnRoute.setOnClickListener(v -> {
			// Assumes the view lives in an Activity context; the dialog adapters and runOnUiThread
			// depend on it.
			final Activity activity = (Activity) getContext();
			final RoutePoints.RouteAdapter adapter = mRoutePoints.getRouteAdapter(activity);
			new DialogMsg(getContext()).showSpinner(getContext().getString(R.string.route_title_text), adapter, (flag, item) -> {
				if (flag) {
					mMyLocationNewOverlay.disableFollowLocation();
					if (mRoutePoints.size() == 1) {
						createRoutingTaskTo(mRoutePoints.get(0));
					} else {
						if (item == 0) {
							createFullRoutingTask();
						} else {
							createRoutingTaskTo(mRoutePoints.get(0));
						}
					}
				}
				return true;
			});
		});
		
		btnInfo = new AppCompatImageView(getContext());
		btnInfo.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.r_order_info));
		btnsLayout.addView(btnInfo, getLinearLayoutParams());
		
		// Picking a point with coordinates centers the map on it; points without coordinates and
		// indexes past the end are ignored, and an empty route shows a toast instead of the
		// dialog.
		btnInfo.setOnClickListener(v -> {
			if ((mRoutePoints != null) && (mRoutePoints.size() != 0)) {
				final Activity activity = (Activity) getContext();
				final RoutePoints.PointsAdapter adapter = mRoutePoints.getPointsAdapter(activity);
				new DialogMsg(getContext()).showSpinner("", adapter, (flag, item) -> {
					if (flag) {
						if (item < mRoutePoints.size()) {
							mMyLocationNewOverlay.disableFollowLocation();
							final RoutePoint point = mRoutePoints.get(item);
							if (point.isEmptyCoords()) {
								return true;
							}
							mMapController.animateTo(point.getGeoPoint());
						}
					}
					return true;
				});
			} else {
				Core.showToast(R.string.no_route_order_data);
			}
		});		
		
		// mRoutePoints is still null during init, so both buttons start hidden until setRoute.
		btnRoute.setVisibility(getVisibleBtnRouteAndOrderInfo());
		btnInfo.setVisibility(getVisibleBtnRouteAndOrderInfo());

		final AppCompatImageView btnSett = new AppCompatImageView(getContext());
		btnSett.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_nav_settings));
		btnsLayout.addView(btnSett, getLinearLayoutParams());
		
		btnSett.setOnClickListener(v -> {
			mMyLocationNewOverlay.disableFollowLocation();
			RouterMediatorImpl.INSTANCE.navigateToPreferencesTmNavigator(getContext());
		});
		
		final RelativeLayout bottomRightLayout = new RelativeLayout(getContext());
		bottomRightLayout.addView(btnsLayout);

		RelativeLayout.LayoutParams bottomRightLayoutParams = getRelativeLayoutParams(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomRightLayoutParams.rightMargin = 16;
		bottomRightLayoutParams.bottomMargin = 16;
		addView(bottomRightLayout, bottomRightLayoutParams);
	}
	
	private TilesOverlay getCustomTilesOverlay() {
		// An empty custom host falls back to the OSM Mapnik overlay, and the custom source uses
		// the unscaled 256-pixel tile size.
		final String customTile = getCustomTile();
		if (!Utils.isEmpty(customTile)) {
			final ITileSource tileSource = MyTileSource.createCustomTileSource(customTile, DEFAULT_TILE_SIZE);
			final MapTileProviderBasic tileProvider = createTileProvider(tileSource);
			return new TilesOverlay(tileProvider, getContext());		
		}
			
		return getOSMTilesOverlay();
	}
	
	/**
	 * Returns the host from resources only when it is non-empty and either the resource flag
	 * allows custom tiles before auth or Network reports an earlier server connection; otherwise
	 * it returns "".
	 */
	private String getCustomTile() {
		final Context context = getContext();
		final String customTile = context.getString(R.string.custom_tile_host);
		final boolean isUseCustomTilesBeforeAuth = getResources().getBoolean(R.bool.use_custom_tile_before_auth);
		final boolean isTrueCreate = !Utils.isEmpty(customTile) && (isUseCustomTilesBeforeAuth || Network.getInstance().isWasConnectedServer());
		return isTrueCreate ? customTile : "";
	}

	private TilesOverlay getGoogleTilesOverlay() {
		final ITileSource tileSource = MyTileSource.createGoogleTileSource(tileSize);
		final MapTileProviderBasic tileProvider = createTileProvider(tileSource);
		return new TilesOverlay(tileProvider, getContext());		
	}
	
	private TilesOverlay getOSMTilesOverlay() {
		final MapTileProviderBasic tileProvider = createTileProvider(TileSourceFactory.MAPNIK);
		return new TilesOverlay(tileProvider, getContext());		
	}	
	
	private TilesOverlay getYandexTilesOverlay() {
		final ITileSource tileSource = MyTileSource.createYandexTileSource(MAX_ZOOM_LVL_YANDEX_MAP, tileSize);
		final MapTileProviderBasic tileProvider = createTileProvider(tileSource);
		// The Yandex source gets the zoom cap of 17 and the density-scaled tile size.
		return new YandexTilesOverlay(tileProvider, getContext(), tileSize);		
	}
	
	/**
	 * Each provider reports finished tiles to the map's handler, so the map redraws as tiles
	 * arrive.
	 */
	private MapTileProviderBasic createTileProvider(ITileSource tileSource) {
		final MapTileProviderBasic tileProvider = new MapTileProviderBasic(getContext());
		tileProvider.setTileRequestCompleteHandler(mMap.getTileRequestCompleteHandler());
		tileProvider.setTileSource(tileSource);
		return tileProvider;
	}
	
	/**
	 * Each constructor runs init, so the map and panels exist right after construction.
	 */
	public TMNavigatorView(Context context) {
		super(context);
		init();
	}

	public TMNavigatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TMNavigatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * A usable custom host wins; otherwise the mapType preference is matched case-insensitively
	 * against the Yandex and Google name strings, and any other value, including the default "",
	 * selects Mapnik.
	 */
	public void update(){
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        final String customTile = getCustomTile();
        final String defaultMap = prefs.getString("mapType", "");

		Logger.info("update "+defaultMap+" "+customTile);

		if (!Utils.isEmpty(customTile)) {
			setCurrentMap(MapType.custom);
		} else if (defaultMap != null) {
			if (defaultMap.equalsIgnoreCase(getContext().getString(R.string.nav_yandex))) {
				setCurrentMap(MapType.yandex);
			} else if (defaultMap.equalsIgnoreCase(getContext().getString(R.string.nav_google))) {
				setCurrentMap(MapType.google);
			} else {
				setCurrentMap(MapType.mapnik);
			}
		}

		if ((mMyLocationNewOverlay != null) && (!mMyLocationNewOverlay.isMyLocationEnabled())) {
			mMyLocationNewOverlay.enableMyLocation();
		}
	}

	private void setCurrentMap(MapType _map) {
		Logger.info("mCurrentMap: "+_map+" = "+mCurrentMap);

		// Rebuilds only when the type changes or no tile overlay is installed yet, so repeated
		// update calls keep the loaded tiles.
		if (mCurrentMap == _map && mMap.getOverlayManager().getTilesOverlay() != null) {
			return;
		}
		
		mCurrentMap = _map;
		mMap.getOverlayManager().setTilesOverlay(getTilesOverlay(_map));
		mMap.invalidate();
	}
	
	private TilesOverlay getTilesOverlay(MapType _map) {
		switch (_map) {
			case custom:
				return getCustomTilesOverlay();
			case google:
				return getGoogleTilesOverlay();
			case mapnik:
				return getOSMTilesOverlay();
			case yandex:
			// The default branch also maps none to the Yandex overlay.
			default:
				return getYandexTilesOverlay();
		}
	}
	
	public void createFullRoutingTask() {
		// A null target makes createRoutingTaskTo route through every point that has coordinates,
		// without adding the device's location.
		createRoutingTaskTo(null);
	}
	
	/**
	 * Returns true once the request is handed to RouteManager, and false when the point has no
	 * coordinates, there is no fix or an exception is thrown and logged.
	 */
	public boolean createRoutingTaskTo(final RoutePoint point) {
		try {
			final RoutePoints routePoints = new RoutePoints();
			if (point == null) {
                routePoints.addAll(mRoutePoints.getRouteWithOutNullCoords());
			} else {
				if (point.isEmptyCoords()) {
					Core.showToast(R.string.route_not_enough_coordinate);
					return false;
				}
				
				final GeoPoint geoPoint = mMyLocationNewOverlay.getMyLocation();
				if (geoPoint == null) {
					Core.showToast(R.string.route_no_my_location);
					return false;
				}
				// The device's location comes first, so the route runs from the driver to the
				// chosen point.
				routePoints.add(new RoutePoint(geoPoint, ""));
				
				routePoints.add(point);
			}
			
			createRoutingTask(routePoints, new RouteManager.IRouteReceiver() {			
				@Override
				public void success(final RoutePoints routePoints) {
					// Both callbacks hop onto the UI thread and restore the route button that
					// createRoutingTask set to INVISIBLE.
					if (getContext() != null) {
						((Activity) getContext()).runOnUiThread(() -> {
							if (routePoints != null && routePoints.size() != 0) {
								showRoutePath(routePoints);				
								Core.showToast(R.string.route_completed);					
								btnRoute.setVisibility(getVisibleBtnRouteAndOrderInfo());
							}
						});							
					}
				}
				
				@Override
				public void failed() {
					if (getContext() != null) {
						((Activity) getContext()).runOnUiThread(() -> {
							Core.showToast(R.string.route_request_error);
							btnRoute.setVisibility(getVisibleBtnRouteAndOrderInfo());
						});
					}
				}
			});
			
			return true;
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return false;
	}

	/**
	 * At least two points are needed; the old path is cleared and the route button is made
	 * INVISIBLE, keeping its layout space, while the request runs.
	 */
	public void createRoutingTask(RoutePoints routePoints, RouteManager.IRouteReceiver routeReceiver) {
		if (routePoints == null || routePoints.size() <= 1) {
			Core.showToast(R.string.route_not_enough_coordinate);
			return;
		}

		clearRoutePath();
		btnRoute.setVisibility(View.INVISIBLE);
		Core.showToast(R.string.route_request_send);

		final RouteManager routeManager = RouteManager.getInstance();
		routeManager.calcFullRoute(getContext(), routePoints, routeReceiver);
	}
	
	public void showRoutePath(RoutePoints routePoints) {
		if (routePoints == null || routePoints.size() == 0) return;

		List<IGeoPoint> listPoints = routePoints.getIGeoPoints();

		// Each call adds a new RoutePath overlay to the map and keeps a reference only to the
		// newest one.
		mRoutePath = new RoutePath(0, getContext());
		mRoutePath.setPoints(listPoints);
		
		mMap.getOverlays().add(mRoutePath);
		mMap.invalidate();

		// Centers on the last point of the computed route when the gotoEndPoint preference is on.
		if (getGoToEndPoint() && routePoints.get(routePoints.size() - 1) != null) {
			mMapController.animateTo(listPoints.get(listPoints.size() - 1));
		}
	}

	public void clearRoutePath() {
		if (mRoutePath != null) {
			mRoutePath.clearPath();
		}
	}
	
	/**
	 * Coordinates are stored as floats and the zoom as the map's current level, for init to read
	 * back.
	 */
	private void saveLastLocation() {
		final IGeoPoint geoPoint = mMap.getMapCenter();
		final NavDB navDB = new NavDB(getContext());
		navDB.saveDefaultLat((float) geoPoint.getLatitude());
		navDB.saveDefaultLon((float) geoPoint.getLongitude());
		navDB.saveDefZoom(mMap.getZoomLevel());
	}

	@Override
	public boolean onLongTap(GeoPoint geoPoint) {
		// The outer listener gets the long tap first; when it is absent or returns false,
		// roadEventListener is asked to create a road event at that point.
		return (osmMapListener != null && osmMapListener.onLongTap(geoPoint)) || roadEventListener.createRoadEvent(getContext(), new RoutePoint(geoPoint, ""));
	}

	@Override
	public boolean onItemSingleTapUp(int index, MyOverlayItem item) {
		// Road event markers go to roadEventListener; other items go to the outer listener, and
		// without one the tap is reported as not handled.
		if (item.isRoadEvent()) return roadEventListener.showRoadEvent(getContext(), item.getRoadEvent());

		return osmMapListener != null && osmMapListener.onItemSingleTapUp(index, item);
	}

	@Override
	public boolean onItemLongPress(int index, MyOverlayItem item) {
		return osmMapListener != null && osmMapListener.onItemLongPress(index, item);
	}
	
	@Override
	public void updateEvents(ArrayList<RoadEventInfo> roadEvents) {
		// Hands the new road event list to myOsmOverlay and redraws the map.
		myOsmOverlay.setRoadEvents(getContext(), roadEvents);
		mMap.invalidate();
	}
	
	private void calcTileSize() {
		final float density = getResources().getDisplayMetrics().density;
		// For example, a 256-pixel source on a 1.5 density screen gives 384.
		tileSize = (int) (mMap.getTileProvider().getTileSource().getTileSizePixels() * density);
	}
}
