package ru.zenrenix.www;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper;

@HiltAndroidApp(Application.class)
public class TMDriverApplication extends Hilt_TMDriverApplication implements OnLocaleChangeListener {

    private static TMDriverApplication instance;

    public static TMDriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Taken before any language of the settings is applied: "default" stands for it.
        ContextLocaleWrapper.Companion.setSystemLocale(ContextLocaleWrapper.Companion.getContextLocale(this));
    }

    @Override
    public void onLocaleChanged(String language) {
        ContextLocaleWrapper.Companion.setLocale(this, language);
    }
}
