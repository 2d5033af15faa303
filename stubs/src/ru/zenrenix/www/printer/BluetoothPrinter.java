package ru.zenrenix.www.printer;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Bluetooth receipt printer, a device this machine doesn't have: it keeps the
 * bytes it was sent, in the order they came.
 */
public final class BluetoothPrinter {

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private BluetoothPrinter() {
    }

    public static synchronized void write(byte[] data) {
        printed.write(data, 0, data.length);
    }

    /** All that was printed so far. */
    public static synchronized byte[] getPrinted() {
        return printed.toByteArray();
    }
}
