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
}
