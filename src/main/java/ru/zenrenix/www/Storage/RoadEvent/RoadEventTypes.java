/*
 * Ordered list of road event types with a version that stays -1 until set. getById looks up a type
 * by its id.
 */
package ru.zenrenix.www.Storage.RoadEvent;

import android.content.res.Resources;

import java.io.Serializable;
import java.util.ArrayList;

public class RoadEventTypes extends ArrayList<RoadEventType> implements Serializable {
    private int version = -1;

    RoadEventTypes() {
    }

    public RoadEventTypes(int initialCapacity) {
        super(initialCapacity);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Linear scan that returns the first match. An unknown id throws NotFoundException, which
     * RoadEvents catches so that it can skip that event.
     */
    RoadEventType getById(int eventId) throws Resources.NotFoundException {
        for (RoadEventType type : this) {
            if (type.getId() == eventId) {
                return type;
            }
        }

        throw new Resources.NotFoundException("not found RoadEventType by id: " + eventId);
    }
}
