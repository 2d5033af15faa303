package ru.zenrenix.www;

import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderInfo;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderState;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.TaximeterState;

/**
 * The driver's current order as the screens see it: none until the driver takes one; the driver
 * and the crew's car.
 */
public class TaximeterData {

    private volatile Enums.OrderState orderState = Enums.OrderState.None;

    private volatile TaximeterOrderInfo orderData = new TaximeterOrderInfo();

    private TaximeterState state = TaximeterState.None;

    private final DriverInfo drvInfo = new DriverInfo();

    public Enums.OrderState getOrderState() {
        return orderState;
    }

    public TaximeterState getState() {
        return state;
    }

    /** The current order's data; its id is -1 while there is none. */
    public TaximeterOrderInfo getOrderData() {
        return orderData;
    }

    /** The taximeter controller reports the current order: its state as the taximeter maps it, and its data. */
    public void setOrder(TaximeterOrderState state, TaximeterOrderInfo data) {
        orderData = data;
        orderState = Enums.OrderState.valueOf(state.name());
    }

    public boolean isExistOrder() {
        return !orderState.isNone();
    }

    /** The phone of the taxi that created the current order, when another taxi did. */
    private String creatorTaxiPhone = "";

    public String getCreatorTaxiPhone() {
        return creatorTaxiPhone;
    }

    public boolean isCanCallCreatorTaxiPhone() {
        return isExistOrder() && !creatorTaxiPhone.isEmpty();
    }

    public DriverInfo getDrvInfo() {
        return drvInfo;
    }
}
