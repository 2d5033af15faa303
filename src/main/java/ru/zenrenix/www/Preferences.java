package ru.zenrenix.www;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

import ru.zenrenix.www.Network.Network;

/**
 * The app's settings: the default SharedPreferences, under the keys of the settings screens.
 */
public class Preferences {

    private static final String LANGUAGE = "lang";
    private static final String THEME = "theme";
    private static final String THEME_DARK = "1";
    private static final String ADDRESS = "address";
    private static final String PORT = "port";
    private static final String ADDRESS_2 = "address_2";
    private static final String PORT_2 = "port_2";
    private static final String MINUTE_FOR_RECONNECT = "minute_for_reconnect";
    private static final String LOGIN = "login";
    private static final String PASSWORD = "password";
    private static final String CAR_ID = "carid";
    private static final String MESSAGE_SOUND = "messageSound";
    private static final String ORDER_SOUND = "orderSound";
    private static final String FREE_ORDER_SOUND = "freeOrderSound";
    private static final String REFUSE_SOUND = "refuseSound";
    private static final String INT_MESSAGE_SOUND = "intMessageSound";
    private static final String ALERT_SOUND = "soundAlert";
    private static final String DISCONNECT_SOUND = "disconnectSound";
    private static final String LOSE_LOCATION_SOUND = "loseLocationSound";
    private static final String NEW_LOCATION_SOUND = "newLocationSound";
    private static final String DEVICE_ID = "device_id";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String FCM_TOKEN_DATE = "fcm_token_date";
    private static final String NOTIFICATION_NEW_MESSAGE = "notification_new_message";

    private static boolean isOpenedSettings;

    private static Handler changeHandler;

    private static final PublishSubject<Unit> themeChangedSubject = PublishSubject.create();

    /** Held here: SharedPreferences keeps its listeners only weakly. */
    private static final SharedPreferences.OnSharedPreferenceChangeListener themeListener = (preferences, key) -> {
        if (THEME.equals(key)) {
            themeChangedSubject.onNext(Unit.INSTANCE);
        }
    };

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(TMDriverApplication.getInstance());
    }

    /** The value a setting has until the driver changes it. */
    private static String getDefault(int stringRes) {
        return TMDriverApplication.getInstance().getString(stringRes);
    }

    private static int getInt(String key, String defaultValue) {
        try {
            return Integer.parseInt(getPreferences().getString(key, defaultValue).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The language code picked in the settings; "default" is the system's. */
    public static String getLang() {
        return getPreferences().getString(LANGUAGE, "default");
    }

    /** The night mode of the theme picked in the settings: "0" light, "1" dark. */
    public static int getThemeMode() {
        return THEME_DARK.equals(getPreferences().getString(THEME, "0"))
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /** A change of the theme in the settings. */
    public static Observable<Unit> observeThemeChanged() {
        getPreferences().registerOnSharedPreferenceChangeListener(themeListener);
        return themeChangedSubject;
    }

    /** Whether the lost/restored connection notices show while the taximeter runs too. */
    public static boolean isNotifyConnectionStatus() {
        return getBoolean("notifyConnectionStatus", false);
    }

    /** The navigator app picked in the settings (FunctionalPreferencesFragment's values). */
    public static String getRouteApp() {
        return getPreferences().getString("routeApp", "1");
    }

    /** True while the settings lack the server or the login. */
    public static boolean isEmptyNetworkPreference() {
        return getAddress().isEmpty() || getLogin().isEmpty();
    }

    /** The driver types his id and password on the login screen. */
    public static boolean getEditDriverIdBeforeStart() {
        return getBoolean("authBeforeStart", TMDriverApplication.getInstance().getResources().getBoolean(R.bool.auth_before_start));
    }

    /** The driver types his car id on the login screen. */
    public static boolean getEditCarIdBeforeStart() {
        return getBoolean("carIdBeforeStart", false);
    }

    /** The theme of the legacy screens: the font size picked in the settings, "1" big. */
    public static int getTheme() {
        return isBigFont() ? R.style.AppTheme_Legacy_BigFont : R.style.AppTheme_Legacy;
    }

    public static int getSingleDescriptionTextSize() {
        return isBigFont() ? R.dimen.single_description_text_size_big : R.dimen.single_description_text_size;
    }

    public static int getMenuItemIconColor() {
        return R.color.menu_item_icon;
    }

    /** The text of the "More" menu's rows, by the font size of the settings. */
    public static int getMenuItemTextSize() {
        return isBigFont() ? R.dimen.menu_item_text_size_big : R.dimen.menu_item_text_size;
    }

    public static int getMenuItemTextDescriptionSize() {
        return isBigFont() ? R.dimen.menu_item_text_description_size_big : R.dimen.menu_item_text_description_size;
    }

    /** A navigator app is picked in the settings ("0": none). */
    public static boolean isUseNavigator() {
        return !"0".equals(getRouteApp());
    }

    /** The car's on-board computer (OBD adapter) is on in the settings. */
    public static boolean isUseOBD() {
        return getBoolean("use_obd", false);
    }

    private static boolean isBigFont() {
        return "1".equals(getPreferences().getString("font", "0"));
    }

    /** The dispatch server's address; the second set is tried when the first does not answer. */
    public static String getAddress() {
        return getPreferences().getString(ADDRESS, getDefault(R.string.address));
    }

    public static int getPort() {
        return getInt(PORT, getDefault(R.string.port));
    }

    public static String getAddress2() {
        return getPreferences().getString(ADDRESS_2, getDefault(R.string.address_2));
    }

    public static int getPort2() {
        return getInt(PORT_2, getDefault(R.string.port_2));
    }

    /** Minutes after a lost connection before it is made again; 0: not again. */
    public static int getMinuteForReconnect() {
        return getInt(MINUTE_FOR_RECONNECT, getDefault(R.string.minute_for_reconnect));
    }

    public static String getLogin() {
        return getPreferences().getString(LOGIN, "");
    }

    /** Whether the driver talks through Zello ("use_zello" of the Functions settings). */
    public static boolean useZello() {
        return getBoolean("use_zello", false);
    }

    public static void setLogin(String login) {
        getPreferences().edit().putString(LOGIN, login).apply();
    }

    public static String getPassword() {
        return getPreferences().getString(PASSWORD, "");
    }

    /**
     * isCandidatePassword: the password is the one the server gave the driver's application as a
     * candidate; it is stored the same way.
     */
    public static void setPassword(String password, boolean isCandidatePassword) {
        getPreferences().edit().putString(PASSWORD, password).apply();
    }

    public static String getCarId() {
        return getPreferences().getString(CAR_ID, "");
    }

    public static void setCarId(String carId) {
        getPreferences().edit().putString(CAR_ID, carId).apply();
    }

    /**
     * The sound of an event: "-" none, "" the app's own, "ringtone/" and a URI a system ringtone,
     * else the URI of an audio file copied into the cache.
     */
    private static String getSound(String key) {
        return getPreferences().getString(key, "");
    }

    public static String getMessageSound() {
        return getSound(MESSAGE_SOUND);
    }

    public static String getOrderSound() {
        return getSound(ORDER_SOUND);
    }

    public static String getFreeOrderSound() {
        return getSound(FREE_ORDER_SOUND);
    }

    public static String getRefuseSound() {
        return getSound(REFUSE_SOUND);
    }

    public static String getIntMessageSound() {
        return getSound(INT_MESSAGE_SOUND);
    }

    public static String getAlertSound() {
        return getSound(ALERT_SOUND);
    }

    public static String getDisconnectSound() {
        return getSound(DISCONNECT_SOUND);
    }

    public static String getLoseLocationSound() {
        return getSound(LOSE_LOCATION_SOUND);
    }

    public static String getNewLocationSound() {
        return getSound(NEW_LOCATION_SOUND);
    }

    /** Rows and columns of the park list's pages, upright (port) and on its side (land). */
    public static int getPortParkRows() {
        return getInt("portParkRows", "5");
    }

    public static int getPortParkCols() {
        return getInt("portParkCols", "3");
    }

    public static int getLandParkRows() {
        return getInt("landParkRows", "3");
    }

    public static int getLandParkCols() {
        return getInt("landParkCols", "5");
    }

    /** The settings screen is open. */
    public static boolean isOpenedSettings() {
        return isOpenedSettings;
    }

    public static void setIsOpenedSettings(boolean isOpened) {
        isOpenedSettings = isOpened;
    }

    /** The handler told when the settings screen closes; null: none. */
    public static void setChangeHandler(Handler handler) {
        changeHandler = handler;
    }

    public static void preferencesWasClosed() {
        if (changeHandler != null) {
            changeHandler.sendEmptyMessage(0);
        }
    }

    /** Connects to the dispatch server of the settings and logs in with their login. */
    public static void connect() {
        Network.getInstance().connect();
    }

    /** Notify of new messages of drivers. */
    public static boolean isNotificationNewMessage() {
        return getPreferences().getBoolean(NOTIFICATION_NEW_MESSAGE, true);
    }

    /** Chat messages older than this many hours are deleted; 0 or none: kept. */
    public static int getAutoDeleteMessageTime() {
        return getInt("auto_delete_message_time", "0");
    }

    public static boolean isUseAutoDeleteMessageTime() {
        return getAutoDeleteMessageTime() > 0;
    }

    public static void setNotificationNewMessage(boolean isNotify) {
        getPreferences().edit().putBoolean(NOTIFICATION_NEW_MESSAGE, isNotify).apply();
    }

    /** This installation's id, made once. */
    public static String getDeviceId() {
        String deviceId = getPreferences().getString(DEVICE_ID, "");
        if (deviceId.isEmpty()) {
            deviceId = java.util.UUID.randomUUID().toString();
            getPreferences().edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /** The push token last sent to the push server; "" none. */
    public static String getFcmToken() {
        return getPreferences().getString(FCM_TOKEN, "");
    }

    public static void setFcmToken(String token) {
        getPreferences().edit().putString(FCM_TOKEN, token).apply();
    }

    /** When the push token was sent, in UTC seconds. */
    public static long getFcmTokenDate() {
        return getPreferences().getLong(FCM_TOKEN_DATE, 0L);
    }

    public static void setFcmTokenDate(long date) {
        getPreferences().edit().putLong(FCM_TOKEN_DATE, date).apply();
    }

    private static final String CANDIDATE_PHOTO_SENDED = "candidate_photo_sended";

    /** The park lets drivers' candidates register from the authorization screen. */
    public static boolean useDriverCandidate() {
        return TMDriverApplication.getInstance().getResources().getBoolean(R.bool.use_driver_candidate);
    }

    /** The authorization screen is a candidate's: registration is offered and no driver has logged in yet. */
    public static boolean showDriverCandidateAuth() {
        return useDriverCandidate() && getLogin().isEmpty();
    }

    /** All photos of the candidate's request have reached the server. */
    public static boolean isCandidatePhotoSended() {
        return getPreferences().getBoolean(CANDIDATE_PHOTO_SENDED, false);
    }

    public static void setCandidatePhotoSended(boolean sended) {
        getPreferences().edit().putBoolean(CANDIDATE_PHOTO_SENDED, sended).apply();
    }

    /** The keys the driver changes, as SharedPreferences reports them (and keeps its listener only weakly). */
    private static final PublishSubject<String> changedKeySubject = PublishSubject.create();

    private static final SharedPreferences.OnSharedPreferenceChangeListener changedKeyListener = (preferences, key) -> {
        if (key != null) {
            changedKeySubject.onNext(key);
        }
    };

    private static Observable<String> observeKey(String key) {
        getPreferences().registerOnSharedPreferenceChangeListener(changedKeyListener);
        return changedKeySubject.filter(key::equals);
    }

    /** Fixes come from Google Play Services' fused provider when it is there. */
    public static boolean isUseGoogleService() {
        return getBoolean("use_gs", true);
    }

    public static Observable<Boolean> observeIsUsedGooglePlayServices() {
        return observeKey("use_gs").map(key -> isUseGoogleService());
    }

    /** Minutes between the AGPS resets; 0, none. */
    public static long getDelayResetAGPS() {
        return getInt("delayResetGps", "0");
    }

    public static Observable<Long> observeAGPSResetInterval() {
        return observeKey("delayResetGps").map(key -> getDelayResetAGPS());
    }

    /** The background of a list row that is not selected. */
    public static int getSelRow() {
        return R.drawable.sel_row;
    }
}
