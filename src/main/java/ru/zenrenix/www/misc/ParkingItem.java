package ru.zenrenix.www.misc;

/**
 * A park as the server lists it: its id and name, and how many crews stand and orders wait there.
 */
public class ParkingItem {
    public int id;
    public String name;
    public int crewsCount;
    public int ordersCount;
}
