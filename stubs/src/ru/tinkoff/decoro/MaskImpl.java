/*
 * Stand-in for ru.tinkoff.decoro (input masks), which no registry serves: a mask of slots that
 * formats the digits typed into it. A terminated mask takes no digit past its last place; with
 * the hardcoded head hidden, the fixed characters before the first digit show only once a digit
 * is typed.
 */
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

public class MaskImpl {

    private final Slot[] slots;

    private boolean hideHardcodedHead;

    private MaskImpl(Slot[] slots) {
        this.slots = slots;
    }

    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots);
    }

    public boolean isHideHardcodedHead() {
        return hideHardcodedHead;
    }

    public void setHideHardcodedHead(boolean hideHardcodedHead) {
        this.hideHardcodedHead = hideHardcodedHead;
    }

    /** The digits of text placed into the mask. */
    public String format(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        if (digits.length() == 0 && hideHardcodedHead) {
            return "";
        }
        StringBuilder formatted = new StringBuilder();
        int next = 0;
        for (Slot slot : slots) {
            // Fixed characters after the last digit wait for the next one, so they can be erased.
            if (next == digits.length() && (next > 0 || !slot.isHardcoded())) {
                break;
            }
            formatted.append(slot.isHardcoded() ? slot.getHardcoded() : digits.charAt(next++));
        }
        return formatted.toString();
    }
}
