/*
 * Keeps the single shared list of road events and event types, and restores both from a serialized
 * file on first use. Each network update is merged into the list, rebuilt info objects are pushed
 * to the registered listener, and everything is saved back. Dialogs for viewing and creating
 * events open here. A confirmed new event is sent to the server stamped with the server's current
 * time.
 */
package ru.zenrenix.www.Storage.RoadEvent;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.DialogRoadEventView;
import ru.zenrenix.www.view.RoadEventInfoView;

public class RoadEventManager implements IRoadEventManagerListener {
    /**
     * One file holds the events, the types and the types version together.
     */
    private final String FILE_NAME_ROAD_EVENTS = "RoadEvents.dat";

    //region Singleton
    private static volatile RoadEventManager instance;

    /**
     * Double-checked locking on the volatile field means concurrent first calls build only one
     * instance.
     */
    public static RoadEventManager getInstance() {
        if (instance == null) {
            synchronized (RoadEventManager.class) {
                if (instance == null) {
                    instance = new RoadEventManager();
                }
            }
        }
        return instance;
    }
    //endregion

    private RoadEvents list;
    private RoadEventTypes eventTypes;

    private UpdateRoadEvents eventListener;

    /**
     * Empty defaults come first so that a missing or unreadable file still leaves usable lists.
     */
    private RoadEventManager() {
        list = new RoadEvents();
        eventTypes = new RoadEventTypes();

        load();
    }

    /**
     * fullList true replaces everything; false merges items by id. The whole state is saved even
     * if nothing changed.
     */
    public void setRoadEvents(boolean fullList, RoadEvents items) {
        list.updateList(fullList, items);

        updateEvents();
        save();
    }

    public void setEventTypes(RoadEventTypes types) {
        eventTypes = types;

        updateEvents();
        save();
    }

    /**
     * A type list that was never loaded has version -1, so any other server version triggers a
     * request for the types.
     */
    public void checkEventTypeVersion(int typesVersion) {
        if (eventTypes.getVersion() != typesVersion) {
            Network.getInstance().sendRoadEventTypes();
        }
    }

    /**
     * Pushes the current list at once, so a new listener does not wait for the next update.
     */
    public void setEventListener(UpdateRoadEvents listener) {
        eventListener = listener;
        updateEvents();
    }

    private void load() {
        try {
            // Null means there is no saved data. Any exception, including a failed cast, is caught
            // and the defaults are kept.
            RoadSaveStructure saveList = (RoadSaveStructure) Utils.loadFileBySerializable(FILE_NAME_ROAD_EVENTS);
            if (saveList != null) {
                if (saveList.list != null) {
                    list = new RoadEvents();
                    list.addAll(saveList.list);
                }

                if (saveList.eventTypes != null) {
                    eventTypes = new RoadEventTypes();
                    eventTypes.addAll(saveList.eventTypes);
                    // The version is kept separately in the file, so it must be restored here;
                    // otherwise it would stay -1 and the types would be requested again.
                    eventTypes.setVersion(saveList.eventTypesVersion);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        updateEvents();
    }

    // сохранит все данные, используется полученный список даже если он без изменений
    private void save() {
        RoadSaveStructure saveStructure = new RoadSaveStructure();
        saveStructure.list = new ArrayList<>(list);
        saveStructure.eventTypes = new ArrayList<>(eventTypes);
        saveStructure.eventTypesVersion = eventTypes.getVersion();
        Utils.saveFileBySerializable(FILE_NAME_ROAD_EVENTS, saveStructure);
    }

    /**
     * Nothing is sent when no listener is set or the server settings forbid viewing events.
     */
    private void updateEvents() {
        if (eventListener != null && ServerSettings.isCanViewRoadEvents()) {
            eventListener.updateEvents(list.getRoadEventViews(eventTypes));
        }
    }

    @Override
    public boolean createRoadEvent(Context context, RoutePoint startPoint) {
        // The dialog opens only when creation is allowed and at least one type is known. The
        // method returns false whichever branch runs.
        if (ServerSettings.isCanCreateRoadEvent() && !eventTypes.isEmpty()) {
            DialogMsg dialogMsg = new DialogMsg(context);
            DialogRoadEventView view = new DialogRoadEventView(context);
            view.set(eventTypes, startPoint);

            dialogMsg.showViewWithOk(view, ok -> {
                if (ok) {
                    createRoadEvent(view.getInfo());
                }
            });
        }

        return false;
    }

    @Override
    public boolean showRoadEvent(Context context, RoadEventInfo roadEventInfo) {
        if (ServerSettings.isCanViewRoadEvents() && roadEventInfo != null) {
            DialogMsg dialogMsg = new DialogMsg(context);
            RoadEventInfoView view = new RoadEventInfoView(context);
            view.set(roadEventInfo);
            dialogMsg.showView(view);

            return true;
        }

        return false;
    }

    private void createRoadEvent(NewRoadEvent roadEvent) {
        // Requests with a type id of zero or less, or with empty coordinates, are dropped without
        // notice.
        if (roadEvent.typeId > 0 && !roadEvent.point.isEmptyCoords()) {
            Network.getInstance().sendCreateRoadEvent(Core.getServerCurrentTimeMillis(), roadEvent.typeId, roadEvent.point, roadEvent.comment);
        }
    }

    private static class RoadSaveStructure implements Serializable {
        ArrayList<RoadEvent> list;
        ArrayList<RoadEventType> eventTypes;
        int eventTypesVersion;
    }

    public interface UpdateRoadEvents {
        void updateEvents(ArrayList<RoadEventInfo> views);
    }
}
