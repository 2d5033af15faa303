/*
 * Holds one road event as received from the server, plus how it changed in an update packet.
 * RoadEvents uses isAdded and isDeleted when merging partial updates.
 */
package ru.zenrenix.www.Storage.RoadEvent;

import java.io.Serializable;

import ru.zenrenix.www.misc.RoutePoint;

public class RoadEvent implements Serializable {
    enum ChangingType {added, changed, deleted}

    public int id;
    public int typeId;
    public String comment;
    public int startUnixTime;
    public int finishUnixTime; // может содержать нолик если период неопределен

    public RoutePoint point;

    private ChangingType changingType;

    /**
     * Byte 1 maps to added and 2 to changed; any other value, including 0, maps to deleted.
     */
    public void setChangingType(byte packetChangingType) {
        if (packetChangingType == 1) {
            changingType = ChangingType.added;
        } else if (packetChangingType == 2) {
            changingType = ChangingType.changed;
        } else {
            changingType = ChangingType.deleted;
        }
    }

    /**
     * Throws NullPointerException if setChangingType was never called, because changingType starts
     * as null.
     */
    boolean isAdded() {
        return changingType.equals(ChangingType.added);
    }

    boolean isDeleted() {
        return changingType.equals(ChangingType.deleted);
    }

    @Override
    public String toString() {
        return "[" + changingType + "|" + id + ":" + typeId + "(" + comment + ")]";
    }
}
