/*
 * Turns the server's crew states and the crew's current state id into one list of CrewState,
 * marking the current one, and hands it to a single listener on the main thread. The last list
 * built is kept in a static field. A listener set later gets that list at once, then each rebuilt
 * list. The driver's picks go back through CrewStateNetwork, and the return home goes through
 * Network.
 */
package ru.zenrenix.www;

import java.util.ArrayList;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateResponse;
import ru.zenrenix.www.misc.CrewState;

/**
 * The crew states the server sends, as the menu lists them, and the driver's pick sent back.
 */
public class CrewStates {

    public interface UpdateCrewStateListListener {
        void update(ArrayList<CrewState> newCrewStateList);
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface CrewStatesEntryPoint {
        CrewStateNetwork crewStateNetwork();
    }

    private static UpdateCrewStateListListener listener;

    private static ArrayList<CrewState> crewStateList;

    private static Disposable subscription;

    /** The listener gets the list at once when there is one, then each new one, on the main thread. */
    public static void setUpdateCrewStateListListener(UpdateCrewStateListListener newListener) {
        listener = newListener;
        // The stream is built only once, for the first non-null listener. Later listeners are
        // served by the same stream, because notifyListener reads the static listener field.
        if (subscription == null && newListener != null) {
            // combineLatest emits only after both the states and the current id have arrived.
            // After that it emits again whenever either of them changes.
            subscription = Observable.combineLatest(network().observeCrewStates(), network().observeCurrentCrewStateId(),
                    (states, currentId) -> {
                        ArrayList<CrewState> list = new ArrayList<>();
                        for (CrewStateResponse state : states.getItems()) {
                            // For example, with states 1, 2, 3 and current id 2, only the second
                            // state is marked current.
                            list.add(new CrewState(state.getId(), state.getName(), state.getId() == currentId));
                        }
                        return list;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        crewStateList = list;
                        notifyListener();
                    });
        }
        // Gives a listener set later the list already kept, without waiting for the server.
        notifyListener();
    }

    public static void sendCrewState(int id) {
        network().sendCrewState(id);
    }

    public static void sendCrewStateReturnHome() {
        Network.getInstance().sendCrewStateReturnHome();
    }

    private static void notifyListener() {
        // Nothing is sent until a first list has been built.
        if (listener != null && crewStateList != null) {
            listener.update(crewStateList);
        }
    }

    private static CrewStateNetwork network() {
        return EntryPointAccessors.fromApplication(TMDriverApplication.getInstance(),
                CrewStatesEntryPoint.class).crewStateNetwork();
    }
}
