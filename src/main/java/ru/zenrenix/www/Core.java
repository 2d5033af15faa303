package ru.zenrenix.www;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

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

    /** True once the server accepted the driver's login on the present connection. */
    public static boolean successAuth;

    /** True while the server keeps the driver blocked. */
    public static boolean driverBlock;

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
        successAuth = isSuccess;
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

    public static boolean getSuccessAuth() {
        return successAuth;
    }

    public static boolean getDriverBlock() {
        return driverBlock;
    }

    public static Application getApplication() {
        return TMDriverApplication.getInstance();
    }

    public static String getString(int id) {
        return getApplication().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getApplication().getString(id, formatArgs);
    }

    public static void showToast(int id) {
        showToast(getString(id));
    }

    /** Shows the text from any thread. */
    public static void showToast(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(int id) {
        showMessage(getString(id));
    }

    /** A longer notice than {@link #showToast(String)}, from any thread. */
    public static void showMessage(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplication(), text, Toast.LENGTH_LONG).show());
    }

    /** Opens a link in the app that serves it. */
    public static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the dialer with the number. */
    public static void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    private static double driverBalanceSum;

    private static ru.zenrenix.www.interfaces.UpdateListener updateBalanceListener;

    public static double getDriverBalanceSum() {
        return driverBalanceSum;
    }

    /** The main account's amount; the balance row listening hears of it on the main thread. */
    public static void setDriverBalanceSum(double sum) {
        driverBalanceSum = sum;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateBalanceListener != null) {
                updateBalanceListener.update();
            }
        });
    }

    public static void setUpdateBalanceListener(ru.zenrenix.www.interfaces.UpdateListener listener) {
        updateBalanceListener = listener;
    }

    /** The time now; the server's clock is taken to be the device's. */
    public static long getServerCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
