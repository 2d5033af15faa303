/*
 * Lists the printer choices for a settings list. getEntries gives the display names from string
 * resources, and getEntryValues gives the stored constant names. Both follow declaration order, so
 * entry i and value i always name the same printer, and valueOf maps a stored value back to its
 * constant.
 */
package ru.zenrenix.www.printer;

import android.content.Context;

import ru.zenrenix.www.R;

/**
 * The receipt printers the app can print bills on; the settings store the constant's name.
 */
public enum PrinterEnum {
    NONE(R.string.printer_none),
    ESC_POS(R.string.printer_esc_pos);

    private final int nameRes;

    PrinterEnum(int nameRes) {
        this.nameRes = nameRes;
    }

    public static CharSequence[] getEntries(Context context) {
        PrinterEnum[] printers = values();
        CharSequence[] entries = new CharSequence[printers.length];
        for (int i = 0; i < printers.length; i++) {
            entries[i] = context.getString(printers[i].nameRes);
        }
        return entries;
    }

    public static CharSequence[] getEntryValues() {
        PrinterEnum[] printers = values();
        CharSequence[] values = new CharSequence[printers.length];
        for (int i = 0; i < printers.length; i++) {
            values[i] = printers[i].name();
        }
        return values;
    }
}
