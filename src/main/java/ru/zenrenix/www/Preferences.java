package ru.zenrenix.www;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings: the default SharedPreferences, under the keys of the settings screens.
 */
public class Preferences {

    private static final String LANGUAGE = "lang";

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(TMDriverApplication.getInstance());
    }

    /** The language code picked in the settings; "default" is the system's. */
    public static String getLang() {
        return getPreferences().getString(LANGUAGE, "default");
    }
}
