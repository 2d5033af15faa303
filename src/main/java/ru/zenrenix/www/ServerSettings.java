package ru.zenrenix.www;

/**
 * The settings the dispatch server sends after the login.
 */
public class ServerSettings {

    /** How the taximeter measures the distance driven. */
    public static class DistDetermination {
        /** By the car's on-board computer (OBD) instead of GPS. */
        public final boolean isUseOnBoardForTaximeter;

        public DistDetermination(boolean isUseOnBoardForTaximeter) {
            this.isUseOnBoardForTaximeter = isUseOnBoardForTaximeter;
        }
    }

    private static DistDetermination distDetermination = new DistDetermination(false);

    public static DistDetermination getDistDetermination() {
        return distDetermination;
    }

    public static void setDistDetermination(DistDetermination value) {
        distDetermination = value;
    }

    /** The crew may take orders paid online by bank card. */
    public static boolean isCanRecvOrderBankCardOnlinePayment;
    /** The driver gets an alarm button; with useLongPressAlarm it must be held to raise the alarm. */
    private static boolean accessAlarmButton;
    private static boolean useLongPressAlarm;

    public static boolean isAccessAlarmButton() {
        return accessAlarmButton;
    }

    public static boolean isUseLongPressAlarm() {
        return useLongPressAlarm;
    }

    public static void setAlarmButton(boolean isAccess, boolean isUseLongPress) {
        accessAlarmButton = isAccess;
        useLongPressAlarm = isUseLongPress;
    }

    /** The currency the server counts in, after the amounts. */
    private static String currencyName = "";

    public static String getCurrencyName() {
        return currencyName;
    }
}
