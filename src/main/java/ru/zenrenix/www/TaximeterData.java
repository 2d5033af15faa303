package ru.zenrenix.www;

import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.TaximeterState;

/**
 * The driver's current order as the screens see it: none until the driver takes one; the driver
 * and the crew's car.
 */
public class TaximeterData {

    private Enums.OrderState orderState = Enums.OrderState.None;

    private TaximeterState state = TaximeterState.None;

    private final DriverInfo drvInfo = new DriverInfo();

    public Enums.OrderState getOrderState() {
        return orderState;
    }

    public TaximeterState getState() {
        return state;
    }

    public boolean isExistOrder() {
        return !orderState.isNone();
    }

    public DriverInfo getDrvInfo() {
        return drvInfo;
    }
}
