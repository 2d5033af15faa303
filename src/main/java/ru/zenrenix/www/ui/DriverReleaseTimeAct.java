/*
 * Lets a driver choose when and where they will be released, in one of two layouts: a parking list
 * or an OSM map. update() inflates the chosen layout, wires its buttons and loads the shared
 * release record from Core into the time button, address field, map marker and parking list. Edits
 * go to the driverRelease field and are written back to Core on pause and on finish. finish() also
 * sends the record through Network. Geocoding and routing callbacks are posted back to the UI
 * thread before they touch views.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.data.location.GeoLocation;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.interfaces.IOsmMapListener;
import ru.zenrenix.www.misc.GeoInfo;
import ru.zenrenix.www.misc.ParkingItem;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.ui.fragments.ParkOrdersFragment;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.ParkButton;
import ru.zenrenix.www.view.ParkingFlipList;
import ru.zenrenix.www.view.SimpleButton;
import ru.zenrenix.www.view.TMNavigatorView;
import ru.zenrenix.www.view.tmnavigator.overlays.MyOverlayItem;

/**
 * Hilt entry point; the generated Hilt_DriverReleaseTimeAct sits between this class and CommonAct
 * and performs field injection.
 */
@AndroidEntryPoint(CommonAct.class)
public class DriverReleaseTimeAct extends Hilt_DriverReleaseTimeAct {

    /**
     * Filled by DriverReleaseTimeAct_MembersInjector. findGeoPointByAddress uses its last location
     * as the search centre when the map has no current point.
     */
    @Inject
    LocationSource primaryLocationSource;

    /**
     * The name of a constant travels as the "view" intent extra, written by show() and read back
     * by update() with valueOf.
     */
    public enum DriverReleaseActEnum {parkAct, mapAct}

    /**
     * Stays parkAct until an intent carries a "view" extra.
     */
    private DriverReleaseActEnum viewType = DriverReleaseActEnum.parkAct;
    /**
     * Working copy of Core's release record; it is replaced on every loadAndSetDefautValue and
     * pushed back by saveValue.
     */
    private TMDriverClasses.DriverRelease driverRelease;

    // Map
    private TMNavigatorView tmNavigator;
    /**
     * Set only when the map layout is inflated, so it stays null in the parks layout; callers
     * check it for that reason.
     */
    private EditText addressEdit;

    /**
     * True while the minutes popup panel is shown; showOrHideMinutes flips it and decides whether
     * to open or close the panel.
     */
    private boolean isMinutesVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Клавиатура скрыта при открытии активити
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The activity may be brought to the front by show() with a new "view" extra, so the
        // layout is rebuilt from the new intent.
        update();
    }

    @Override
    protected void onResume() {
        super.onResume();
        update();
        // Centres the map on the stored release point only in map mode and only when that point
        // has coordinates.
        if ((viewType == DriverReleaseActEnum.mapAct) && !driverRelease.routePoint.isEmptyCoords()) {
            tmNavigator.goToLocation(driverRelease.routePoint.getGeoPoint());
        }
    }

    @Override
    protected void onPause() {
        // Saves before the base class pauses, so Core holds the latest time and address even if
        // the activity is never finished.
        saveValue();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the minutes panel first; only a second Back leaves the screen, through
            // finish() so the record is saved and sent.
            if (isMinutesVisible) {
                showOrHideMinutes();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        saveValue();
        // Runs after saveValue, so the record sent is the one just stored in Core, including the
        // typed address.
        Network.getInstance().sendDriverRelease(driverRelease);
        super.finish();
    }

    private void update() {
        // Without extras the previous viewType is kept, which is parkAct on first launch.
        if (getIntent().getExtras() != null) viewType = DriverReleaseActEnum
                .valueOf(getIntent().getExtras().getString("view"));

        // The parks layout is used only when the server enables parking release; otherwise the map
        // layout is inflated even for parkAct.
        if ((viewType == DriverReleaseActEnum.parkAct) && ServerSettings.isUseDriverReleasePark())
            setContentParksView(); else setContentMapView();
        // The freshly inflated layout has the minutes panel closed.
        isMinutesVisible = false;

        // The switch button relaunches this activity with the other view type through show(); it
        // is hidden when parks are disabled.
        if (ServerSettings.isUseDriverReleasePark()) {
            final SimpleButton btn = (SimpleButton) findViewById(R.id.changeBtn);
            btn.setVisibility(View.VISIBLE);
            if (viewType == DriverReleaseActEnum.parkAct) {
                btn.setText(R.string.btn_map);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(DriverReleaseTimeAct.this, DriverReleaseActEnum.mapAct);
                    }
                });
            } else {
                btn.setText(R.string.btn_parks);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(DriverReleaseTimeAct.this, DriverReleaseActEnum.parkAct);
                    }
                });
            }
        } else {
            findViewById(R.id.changeBtn).setVisibility(View.GONE);
        }

        findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the stored record with a fresh DriverRelease and reloads every field
                // from it.
                clearDriverRelease();
            }
        });

        // Time
        Button timeButton = (Button) findViewById(R.id.btn_time);
        timeButton.setBackgroundColor(getResources().getColor(R.color.test_white));
        timeButton.setTextColor(getResources().getColor(R.color.black));
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideMinutes();
            }
        });

        findViewById(R.id.btn_plus_five_minute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds or subtracts five minutes from the number shown on the time button, not
                // from the stored seconds.
                addTimeEdit(5);
            }
        });
        findViewById(R.id.btn_minus_five_minute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTimeEdit(-5);
            }
        });

        // Runs last because it needs the views found above and the optional map and address field
        // made by the layout setup.
        loadAndSetDefautValue();
    }

    private void clearDriverRelease() {
        Core.setDriverRelease(new TMDriverClasses.DriverRelease());
        loadAndSetDefautValue();
    }

    private void loadAndSetDefautValue() {
        // Remaining seconds are rounded up to whole minutes: 61 seconds left shows 2, 60 shows 1.
        // A record with time 0 or below shows no minutes.
        driverRelease = Core.getDriverRelease();
        if (driverRelease.time > 0) {
            setTimeEdit((int) Math.ceil(driverRelease.getSecondsLeft() / 60.0));
        } else {
            setTimeEdit(0);
        }

        if ((addressEdit != null) && (driverRelease.routePoint != null))
            addressEdit.setText(driverRelease.routePoint.name);

        if (tmNavigator != null) {
            if (driverRelease.routePoint != null)
                setPointInMap(driverRelease.routePoint.getGeoPoint(),
                        driverRelease.routePoint.name);
            // Any route drawn earlier is dropped, so only the release marker remains.
            tmNavigator.clearRoutePath();
        }

        refreshParking();
    }

    private void saveValue() {
        // Copies the typed address into the point name first, so a name the driver edited by hand
        // is not lost.
        if (addressEdit != null) driverRelease.routePoint.name = addressEdit.getText().toString();
        Core.setDriverRelease(driverRelease);
    }

    private void setContentMapView() {
        setContentView(R.layout.driver_release_map);
        try {
            // A long tap picks a new release point: it moves the marker, stores the coordinates,
            // starts a reverse-geocode lookup and opens the minutes panel.
            final IOsmMapListener mapListener = new IOsmMapListener() {
                @Override
                public boolean onLongTap(final GeoPoint geoPoint) {
                    tmNavigator.clearRoutePath();
                    setPointInMap(geoPoint, "");
                    findAddressByGeoPoint(geoPoint);
                    driverRelease.setCoords(geoPoint.getLatitude(), geoPoint.getLongitude());
                    // The flag is forced to false so the next call always takes the opening
                    // branch, even if the panel was already open.
                    if (isMinutesVisible) {
                        isMinutesVisible = false;
                    }
                    showOrHideMinutes();
                    return true;
                }

                @Override
                public boolean onItemSingleTapUp(final int index, final MyOverlayItem item) {
                    Core.showToast(getString(R.string.nav_release) + driverRelease.routePoint.name);
                    return true;
                }

                @Override
                public boolean onItemLongPress(final int index, final MyOverlayItem item) {
                    // A long press on a marker asks the navigator to build a route to that
                    // marker's point.
                    tmNavigator.createRoutingTaskTo(item.getRoutePoint());
                    return true;
                }
            };
            tmNavigator = (TMNavigatorView) findViewById(R.id.map);
            tmNavigator.setOsmMapListener(mapListener);

            addressEdit = (EditText) findViewById(R.id.addressEditText);

            findViewById(R.id.findBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressEdit != null) {
                        // Saves the typed text as the point name before geocoding, so it is kept
                        // even when no address is found.
                        driverRelease.routePoint.name = addressEdit.getText().toString();
                        findGeoPointByAddress(addressEdit.getText().toString());
                    }
                }
            });
            tmNavigator.setHelpText(getString(R.string.nav_release_help));
        } catch (Exception except) {
            Logger.error(except);
        }
    }

    private void setContentParksView() {
        setContentView(R.layout.driver_release_park);
        ParkingFlipList parkingFlipList = (ParkingFlipList)findViewById(R.id.parksList);
        parkingFlipList.create();
    }

    private void setTimeEdit(int time) {
        // Stores the minutes as seconds left: 15 becomes 900. Zero or a negative total leaves the
        // button blank.
        driverRelease.setSecondsLeft(time * 60);
        Button btn = (Button) findViewById(R.id.btn_time);
        if (btn != null) btn.setText((time > 0) ? time + "" : "");
    }

    private void addTimeEdit(int time) {
        Button timeEdit = (Button) findViewById(R.id.btn_time);
        // Text that is not a number counts as 0: a blank button plus 5 gives 5, and minus 5 gives
        // -5, shown blank.
        if (timeEdit != null) setTimeEdit(Utils.str2Int(timeEdit.getText().toString(), 0) + time);
    }

    private void findGeoPointByAddress(final String textAddress) {
        GeoPoint ownMapCenter = (tmNavigator.getCurrentPoint() != null)
                ? tmNavigator.getCurrentPoint().getGeoPoint() : null;

        // Falls back to the last known device location, then to (0,0).
        if (ownMapCenter == null) {
            ownMapCenter = new GeoPoint(0 ,0);
            final GeoLocation currentLocation = primaryLocationSource.getLastLocation();
            if (currentLocation != null) {
                ownMapCenter = new GeoPoint(
                        currentLocation.getLatitude(), currentLocation.getLongitude());
            }
        }

        // A centre at latitude 0 means no position is known, and the search is silently skipped.
        if (ownMapCenter.getLatitude() == 0) return;

        RouteManager.getInstance().getAddressLike(
                DriverReleaseTimeAct.this, ownMapCenter,
                textAddress, new RouteManager.IGeoInfoListener() {
            @Override
            public void onResult(final List<GeoInfo> geoInfoList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No match shows a warning, one match is applied directly, and several are
                        // offered in a selection dialog.
                        if ((geoInfoList == null) || (geoInfoList.size() == 0)) {
                            Core.showToast(R.string.warn_address_not_find);
                        } else if (geoInfoList.size() == 1) {
                            setAddress(geoInfoList.get(0));
                        } else {
                            showDialogSelectAddress(geoInfoList);
                        }
                    }
                });
            }
        });
    }
    private void showDialogSelectAddress(final List<GeoInfo> geoInfoList) {
        final String[] addresses = new String[geoInfoList.size()];
        for (int i = 0; i < addresses.length; i++) addresses[i] = geoInfoList.get(i).getAddress();
        (new DialogMsg(this)).showSpinner(R.string.release_address_hint,
                addresses, 0, new DialogMsg.IDialogSpinnerListener() {
                    @Override
                    public boolean onResult(boolean ok, int button) {
                        // The button argument is the chosen list index, which maps straight back
                        // to geoInfoList.
                        if (ok) setAddress(geoInfoList.get(button));
                        return ok;
                    }
                });
    }
    private void setAddress(GeoInfo geoInfo) {
        setTextInAddressEdit(geoInfo.getAddress());
        setPointInMap(geoInfo.getGeoPoint(), geoInfo.getAddress());
    }

    private void calcTime() {
        if ((tmNavigator != null) && (tmNavigator.getCurrentPoint() != null)
                && !driverRelease.routePoint.isEmptyCoords()) {
            final RoutePoints rps = new RoutePoints();
            rps.add(tmNavigator.getCurrentPoint());
            rps.add(driverRelease.routePoint);
            tmNavigator.createRoutingTask(rps, new RouteManager.IRouteReceiver() {
                @Override
                public void success(final RoutePoints route) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tmNavigator.showRoutePath(route);
                            // The route time is rounded up, so 12.1 minutes sets 13.
                            setTimeEdit((int) Math.ceil(route.timeInMinute));
                        }
                    });
                }

                @Override
                public void failed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Core.showToast(R.string.route_request_error);
                        }
                    });
                }
            });
        }
    }

    private void findAddressByGeoPoint(final GeoPoint geoPoint) {
        RouteManager.getInstance().findNearestAddress(this, geoPoint, new RouteManager.IAddressListener() {
            @Override
            public void onResult(final String address) {
                // Applies the address only if the release point still has the tapped coordinates,
                // so a reply for an older tap cannot overwrite a newer point.
                if ((geoPoint.getLatitude() == driverRelease.routePoint.lat)
                        && (geoPoint.getLongitude() == driverRelease.routePoint.lon)) {
                    setTextInAddressEdit(address);
                    setPointInMap(geoPoint, address);
                }
            }
        });
    }

    private void setTextInAddressEdit(final String address) {
        // The name is updated at once on the calling thread. Only the text field change is posted
        // to the UI thread, since geocoding replies may arrive elsewhere.
        driverRelease.routePoint.name = address;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addressEdit.setText(address);
            }
        });
    }

    private void setPointInMap(final GeoPoint geoPoint, final String description) {
        // Coordinates are stored even when they are zero, before the marker is drawn.
        driverRelease.setCoords(geoPoint.getLatitude(), geoPoint.getLongitude());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tmNavigator != null) {
                    tmNavigator.clearItems();
                    tmNavigator.clearRoutePath();
                    // A point with either coordinate exactly 0 clears the map and draws no marker.
                    if ((geoPoint.getLatitude() == 0) || (geoPoint.getLongitude() == 0)) return;
                    RoutePoints routePoints = new RoutePoints();
                    routePoints.add(new RoutePoint(geoPoint, description));
                    tmNavigator.setRoute(routePoints);
                }
            }
        });
    }

    public static void show(final Context context, final DriverReleaseActEnum view) {
        final Intent intent = new Intent(context, DriverReleaseTimeAct.class);
        // Reuses a running instance instead of stacking a new one, which then rebuilds through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("view", view.toString());
        context.startActivity(intent);
    }

    private void refreshParking() {
        ParkingFlipList parkingList = (ParkingFlipList) findViewById(R.id.parksList);
        // Runs only in the parks layout and only when Core has a parking list.
        if ((parkingList != null) && (Core.getParkingList() != null)) {
            parkingList.setParkingList(Core.getParkingList(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every park tap opens the minutes panel, forced open by clearing the flag
                    // first.
                    isMinutesVisible = false;
                    showOrHideMinutes();
                    ParkingItem p = ((ParkButton)v).getParkingItem();
                    // Tapping the selected park again clears the choice: with parkId 12, tapping
                    // 12 sets 0, and tapping 7 sets 7.
                    driverRelease.parkId = (p.id != driverRelease.parkId) ? p.id : 0;
                    ParkOrdersFragment.Companion.setSelectedParkingId(driverRelease.parkId);
                }
            });
        }
    }

    private void showOrHideMinutes() {
        View view = findViewById(R.id.popupPanel);

        if (!isMinutesVisible) {
            isMinutesVisible = true;
            setViewVisibility(R.id.btn_at_place, false);
            // Кнопка расчитать время (только для карты)
            final Button btnCalcTime = (Button) view.findViewById(R.id.btn_calc_time);
            if (viewType == DriverReleaseActEnum.mapAct) {
                btnCalcTime.setVisibility(View.VISIBLE);
                btnCalcTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View btn) {
                        calcTime();
                        showOrHideMinutes();
                    }
                });
            } else {
                btnCalcTime.setVisibility(View.GONE);
            }

            // There are eight preset buttons, tagged min0 to min7. With server templates, the
            // first ones get template values and the rest are hidden. For example, three templates
            // fill min0 to min2 and hide min3 to min7, and at i=4 the second row is hidden too.
            // Without templates the buttons keep their layout text.
            for (int i = 0; i < 8; i++) {
                final Button min = (Button) view.findViewWithTag("min" + i);
                if ((ServerSettings.getDriverReleaseMinutesTemplates() != null)
                        && (ServerSettings.getDriverReleaseMinutesTemplates().length > 0)) {
                    if (i < ServerSettings.getDriverReleaseMinutesTemplates().length) {
                        min.setText(ServerSettings.getDriverReleaseMinutesTemplates()[i] + "");
                    } else {
                        min.setVisibility(View.INVISIBLE);
                        if (i == 0) {
                            setViewVisibility(R.id.minutes1Row,false);
                        } else if (i == 4) {
                            setViewVisibility(R.id.minutes2Row,false);
                        }
                    }
                }

                min.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View btn) {
                        // A preset applies its own label as the new minute count and closes the
                        // panel.
                        setTimeEdit(Utils.str2Int(((Button) btn).getText().toString(), 0));
                        showOrHideMinutes();
                    }
                });
            }
            setAnimation(view, Core.getInPopupBottomAnimation());
            view.setVisibility(View.VISIBLE);
        } else {
            setAnimation(view, Core.getOutPopupBottomAnimation());
            view.setVisibility(View.GONE);
            isMinutesVisible = false;
        }
    }

    private void setAnimation(View view, Animation animation) {
        // Errors from the animation are only logged, so showing or hiding the panel still
        // proceeds.
        try {
            view.startAnimation(animation);
            view.clearAnimation();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
