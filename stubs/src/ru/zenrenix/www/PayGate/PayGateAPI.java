/*
 * Stand-in for the payment gateway client (ru.zenrenix.www.PayGate), an outside service these
 * machines lack. It is never usable here: isCanUse is false, and every request answers "not done"
 * (success false, no data), so no card or virtual account is ever paid, created or changed.
 */
package ru.zenrenix.www.PayGate;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccount;
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccounts;

public class PayGateAPI {

    /** Whether the gateway serves this app: never here. */
    public static boolean isCanUse = false;

    private static final PayGateSettings settings = new PayGateSettings();

    public static boolean isCanUse() {
        return isCanUse;
    }

    public static PayGateSettings getSettings() {
        return settings;
    }

    public static void getVirtualAccounts(Context context, Function2<Boolean, VirtualAccounts, Unit> callback) {
        callback.invoke(false, null);
    }

    public static void createVirtualAccount(Context context, String phone, Function2<Boolean, VirtualAccount, Unit> callback) {
        callback.invoke(false, null);
    }

    public static void deleteVirtualAccount(Context context, String id, Function2<Boolean, Object, Unit> callback) {
        callback.invoke(false, null);
    }

    public static void pathVirtualAccount(Context context, String id, boolean enabled, Function2<Boolean, Object, Unit> callback) {
        callback.invoke(false, null);
    }
}
