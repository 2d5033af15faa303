/*
 * Stand-in for ru.tinkoff.decoro (input masks), which no registry serves: reads a mask such as
 * "+7 (___) ___-__-__", where each underscore is a place for a digit and the rest is fixed.
 */
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.slots.Slot;

public class UnderscoreDigitSlotsParser {

    public Slot[] parseSlots(CharSequence mask) {
        Slot[] slots = new Slot[mask.length()];
        for (int i = 0; i < mask.length(); i++) {
            char character = mask.charAt(i);
            slots[i] = character == '_' ? Slot.digit() : Slot.hardcoded(character);
        }
        return slots;
    }
}
