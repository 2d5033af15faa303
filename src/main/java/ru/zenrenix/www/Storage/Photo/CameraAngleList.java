/*
 * Holds a list of camera angles, with id lookup, a merge of plan and express lists, removal of
 * checked items and file persistence. Lookups and removal rely on CameraAngle equality, which
 * compares ids only.
 */
package ru.zenrenix.www.Storage.Photo;

import java.util.ArrayList;

import ru.zenrenix.www.utils.Utils;

public class CameraAngleList extends ArrayList<CameraAngle> {

    /**
     * load does not set this, and save writes only a plain ArrayList copy, so a list from load
     * keeps -1.
     */
    public int version = -1;

    private CameraAngleList() {
    }

    public CameraAngleList(final int size) {
        super(size);
    }

    /**
     * With the flag set, plan angles come first, then express angles whose id is not already in
     * the plan list; otherwise only express angles are kept. Example: plan [1,2], express [2,3]
     * gives [1,2,3] with the flag set and [2,3] without it.
     */
    CameraAngleList(final CameraAngleList planTasks, final CameraAngleList expressTasks, final boolean forceOrNeedPlan) {
        if (forceOrNeedPlan) {
            addAll(planTasks);
            for (CameraAngle cameraAngle: expressTasks) {
                if (!planTasks.contains(cameraAngle))
                    add(cameraAngle);
            }
        } else addAll(expressTasks);
    }

    /**
     * Linear scan that returns the first match, or null when no angle has the id.
     */
    CameraAngle getById(int id) {
        for (CameraAngle item: this) {
            if (item.id == id)
                return item;
        }
        return null;
    }

    /**
     * An Integer is treated as an id; an object of any other type always gives false.
     */
    @Override
    public boolean contains(Object obj) {
        if (obj instanceof CameraAngle)
            return super.contains(obj);
        else if (obj instanceof Integer)
            return getById((int) obj)!=null;
        return false;
    }

    /**
     * Each remove deletes only the first angle with a matching id, then the capacity is trimmed;
     * the same list is returned for chaining.
     */
    public CameraAngleList removeCheckedTasks(ArrayList<CameraAngle> list) {
        for (CameraAngle item: list) {
            remove(item);
        }
        trimToSize();
        return this;
    }

    /**
     * A missing file (null) or any Throwable while reading gives an empty list. The elements are
     * copied without a type check.
     */
    public static CameraAngleList load() {
        try {
            ArrayList list = (ArrayList) Utils.loadFileBySerializable("CameraAngleList.dat");
            if ((list != null)) {
                CameraAngleList temp = new CameraAngleList();
                temp.addAll(list);
                return temp;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new CameraAngleList();
    }

    public void save() {
        Utils.saveFileBySerializable("CameraAngleList.dat", new ArrayList<>(this));
    }
}
