package ru.zenrenix.www.misc;

import android.view.View;

/** Small data classes of the driver's screens. */
public class TMDriverClasses {

    /** A point of a map, in degrees. */
    public static class MapPoint {
        public double lat;
        public double lon;
    }

    /** A button of a list: its name, icon, whether it takes a long press and what a press does. */
    public static class ListItem {
        public String name = "";
        public boolean enabled = true;
        public int icon;
        public boolean longClicked;
        public String codeReturn = "";
        public View.OnClickListener listener;
    }
}
