package ru.zenrenix.www.Storage.RoadEvent;

import java.io.Serializable;

import ru.zenrenix.www.R;

/** A kind of road event as the server names it (accident, road works, ...). */
public class RoadEventType implements Serializable {
    private final int id;
    private final String text;

    public RoadEventType(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getResIconId() {
        return R.drawable.ic_road_event;
    }

    public String getText() {
        return text;
    }
}
