/*
 * Maps a currency, parsed from free text, to the raw sound resources that voice a price. For each
 * number the methods return the recording of the word that follows it. Rouble, tenge, som and
 * hryvnia words follow the three-way Russian plural rule computed by Ending. Dollar, euro and
 * pound words are singular only for exactly 1. PricePlayRule calls these methods group by group
 * and drops any -1 result.
 */
package ru.zenrenix.www.core.presentation.media.rule;

import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

public enum Currency {
    rub,
    tenge,
    som,
    grivna,
    dollar,
    euro,
    pound;

    /**
     * Lower-case aliases checked by parse; text matching none of them falls back to rub.
     */
    private static final String[] CURRENCY_NAME_TENGE = {"тг", "тенге", "теңге", "тнг", "тңг", "т", "₸"};
    private static final String[] CURRENCY_NAME_SOM = {"сом", "сум", "so’m", "сўм"};
    private static final String[] CURRENCY_NAME_GRIVNA = {"г", "гривна", "грн", "гр", "₴"};
    private static final String[] CURRENCY_NAME_DOLLARS = {"dollar", "d", "$", "usd"};
    private static final String[] CURRENCY_NAME_EURO = {"euro", "e", "eu", "€", "eur"};
    private static final String[] CURRENCY_NAME_POUND = {"pd", "pound", "p", "£"};

    /**
     * Picks the word for the hundredths part. Rouble, tenge, som and hryvnia all share the kopeck
     * recordings, chosen by the Ending of the number. Dollar and euro share cent, and pound uses
     * penny/pence.
     */
    public int getFractionRaw(int number) {
        Ending ending = Ending.parseEnding(number);
        switch (this) {
            case rub:
            case tenge:
            case som:
            case grivna:
                if (ending.isSingular()) {
                    return R.raw.cur_kop;
                } else if (ending.isGen()) {
                    return R.raw.cur_kop_gen;
                } else {
                    return R.raw.cur_kop_multi_gen;
                }
            case dollar:
            case euro:
                // Only exactly 1 is singular, so 21 and 0 both give the plural.
                if (number == 1) {
                    return R.raw.cur_cent;
                } else {
                    return R.raw.cur_cents;
                }
            case pound:
                if (number == 1) {
                    return R.raw.cur_penny;
                } else {
                    return R.raw.cur_pence;
                }
            // All constants are handled above, so -1 comes back only if a constant is added
            // without a case.
            default:
                return -1;
        }
    }

    /**
     * Picks the currency word after the whole part. The Russian-style currencies choose between
     * three forms by Ending, and the English ones choose singular only for exactly 1.
     */
    public int getWholeRaw(int number) {
        Ending ending = Ending.parseEnding(number);
        switch (this) {
            case rub:
                if (ending.isSingular()) {
                    return R.raw.cur_rub;
                } else if (ending.isGen()) {
                    return R.raw.cur_rub_gen;
                } else {
                    return R.raw.cur_rub_multi_gen;
                }
            case tenge:
                if (ending.isSingular()) {
                    return R.raw.cur_tenge;
                } else if (ending.isGen()) {
                    return R.raw.cur_tenge_gen;
                } else {
                    return R.raw.cur_tenge_multi_gen;
                }
            // Som has a single recording used for every count.
            case som:
                return R.raw.cur_som;
            case grivna:
                if (ending.isSingular()) {
                    return R.raw.cur_grivna;
                } else if (ending.isGen()) {
                    return R.raw.cur_grivna_gen;
                } else {
                    return R.raw.cur_grivna_multi_gen;
                }
            case dollar:
                if (number == 1) {
                    return R.raw.cur_dollar;
                } else {
                    return R.raw.cur_dollars;
                }
            case euro:
                if (number == 1) {
                    return R.raw.cur_euro;
                } else {
                    return R.raw.cur_euros;
                }
            case pound:
                if (number == 1) {
                    return R.raw.cur_pound;
                } else {
                    return R.raw.cur_pounds;
                }
            default:
                return -1;
        }
    }

    /**
     * Word for "thousand". Russian-style currencies choose among three forms by Ending; for
     * example 21 gives n1000, 3 gives n1000_gen and 5 gives n1000_multi_gen. The English
     * currencies use one recording for every count.
     */
    public int getN1000Raw(int number) {
        switch (this) {
            case rub:
            case tenge:
            case som:
            case grivna: {
                Ending ending = Ending.parseEnding(number);
                if (ending.isSingular()) {
                    return R.raw.n1000;
                } else if (ending.isGen()) {
                    return R.raw.n1000_gen;
                } else {
                    return R.raw.n1000_multi_gen;
                }
            }
            case dollar:
            case euro:
            case pound:
                return R.raw.en_n1000;
            default:
                return -1;
        }
    }

    /**
     * Word for "million". Only the Russian-style currencies have one; the English currencies get
     * -1.
     */
    public int getN1000000Raw(int number) {
        switch (this) {
            case rub:
            case tenge:
            case som:
            case grivna: {
                Ending ending = Ending.parseEnding(number);
                if (ending.isSingular()) {
                    return R.raw.n1000000;
                } else if (ending.isGen()) {
                    return R.raw.n1000000_gen;
                } else {
                    return R.raw.n1000000_multi_gen;
                }
            }
            // -1 is dropped by PricePlayRule.addToRes, so no million word is added on this path.
            default:
                return -1;
        }
    }

    /**
     * PricePlayRule uses this to choose the English phrasing over the Russian one.
     */
    public boolean isEn() {
        return equals(dollar) || equals(euro) || equals(pound);
    }

    /**
     * Normalizes the text and tests it against each alias table in turn. rub is returned both for
     * text that Utils.isEmpty reports as empty and for text that matches no alias.
     */
    public static Currency parse(String value) {
        if (Utils.isEmpty(value)) {
            return rub;
        }
        // Dots, commas and hyphens are removed before lower-casing and trimming. For example
        // "USD." becomes "usd" (dollar) and "грн." becomes "грн" (grivna).
        String lowerCase = value.replaceAll("\\.", "").replaceAll(",", "").replaceAll("-", "").toLowerCase().trim();
        if (findValueInArray(lowerCase, CURRENCY_NAME_DOLLARS)) {
            return dollar;
        }
        if (findValueInArray(lowerCase, CURRENCY_NAME_EURO)) {
            return euro;
        }
        if (findValueInArray(lowerCase, CURRENCY_NAME_POUND)) {
            return pound;
        }
        if (findValueInArray(lowerCase, CURRENCY_NAME_TENGE)) {
            return tenge;
        }
        if (findValueInArray(lowerCase, CURRENCY_NAME_GRIVNA)) {
            return grivna;
        }
        if (findValueInArray(lowerCase, CURRENCY_NAME_SOM)) {
            return som;
        }
        return rub;
    }

    /**
     * Case-insensitive whole-string match; a partial match such as "dollars" against "dollar" does
     * not count.
     */
    private static boolean findValueInArray(String value, String[] array) {
        for (String item : array) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** Grammatical form of the word that follows a number (one / few / many). */
    private enum Ending {
        singular,
        gen,
        multy_gen;

        private boolean isSingular() {
            return equals(singular);
        }

        private boolean isGen() {
            return equals(gen);
        }

        /**
         * Takes the last two digits of the number. A units digit of 1 outside the teens gives
         * singular, and 2–4 outside the teens gives gen. Everything else gives multy_gen.
         * Examples: 1 and 21 give singular, 3 and 104 give gen, 11, 13 and 5 give multy_gen.
         */
        public static Ending parseEnding(int number) {
            // Zero takes the "many" form, as in "0 roubles".
            if (number == 0) {
                return multy_gen;
            }
            // Only the last two digits matter, so 1021 is treated like 21.
            int lastTwoDigits = number % 100;
            int tens = lastTwoDigits / 10;
            int units = lastTwoDigits % 10;
            // Excludes 11, whose units digit is also 1.
            if (units == 1 && tens != 1) {
                return singular;
            }
            // The teens 12–14 take the "many" form, not gen.
            if (units == 2 || units == 3 || units == 4) {
                return tens == 1 ? multy_gen : gen;
            }
            return multy_gen;
        }
    }
}
