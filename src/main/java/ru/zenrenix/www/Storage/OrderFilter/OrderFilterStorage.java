package ru.zenrenix.www.Storage.OrderFilter;

/**
 * What the server allows with the driver's order filters (Network head MENU_SETTINGS).
 */
public class OrderFilterStorage {

    private static final OrderFilterStorage instance = new OrderFilterStorage();

    private volatile boolean visibleCollection;

    public static OrderFilterStorage getInstance() {
        return instance;
    }

    public void setVisibleCollection(boolean isVisible) {
        visibleCollection = isVisible;
    }

    /** The menu shows the driver's filters. */
    public boolean isVisibleCollection() {
        return visibleCollection;
    }
}
