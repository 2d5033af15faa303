/*
 * Stand-in for ru.tinkoff.decoro (input masks), which no registry serves: one place of a mask,
 * either a fixed character or a place for one digit.
 */
package ru.tinkoff.decoro.slots;

public class Slot {

    /** The fixed character, or null for a digit place. */
    final Character hardcoded;

    Slot(Character hardcoded) {
        this.hardcoded = hardcoded;
    }

    public static Slot digit() {
        return new Slot(null);
    }

    public static Slot hardcoded(char character) {
        return new Slot(character);
    }

    public boolean isHardcoded() {
        return hardcoded != null;
    }

    public char getHardcoded() {
        return hardcoded;
    }
}
