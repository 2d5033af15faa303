/*
 * Rewrites the whole text after every edit from its digits alone, so spaces and other characters
 * typed or pasted are dropped and the digits regrouped. The isFormatting flag guards against the
 * nested afterTextChanged call that the replace itself triggers.
 */
package ru.zenrenix.www.misc;

import android.text.Editable;
import android.text.TextWatcher;

/** Groups a card number's digits by four as it is typed: "1234 5678 …". */
public class CardNumberInputWatcher implements TextWatcher {

    private boolean isFormatting;

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (isFormatting) {
            return;
        }
        isFormatting = true;
        String digits = text.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every index that is a multiple of four except 0; for 9 digits,
            // spaces go before indices 4 and 8, giving "1234 5678 9".
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        text.replace(0, text.length(), grouped);
        isFormatting = false;
    }
}
