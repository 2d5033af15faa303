package ru.zenrenix.www.Storage.Cars;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars the server offers the driver to choose from at the start of work.
 * useAvailableCars: the driver picks the car from that list, not by its id in the settings.
 */
public class AvailableCarStorage {

    /** A car of the list. */
    public static class Car {
        public final int id;
        public final String name;

        public Car(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static boolean useAvailableCars;

    private static List<Car> cars = new ArrayList<>();

    public static boolean getUseAvailableCars() {
        return useAvailableCars;
    }

    public static List<Car> getCars() {
        return cars;
    }

    public static void setCars(List<Car> value) {
        cars = value;
    }
}
