package ru.zenrenix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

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

    /** An amount with two decimals, e.g. 1250.5 -> "1250.50". */
    public static String amnt2Str(float amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    /** Reads an object written by saveFileBySerializable from the app's files; null when there is none. */
    public static Object loadFileBySerializable(String fileName) {
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                ru.zenrenix.www.Core.getApplication().openFileInput(fileName))) {
            return in.readObject();
        } catch (java.io.IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void saveFileBySerializable(String fileName, java.io.Serializable object) {
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(
                ru.zenrenix.www.Core.getApplication().openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        } catch (java.io.IOException e) {
            ru.zenrenix.www.utils.Logger.error(e);
        }
    }
}
