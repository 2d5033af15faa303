package ru.zenrenix.www;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ru.zenrenix.www.Network.Network;

/**
 * The app's settings: the default SharedPreferences, under the keys of the settings screens.
 */
public class Preferences {

    private static final String LANGUAGE = "lang";
    private static final String ADDRESS = "address";
    private static final String PORT = "port";
    private static final String ADDRESS_2 = "address_2";
    private static final String PORT_2 = "port_2";
    private static final String MINUTE_FOR_RECONNECT = "minute_for_reconnect";
    private static final String LOGIN = "login";
    private static final String PASSWORD = "password";
    private static final String CAR_ID = "carid";

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(TMDriverApplication.getInstance());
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

    /** The dispatch server's address; the second set is tried when the first does not answer. */
    public static String getAddress() {
        return getPreferences().getString(ADDRESS, "");
    }

    public static int getPort() {
        return getInt(PORT, "0");
    }

    public static String getAddress2() {
        return getPreferences().getString(ADDRESS_2, "");
    }

    public static int getPort2() {
        return getInt(PORT_2, "0");
    }

    /** Minutes after a lost connection before it is made again; 0: not again. */
    public static int getMinuteForReconnect() {
        return getInt(MINUTE_FOR_RECONNECT, TMDriverApplication.getInstance().getString(R.string.minute_for_reconnect));
    }

    public static String getLogin() {
        return getPreferences().getString(LOGIN, "");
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

    /** Connects to the dispatch server of the settings and logs in with their login. */
    public static void connect() {
        Network.getInstance().connect();
    }
}
