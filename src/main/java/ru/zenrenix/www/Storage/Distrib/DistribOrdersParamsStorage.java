package ru.zenrenix.www.Storage.Distrib;

/**
 * What the server allows with the driver's order distributions (Network head MENU_SETTINGS).
 */
public class DistribOrdersParamsStorage {

    private static final DistribOrdersParamsStorage instance = new DistribOrdersParamsStorage();

    private volatile boolean canSetDistrib;

    private volatile boolean visibleCollection;

    public static DistribOrdersParamsStorage getInstance() {
        return instance;
    }

    public void setParams(boolean isCanSetDistrib, boolean isVisibleCollection) {
        canSetDistrib = isCanSetDistrib;
        visibleCollection = isVisibleCollection;
    }

    /** The driver may change how orders are distributed to him. */
    public boolean isCanSetDistrib() {
        return canSetDistrib;
    }

    /** The menu shows the driver's distributions. */
    public boolean isVisibleCollection() {
        return visibleCollection;
    }
}
