package ru.zenrenix.www;

import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.splash.presentation.StartActivity;

/**
 * The app's hub: what the screens and the background service share while the app runs.
 */
public class Core {

    private static StartActivity startActivity;

    private static TMService tmService;

    private static final PublishSubject<Boolean> authorizationSubject = PublishSubject.create();

    public static StartActivity getStartActivity() {
        return startActivity;
    }

    public static void setStartActivity(StartActivity activity) {
        startActivity = activity;
    }

    /** Starts the background service that keeps the app's connection to the server. */
    public static void startService() {
        TMDriverApplication application = TMDriverApplication.getInstance();
        application.startService(new Intent(application, TMService.class));
    }

    /** The result of each login on the server, on the main thread: true when it succeeded. */
    public static Observable<Boolean> observeWrongAuthorization() {
        return authorizationSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public static void setAuthorizationResult(boolean isSuccess) {
        authorizationSubject.onNext(isSuccess);
    }

    public static TMService getTMService() {
        return tmService;
    }

    public static void setTMService(TMService service) {
        tmService = service;
    }

    private static final TaximeterData taximeterData = new TaximeterData();

    public static TaximeterData getTaximeterData() {
        return taximeterData;
    }
}
