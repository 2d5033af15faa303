package ru.zenrenix.www.Storage.Shift;

import io.reactivex.subjects.BehaviorSubject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.shiftlist.StartShiftResult;

/**
 * The driver's shift as the server reports it.
 */
public class ShiftManager {

    /** Whether the driver is on shift; the latest value goes to each new subscriber. */
    public static final BehaviorSubject<Boolean> updateCurrentShiftSubject = BehaviorSubject.createDefault(false);

    public static boolean getOnShift() {
        return updateCurrentShiftSubject.getValue();
    }

    public static void setOnShift(boolean onShift) {
        updateCurrentShiftSubject.onNext(onShift);
        Core.updateHomeAndParking(onShift);
    }

    /** The server's answer to a shift start. */
    public static void setStartShiftResult(int code) {
        Core.setWaitingForStartShift(false);
        Core.setTryGetAndStartShift(false);
        if (StartShiftResult.Companion.isSuccesStartShift(code)) {
            setOnShift(true);
        }
        Core.setStartShiftResult(code);
    }

    /** Asks the server to end the shift; the new state comes back from it. */
    public static void offShift() {
        Network.getInstance().sendStopShift();
    }

    /** The start/stop button is shown once the server has let the driver in. */
    public static boolean isVisibleStartFinish() {
        return Core.getSuccessAuth();
    }

    public static boolean needShowReturnHome() {
        return getOnShift();
    }
}
