/*
 * Holds the driver's and the car's details as the server sends them. The plate number, crew code,
 * referral code and car id are static fields shared by every instance, while name, phone, mark,
 * model and colour belong to each instance. Both setters store their values and then post a
 * notification for the single static listener to the main looper, so it runs on the UI thread even
 * when a setter is called from another thread.
 */
package ru.zenrenix.www.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;

import ru.zenrenix.www.interfaces.UpdateListener;

/**
 * The driver and the crew's car as the server last sent them; the listener hears of each change
 * on the main thread.
 */
public class DriverInfo {

    /**
     * Static, so setDriver or setCar on any instance overwrites the one shared value.
     */
    public static String carGosnumber = "";
    public static String crewCode = "";
    public static String refCode = "";
    public static int carId = 0;

    /**
     * Holds one listener only; a new call replaces the previous one, and null stops notifications.
     */
    private static UpdateListener updateDriverInfoListener;

    private String drvName = "";
    private String phone = "";
    private String carMark = "";
    private String carModel = "";
    private String carColor = "";

    /** The driver's terminal accounts. */
    public ArrayList<String> termAccounts = new ArrayList<>();

    public String termAccountsDecorated = "";

    public static void setUpdateDriverInfoListener(UpdateListener listener) {
        updateDriverInfoListener = listener;
    }

    public String getDrvName() {
        return drvName;
    }

    public String getPhone() {
        return phone;
    }

    /** Mark, model and colour of the car, as one line; empty when the server sent none. */
    public SpannableStringBuilder getInfoForPanel(Context context) {
        ArrayList<String> parts = new ArrayList<>();
        // Empty parts are skipped, so no double spaces appear: mark "Lada", empty model and colour
        // "white" give "Lada white".
        for (String part : new String[]{carMark, carModel, carColor}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return new SpannableStringBuilder(TextUtils.join(" ", parts));
    }

    public void setDriver(String name, String crew, String referralCode, String driverPhone) {
        drvName = name;
        crewCode = crew;
        refCode = referralCode;
        phone = driverPhone;
        notifyListener();
    }

    public void setCar(String mark, String model, String color, String gosNumber) {
        carMark = mark;
        carModel = model;
        carColor = color;
        carGosnumber = gosNumber;
        notifyListener();
    }

    private static void notifyListener() {
        // The listener is read when the posted task runs, not when it is posted, so one set or
        // cleared in between is the one that counts.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateDriverInfoListener != null) {
                updateDriverInfoListener.update();
            }
        });
    }
}
