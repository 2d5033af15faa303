package ru.zenrenix.www;

import ru.zenrenix.www.misc.DriverInfo;

/**
 * What the taximeter keeps of the running work: the driver and the crew's car.
 */
public class TaximeterData {

    private final DriverInfo drvInfo = new DriverInfo();

    public DriverInfo getDrvInfo() {
        return drvInfo;
    }
}
