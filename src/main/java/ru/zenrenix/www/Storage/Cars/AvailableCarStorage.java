package ru.zenrenix.www.Storage.Cars;

/**
 * The cars the server offers the driver to choose from at the start of work.
 * useAvailableCars: the driver picks the car from that list, not by its id in the settings.
 */
public class AvailableCarStorage {

    public static boolean useAvailableCars;

    public static boolean getUseAvailableCars() {
        return useAvailableCars;
    }
}
