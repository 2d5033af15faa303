package ru.zenrenix.www;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;

import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper;
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks;

@HiltAndroidApp(Application.class)
public class TMDriverApplication extends Hilt_TMDriverApplication implements OnLocaleChangeListener,
        Configuration.Provider {

    private static TMDriverApplication instance;

    @Inject
    MyActivityLifecycleCallbacks activityLifecycleCallbacks;

    public static TMDriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // Taken before any language of the settings is applied: "default" stands for it.
        ContextLocaleWrapper.Companion.setSystemLocale(ContextLocaleWrapper.Companion.getContextLocale(this));
    }

    @Override
    public void onLocaleChanged(String language) {
        ContextLocaleWrapper.Companion.setLocale(this, language);
    }

    /** WorkManager (the push workers) starts on first use with the default setup. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The app runs in the one process named after its package.
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
