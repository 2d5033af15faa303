package ru.zenrenix.www;

/** An order as the server lists it. */
public class OrderListItem {

    public int id;

    /** The pick-up address. */
    public String source = "";

    public String destAddress = "";

    /** The intermediate stops, in order. */
    public String[] stops = new String[0];

    /** The pick-up time, unix seconds; 0 for as soon as possible. */
    public int sourceTime;

    /** What the driver gets for the order. */
    public float costForDriver;

    public String comments = "";

    public boolean isPrior;

    /** The parts of a combined order, in the order the driver takes them. */
    public OrderList combinedOrders = new OrderList();
}
