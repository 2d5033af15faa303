package ru.zenrenix.www.Storage.RoadEvent;

import android.content.res.Resources;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.utils.Logger;

public class RoadEvents extends ArrayList<RoadEvent> implements Serializable {
    public RoadEvents(int initialCapacity) {
        super(initialCapacity);
    }

    RoadEvents() {
        super();
    }

    /**
     * Otherwise items are matched by id. An added item with an unknown id is appended, a deleted
     * one is removed, and anything else replaces the entry at its index. A deleted or changed item
     * with an unknown id is ignored.
     */
    void updateList(boolean isNewList, RoadEvents items) {
        if (isNewList) {
            this.clear();
            this.addAll(items);
        } else {
            for (RoadEvent item : items) {
                int index = getIndexById(item.id);
                if (item.isAdded() && (index == -1)) {
                    add(item);
                } else if (item.isDeleted()) {
                    if (index != -1) {
                        remove(index);
                    }
                } else if (index != -1) {
                    set(index, item);
                }
            }
        }
    }

    /**
     * Returns the first position with this id, or -1 when absent.
     */
    private int getIndexById(int id) {
        for (int i = 0; i < size(); i++) {
            RoadEvent point = get(i);
            if (id == point.id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Events whose type id is not in types are logged and left out, so the result can be shorter
     * than this list.
     */
    ArrayList<RoadEventInfo> getRoadEventViews(RoadEventTypes types) {
        ArrayList<RoadEventInfo> views = new ArrayList<>();

        for (RoadEvent roadEvent : this) {
            try {
                RoadEventType type = types.getById(roadEvent.typeId);
                views.add(new RoadEventInfo(roadEvent, type));
            } catch (Resources.NotFoundException exNotFound) {
                Logger.error(exNotFound);
            }
        }

        return views;
    }
}
