package ru.zenrenix.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import ru.zenrenix.www.Core;

/**
 * The app's background service: it lives while the app works with the server.
 */
public class TMService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Core.setTMService(this);
    }

    @Override
    public void onDestroy() {
        Core.setTMService(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
