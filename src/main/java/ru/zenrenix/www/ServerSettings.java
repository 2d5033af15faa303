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
}
