/*
 * Names one camera angle by numeric id, with an optional display name, and is Serializable so
 * lists of angles can be stored in a file.
 */
package ru.zenrenix.www.Storage.Photo;

import java.io.Serializable;

public class CameraAngle implements Serializable {

    public int id;
    public String name;

    public CameraAngle(final int id) {
        this.id = id;
    }

    public CameraAngle(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Equality uses only the id, so two angles with different names but the same id are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CameraAngle)
            return this.id==((CameraAngle) obj).id;
        else return super.equals(obj);
    }

    @Override
    public String toString () {
        // Without a name the id is shown as text, for example 7 gives "7".
        return name==null ? (id+""):name;
    }
}
