package ru.zenrenix.www;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import ru.zenrenix.www.misc.RoutePoint;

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

    /** The Zello network the drivers talk on (ZELLO_SETTINGS after the login); empty: none. */
    private static String zelloHost = "";

    public static String getZelloHost() {
        return zelloHost;
    }

    public static void setZelloHost(String host) {
        zelloHost = host;
    }

    public static void setCurrencyName(String name) {
        currencyName = name;
    }

    private static boolean isCanStartShift = true;

    private static boolean isDontShowParks;

    private static boolean isUseFixedShifts;

    private static boolean useFinishShiftWithoutCoords;

    private static boolean needBlockingStartShiftButton;

    /** Whether a free order's details show before the driver takes it. */
    private static final BehaviorSubject<Boolean> forbidViewOrderDetailsBeforeAccept = BehaviorSubject.createDefault(false);

    /** The settings packet after the login: byte each, in the order of the fields here. */
    public static void setSettings(byte[] body) {
        distDetermination = new DistDetermination(body[0] == 1);
        isCanStartShift = body[1] == 1;
        isDontShowParks = body[2] == 1;
        isUseFixedShifts = body[3] == 1;
        useFinishShiftWithoutCoords = body[4] == 1;
        needBlockingStartShiftButton = body[5] == 1;
        forbidViewOrderDetailsBeforeAccept.onNext(body[6] == 1);
        setAlarmButton(body[7] == 1, body[8] == 1);
    }

    public static boolean isCanStartShift() {
        return isCanStartShift;
    }

    /** The home tab shows the map instead of the parks. */
    public static boolean isDontShowParks() {
        return isDontShowParks;
    }

    public static boolean isUseFixedShifts() {
        return isUseFixedShifts;
    }

    public static boolean getUseFinishShiftWithoutCoords() {
        return useFinishShiftWithoutCoords;
    }

    /** The start-shift button stays off while a start is pending. */
    public static boolean needBlockingStartShiftButton() {
        return needBlockingStartShiftButton;
    }

    public static boolean isForbidViewOrderDetailsBeforeAccept() {
        return forbidViewOrderDetailsBeforeAccept.getValue();
    }

    /** Changes of the settings of what an order list shows. */
    public static Observable<Boolean> observeOrderInfoSettings() {
        return forbidViewOrderDetailsBeforeAccept;
    }

    /** The server lets the driver write to all drivers / to one driver (chat settings, head 69). */
    private static boolean allDriversMessages;

    private static boolean driverMessages;

    public static boolean isAllDriversMessages() {
        return allDriversMessages;
    }

    public static boolean isDriverMessages() {
        return driverMessages;
    }

    public static void setChatSettings(boolean isAllDriversMessages, boolean isDriverMessages) {
        allDriversMessages = isAllDriversMessages;
        driverMessages = isDriverMessages;
    }

    /** The largest photo of an inspection the server takes, in megabytes. */
    private static float maxPhotoSize = 2f;

    /** The server takes photos in parts. */
    private static boolean usePartsPhoto;

    public static float getMaxPhotoSize() {
        return maxPhotoSize;
    }

    public static void setMaxPhotoSize(float value) {
        maxPhotoSize = value;
    }

    public static boolean isUsePartsPhoto() {
        return usePartsPhoto;
    }

    /** The "More" menu's settings (Network head MENU_SETTINGS). */
    private static boolean canReturnHome;

    private static RoutePoint homePoint = new RoutePoint();

    private static boolean useOrdersHistory;

    private static boolean visibleShift;

    private static boolean canReplenishBalanceOnline;

    private static String dispPhone = "";

    public static void setMenuSettings(boolean isCanReturnHome, RoutePoint home, boolean isUseOrdersHistory,
                                       boolean isVisibleShift, boolean isCanReplenishBalanceOnline, String phone) {
        canReturnHome = isCanReturnHome;
        homePoint = home;
        useOrdersHistory = isUseOrdersHistory;
        visibleShift = isVisibleShift;
        canReplenishBalanceOnline = isCanReplenishBalanceOnline;
        dispPhone = phone;
    }

    public static boolean getCanReturnHome() {
        return canReturnHome;
    }

    public static RoutePoint getHomePoint() {
        return homePoint;
    }

    public static boolean isUseOrdersHistory() {
        return useOrdersHistory;
    }

    public static boolean isVisibleShift() {
        return visibleShift;
    }

    public static boolean isCanReplenishBalanceOnline() {
        return canReplenishBalanceOnline;
    }

    /** The dispatcher's phone; empty when the server gives none. */
    public static String getDispPhone() {
        return dispPhone;
    }

    // The built-in map's settings (MAP_SETTINGS): road events, the release screen, the "I'm here" button.
    private static boolean canViewRoadEvents;
    private static boolean canCreateRoadEvent;
    private static boolean useDriverReleasePark;
    private static int[] driverReleaseMinutesTemplates = new int[0];
    private static boolean useEnableButtonAtPlaceInRadius;
    private static int enableButtonAtPlaceInRadius;
    private static boolean useMilesAndFeet;

    public static void setMapSettings(boolean isCanViewRoadEvents, boolean isCanCreateRoadEvent,
                                      boolean isUseDriverReleasePark, int[] minutesTemplates,
                                      boolean isUseButtonAtPlaceInRadius, int buttonAtPlaceRadius, boolean isUseMiles) {
        canViewRoadEvents = isCanViewRoadEvents;
        canCreateRoadEvent = isCanCreateRoadEvent;
        useDriverReleasePark = isUseDriverReleasePark;
        driverReleaseMinutesTemplates = minutesTemplates;
        useEnableButtonAtPlaceInRadius = isUseButtonAtPlaceInRadius;
        enableButtonAtPlaceInRadius = buttonAtPlaceRadius;
        useMilesAndFeet = isUseMiles;
    }

    public static boolean isCanViewRoadEvents() {
        return canViewRoadEvents;
    }

    public static boolean isCanCreateRoadEvent() {
        return canCreateRoadEvent;
    }

    public static boolean isUseDriverReleasePark() {
        return useDriverReleasePark;
    }

    public static int[] getDriverReleaseMinutesTemplates() {
        return driverReleaseMinutesTemplates;
    }

    public static boolean isUseEnableButtonAtPlaceInRadius() {
        return useEnableButtonAtPlaceInRadius;
    }

    /** In metres, or in feet when the server counts in miles. */
    public static int getEnableButtonAtPlaceInRadius() {
        return enableButtonAtPlaceInRadius;
    }

    public static boolean isUseMilesAndFeet() {
        return useMilesAndFeet;
    }
}
