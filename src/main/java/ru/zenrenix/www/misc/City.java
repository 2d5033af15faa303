package ru.zenrenix.www.misc;

import java.util.ArrayList;
import java.util.List;

/** A city and its border. */
public class City {

    public int id;

    public String name = "";

    public List<TMDriverClasses.MapPoint> points = new ArrayList<>();
}
