package ru.zenrenix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Locale;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.zenrenix.www.R;
import ru.zenrenix.www.TMDriverApplication;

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

    /** "-" before a charge (operation type 1), "+" before any other operation. */
    public static String getSignStr(int operationType, double sum) {
        return operationType == 1 ? "-" : "+";
    }

    /** The day of the unix time, in the user's date format. */
    public static String unixDate2Text(Context context, int unixTime) {
        return android.text.format.DateFormat.getDateFormat(context).format(new java.util.Date(unixTime * 1000L));
    }

    /** Opens the app of the package, or its page in the store when it is not installed. */
    public static void openAppOrMarket(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** A number as the screens show it: up to two decimals, no trailing zeros. */
    public static String flt2Str(float value) {
        return new java.math.BigDecimal(String.format(Locale.US, "%.2f", value)).stripTrailingZeros().toPlainString();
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

    private static File appFile(String fileName) {
        return new File(TMDriverApplication.getInstance().getFilesDir(), fileName);
    }

    /** The object kept in the app's file; null when there is none or it cannot be read. */
    public static Object loadFileBySerializable(String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(appFile(fileName)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void saveFileBySerializable(String fileName, Serializable object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(appFile(fileName)))) {
            out.writeObject(object);
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /** The MD5 of the file's content in hex; "" when it cannot be read. */
    public static String getHash(Uri uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(fileToBytea(uri.getPath()));
            StringBuilder hash = new StringBuilder();
            for (byte b : digest) {
                hash.append(String.format("%02x", b));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Copies what a content URI (the camera's picture) holds into the file of the other URI. */
    public static void copySharedFile(Uri from, Uri to) {
        try (InputStream in = TMDriverApplication.getInstance().getContentResolver().openInputStream(from);
             FileOutputStream out = new FileOutputStream(to.getPath())) {
            copy(in, out);
        } catch (IOException | NullPointerException e) {
            Logger.error(e);
        }
    }

    public static void removeFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** The file's bytes; none when it cannot be read. */
    public static byte[] fileToBytea(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
    }

    public static void byteToFile(String path, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    public static long date2UnixTime(Date date) {
        return date.getTime() / 1000L;
    }

    public static Date unixTime2Date(int unixTime) {
        return new Date(unixTime * 1000L);
    }

    /** The unix time of the day's start; month from 0, as DatePicker gives it. */
    public static int yearMonthDay2UnitTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return (int) date2UnixTime(calendar.getTime());
    }

    /** Seconds as hours and minutes: "1:05", or with the units' names "1 h 05 min". */
    public static String sec2HhMm(Context context, int seconds, boolean withUnits) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return withUnits ? context.getString(R.string.s_hours_minutes, hours, minutes)
                : String.format(Locale.US, "%d:%02d", hours, minutes);
    }

    /** The distance between two points in kilometres, along the earth's surface. */
    public static double segmentLength(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double km2Feet(double km) {
        return km * 3280.84;
    }

    /** The whole number the text holds, or the default when it holds none. */
    public static int str2Int(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
