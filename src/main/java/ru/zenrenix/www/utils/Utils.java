package ru.zenrenix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared across the app. The server's packets are little-endian.
 */
public class Utils {

    private static ByteBuffer wrap(byte[] buffer, int position, int length) {
        return ByteBuffer.wrap(buffer, position, length).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static int ByteaToInt(byte[] buffer, int position) {
        return wrap(buffer, position, Integer.BYTES).getInt();
    }

    public static short ByteaToShort(byte[] buffer, int position) {
        return wrap(buffer, position, Short.BYTES).getShort();
    }

    public static float ByteaToFloat(byte[] buffer, int position) {
        return wrap(buffer, position, Float.BYTES).getFloat();
    }

    /** The app's page in the store. */
    public static String getMarketUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    public static void openMarket(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrl(activity))));
    }

    public static String ByteaToString(byte[] buffer, int position, int length, String charsetName) {
        return new String(buffer, position, length, Charset.forName(charsetName));
    }

    /** A sum as the screens show it: two decimals. */
    public static String amnt2Str(float amount) {
        return String.format(Locale.getDefault(), "%.2f", amount);
    }

    /** Unix seconds as the phone shows a date and time. */
    public static String unixDateTime2Text(Context context, int unixTime) {
        Date date = new Date(unixTime * 1000L);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
