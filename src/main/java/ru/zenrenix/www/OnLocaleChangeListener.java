package ru.zenrenix.www;

/**
 * Told when the user picks another language; language is the code stored in the settings
 * ("default" for the system's).
 */
public interface OnLocaleChangeListener {
    void onLocaleChanged(String language);
}
