package ru.zenrenix.www;

import java.util.ArrayList;
import java.util.List;

/** The orders of one list (a park, free, prior, the driver's own). */
public class OrderList {

    public int parkId;

    public List<OrderListItem> list = new ArrayList<>();
}
