/*
 * Turns an amount of money and a Currency into an ordered list of raw sound resource IDs that,
 * played in turn, speak the price. The list runs: an opening phrase, the number split into groups
 * of up to three digits each followed by its unit or currency word, the hundredths part, and a
 * closing phrase. getSoundResources starts the work. Currency.isEn picks the English or Russian
 * path, and both paths append to one list through addToRes. Section asks Currency for the
 * grammatical form of the word that closes each group.
 */
package ru.zenrenix.www.core.presentation.media.rule;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.R;

public class PricePlayRule {
    /**
     * Stored as an absolute value, so a negative price is voiced like the positive one.
     */
    private final double amount;
    private final Currency currency;
    /**
     * Filled in speaking order by addToRes and handed back by getSoundResources.
     */
    private final List<Integer> soundResources;

    public PricePlayRule(double amount, Currency currency) {
        this.amount = Math.abs(amount);
        this.currency = currency;
        this.soundResources = new ArrayList<>();
    }

    /**
     * Runs parcePrice, which appends to this instance's list, and returns that same list object.
     */
    public List<Integer> getSoundResources() {
        parcePrice();
        return this.soundResources;
    }

    private void parcePrice() {
        // Dollar, euro and pound use the English recordings; rub, tenge, som and grivna use the
        // Russian ones.
        if (this.currency.isEn()) {
            playPriceEn();
        } else {
            playPriceRus();
        }
    }

    /**
     * Adds the English intro, then the thousands group, the whole group, the cents if there are
     * any, and the closing phrase. No millions group is built here.
     */
    private void playPriceEn() {
        addToRes(R.raw.en_topay);
        // The cast binds first, so the integer part is split. For example 12345.67 becomes 12345,
        // then 12345 % 1000000 / 1000 = 12.
        int thousands = (int) this.amount % 1000000 / 1000;
        if (thousands != 0) {
            playSectionSoundFilesEn(thousands, Section.n1000);
        }
        int whole = (int) this.amount % 1000;
        // A round number like 5000 says "five thousand dollars" rather than "five thousand zero
        // dollars". The currency word's form is taken from the full amount.
        if (whole == 0 && thousands != 0) {
            addToRes(this.currency.getWholeRaw((int) this.amount));
        } else {
            // An amount below 1 reaches here with whole 0 and is voiced as "zero" plus the
            // currency word.
            playSectionSoundFilesEn(whole, Section.whole);
        }
        // Hundredths of the amount. Rounding, unlike a plain cast, turns a product that comes out
        // just under 7 for .07 into 7. For example 12.5 gives 50.
        int fraction = (int) Math.round((this.amount - Math.floor(this.amount)) * 100.0d);
        // With no fraction, the cents part is left out completely.
        if (fraction != 0) {
            playSectionSoundFilesEn(fraction, Section.fraction);
        }
        addToRes(R.raw.en_thank);
    }

    /**
     * Adds the Russian intro, then millions, thousands, the whole part, kopecks if there are any,
     * and the closing phrase. Each non-zero group calls playSectionSoundFilesRus with the gender
     * its unit word needs.
     */
    private void playPriceRus() {
        addToRes(R.raw.topay);
        // The cast applies before the modulo. For example 2500000 gives 2500000 % 1000000000 /
        // 1000000 = 2 millions.
        int millions = (int) this.amount % 1000000000 / 1000000;
        if (millions != 0) {
            // The million word is masculine, so 1 and 2 keep their masculine forms.
            playSectionSoundFilesRus(millions, true, Section.n1000000);
        }
        int thousands = (int) this.amount % 1000000 / 1000;
        if (thousands != 0) {
            // The thousand word is feminine, so 1 and 2 take their feminine forms, as in "one
            // thousand" with n1_fem.
            playSectionSoundFilesRus(thousands, false, Section.n1000);
        }
        int whole = (int) this.amount % 1000;
        // When the last three digits are zero but a larger group was spoken, only the currency
        // word is added. Its form comes from the full amount; for example 2000000 ends in 00 and
        // gets the many form.
        if (whole == 0 && (thousands != 0 || millions != 0)) {
            addToRes(this.currency.getWholeRaw((int) this.amount));
        } else {
            // the hryvnia is feminine, the other currencies are masculine
            playSectionSoundFilesRus(whole, !this.currency.equals(Currency.grivna), Section.whole);
        }
        int fraction = (int) Math.round((this.amount - Math.floor(this.amount)) * 100.0d);
        if (fraction != 0) {
            // The kopeck word is feminine, so 21 kopecks is voiced as twenty plus n1_fem.
            playSectionSoundFilesRus(fraction, false, Section.fraction);
        }
        addToRes(R.raw.thank);
    }

    /**
     * Voices one group of 0–999 in English as hundreds, tens and units recordings, then adds the
     * word that closes the section. Zero is voiced as "zero" followed by that word.
     */
    private void playSectionSoundFilesEn(int number, Section section) {
        if (number == 0) {
            addToRes(R.raw.en_n0);
            // Zero reaches here only for the whole section, when the amount is below 1, so the
            // word is chosen for 0 (plural).
            addToRes(section.getSectionFinish(this.currency, number));
            return;
        }
        // The digits are taken separately. For example 115 gives hundreds 1, tens 1 and units 5.
        int hundreds = (number % 1000) / 100;
        int tens = (number % 100) / 10;
        int units = number % 10;
        if (hundreds != 0) {
            // Maps hundreds 1–9 to en_n100 … en_n900.
            int hundredsRes = 0;
            int hundredsValue = hundreds * 100;
            if (hundredsValue != 100) {
                if (hundredsValue != 200) {
                    if (hundredsValue != 300) {
                        if (hundredsValue != 400) {
                            if (hundredsValue != 500) {
                                if (hundredsValue != 600) {
                                    if (hundredsValue != 700) {
                                        if (hundredsValue != 800) {
                                            if (hundredsValue == 900) {
                                                hundredsRes = R.raw.en_n900;
                                            }
                                        } else {
                                            hundredsRes = R.raw.en_n800;
                                        }
                                    } else {
                                        hundredsRes = R.raw.en_n700;
                                    }
                                } else {
                                    hundredsRes = R.raw.en_n600;
                                }
                            } else {
                                hundredsRes = R.raw.en_n500;
                            }
                        } else {
                            hundredsRes = R.raw.en_n400;
                        }
                    } else {
                        hundredsRes = R.raw.en_n300;
                    }
                } else {
                    hundredsRes = R.raw.en_n200;
                }
            } else {
                hundredsRes = R.raw.en_n100;
            }
            addToRes(hundredsRes);
        }
        // Tens from 2 to 9 are spoken as a tens word plus an optional units word. For example 47
        // gives en_n40 then en_n7, and 40 gives en_n40 only.
        if (tens != 0 && tens != 1) {
            int tensValue = tens * 10;
            int tensRes = tensValue != 10 ? tensValue != 20 ? tensValue != 30 ? tensValue != 40 ? tensValue != 50 ? tensValue != 60 ? tensValue != 70 ? tensValue != 80 ? tensValue == 90 ? R.raw.en_n90 : 0 : R.raw.en_n80 : R.raw.en_n70 : R.raw.en_n60 : R.raw.en_n50 : R.raw.en_n40 : R.raw.en_n30 : R.raw.en_n20 : R.raw.en_n10;
            if (tensRes != 0) {
                addToRes(tensRes);
            }
            int unitsRes = units != 0 ? units != 1 ? units != 2 ? units != 3 ? units != 4 ? units != 5 ? units != 6 ? units != 7 ? units != 8 ? units == 9 ? R.raw.en_n9 : 0 : R.raw.en_n8 : R.raw.en_n7 : R.raw.en_n6 : R.raw.en_n5 : R.raw.en_n4 : R.raw.en_n3 : R.raw.en_n2 : R.raw.en_n1 : 0;
            if (unitsRes != 0) {
                addToRes(unitsRes);
            }
        } else {
            // Covers tens 0 or 1. A group like 300 (tens 0, units 0) adds nothing here beyond its
            // hundreds word.
            int res = 0;
            if (tens == 0 && units != 0) {
                if (units == 1) {
                    res = R.raw.en_n1;
                } else if (units == 2) {
                    res = R.raw.en_n2;
                } else if (units == 3) {
                    res = R.raw.en_n3;
                } else if (units == 4) {
                    res = R.raw.en_n4;
                } else if (units == 5) {
                    res = R.raw.en_n5;
                } else if (units == 6) {
                    res = R.raw.en_n6;
                } else if (units == 7) {
                    res = R.raw.en_n7;
                } else if (units == 8) {
                    res = R.raw.en_n8;
                } else {
                    res = units == 9 ? R.raw.en_n9 : 0;
                }
                if (res != 0) {
                    addToRes(res);
                }
            } else if (tens == 1) {
                // 10–19 have their own recordings, so 115 gives en_n100 then en_n15. Tens 1 with
                // units 0 falls through to en_n10.
                int teen = (tens * 10) + units;
                if (teen == 11) {
                    res = R.raw.en_n11;
                } else if (teen == 12) {
                    res = R.raw.en_n12;
                } else if (teen == 13) {
                    res = R.raw.en_n13;
                } else if (teen == 14) {
                    res = R.raw.en_n14;
                } else if (teen == 15) {
                    res = R.raw.en_n15;
                } else if (teen == 16) {
                    res = R.raw.en_n16;
                } else if (teen == 17) {
                    res = R.raw.en_n17;
                } else if (teen == 18) {
                    res = R.raw.en_n18;
                } else if (teen == 19) {
                    res = R.raw.en_n19;
                } else {
                    res = R.raw.en_n10;
                }
                addToRes(res);
            }
        }
        // The currency word's form comes from the whole amount, e.g. 1001 -> "dollars"; the other
        // unit words from this group's own number.
        addToRes(section.getSectionFinish(this.currency, section == Section.whole ? (int) this.amount : number));
    }

    /**
     * Same digit split as the English version, using the Russian recordings. When male is false,
     * units 1 and 2 take their feminine recordings, both alone and after a tens word; for example
     * 22 with male false gives n20 then n2_fem.
     */
    private void playSectionSoundFilesRus(int number, boolean male, Section section) {
        // A zero group is voiced as n0 followed by the section word chosen for 0, which is the
        // many form.
        if (number == 0) {
            addToRes(R.raw.n0);
            addToRes(section.getSectionFinish(this.currency, number));
            return;
        }
        int hundreds = (number % 1000) / 100;
        int tens = (number % 100) / 10;
        int units = number % 10;
        // Maps hundreds 1–9 to n100 … n900.
        if (hundreds != 0) {
            int hundredsRes = 0;
            int hundredsValue = hundreds * 100;
            if (hundredsValue != 100) {
                if (hundredsValue != 200) {
                    if (hundredsValue != 300) {
                        if (hundredsValue != 400) {
                            if (hundredsValue != 500) {
                                if (hundredsValue != 600) {
                                    if (hundredsValue != 700) {
                                        if (hundredsValue != 800) {
                                            if (hundredsValue == 900) {
                                                hundredsRes = R.raw.n900;
                                            }
                                        } else {
                                            hundredsRes = R.raw.n800;
                                        }
                                    } else {
                                        hundredsRes = R.raw.n700;
                                    }
                                } else {
                                    hundredsRes = R.raw.n600;
                                }
                            } else {
                                hundredsRes = R.raw.n500;
                            }
                        } else {
                            hundredsRes = R.raw.n400;
                        }
                    } else {
                        hundredsRes = R.raw.n300;
                    }
                } else {
                    hundredsRes = R.raw.n200;
                }
            } else {
                hundredsRes = R.raw.n100;
            }
            addToRes(hundredsRes);
        }
        // Tens from 2 to 9: the tens word, then a units word only if units is not 0.
        if (tens != 0 && tens != 1) {
            int tensValue = tens * 10;
            int tensRes = tensValue != 10 ? tensValue != 20 ? tensValue != 30 ? tensValue != 40 ? tensValue != 50 ? tensValue != 60 ? tensValue != 70 ? tensValue != 80 ? tensValue == 90 ? R.raw.n90 : 0 : R.raw.n80 : R.raw.n70 : R.raw.n60 : R.raw.n50 : R.raw.n40 : R.raw.n30 : R.raw.n20 : R.raw.n10;
            if (tensRes != 0) {
                addToRes(tensRes);
            }
            int unitsRes = 0;
            if (units != 0) {
                // "one" and "two" have a feminine form
                if (!male && (units == 1 || units == 2)) {
                    if (units != 1) {
                        if (units == 2) {
                            unitsRes = R.raw.n2_fem;
                        }
                    } else {
                        unitsRes = R.raw.n1_fem;
                    }
                } else {
                    if (units == 1) {
                        unitsRes = R.raw.n1;
                    } else if (units == 2) {
                        unitsRes = R.raw.n2;
                    } else if (units == 3) {
                        unitsRes = R.raw.n3;
                    } else if (units == 4) {
                        unitsRes = R.raw.n4;
                    } else if (units == 5) {
                        unitsRes = R.raw.n5;
                    } else if (units == 6) {
                        unitsRes = R.raw.n6;
                    } else if (units == 7) {
                        unitsRes = R.raw.n7;
                    } else if (units == 8) {
                        unitsRes = R.raw.n8;
                    } else {
                        unitsRes = units == 9 ? R.raw.n9 : 0;
                    }
                }
                if (unitsRes != 0) {
                    addToRes(unitsRes);
                }
            }
        } else {
            int res = 0;
            // Single digits 1–9 use the same gender rule as above; a group like 500 adds no word
            // here.
            if (tens == 0 && units != 0) {
                if (!male && (units == 1 || units == 2)) {
                    if (units != 1) {
                        if (units == 2) {
                            res = R.raw.n2_fem;
                        }
                    } else {
                        res = R.raw.n1_fem;
                    }
                } else {
                    if (units == 1) {
                        res = R.raw.n1;
                    } else if (units == 2) {
                        res = R.raw.n2;
                    } else if (units == 3) {
                        res = R.raw.n3;
                    } else if (units == 4) {
                        res = R.raw.n4;
                    } else if (units == 5) {
                        res = R.raw.n5;
                    } else if (units == 6) {
                        res = R.raw.n6;
                    } else if (units == 7) {
                        res = R.raw.n7;
                    } else if (units == 8) {
                        res = R.raw.n8;
                    } else {
                        res = units == 9 ? R.raw.n9 : 0;
                    }
                }
                if (res != 0) {
                    addToRes(res);
                }
            } else if (tens == 1) {
                // 10–19 have their own recordings and take no gender. 19 gives n19, and tens 1
                // with units 0 falls through to n10.
                int teen = (tens * 10) + units;
                if (teen != 11) {
                    if (teen != 12) {
                        if (teen != 13) {
                            if (teen != 14) {
                                if (teen != 15) {
                                    if (teen != 16) {
                                        if (teen != 17) {
                                            if (teen != 18) {
                                                if (teen == 19) {
                                                    res = R.raw.n19;
                                                } else {
                                                    res = R.raw.n10;
                                                }
                                            } else {
                                                res = R.raw.n18;
                                            }
                                        } else {
                                            res = R.raw.n17;
                                        }
                                    } else {
                                        res = R.raw.n16;
                                    }
                                } else {
                                    res = R.raw.n15;
                                }
                            } else {
                                res = R.raw.n14;
                            }
                        } else {
                            res = R.raw.n13;
                        }
                    } else {
                        res = R.raw.n12;
                    }
                } else {
                    res = R.raw.n11;
                }
                addToRes(res);
            }
        }
        // The word's form comes from this group's own number. For the whole part that matches the
        // full amount, because only the last two digits decide it; for example 1021 has a whole
        // group of 21 and gets cur_rub.
        addToRes(section.getSectionFinish(this.currency, number));
    }

    /**
     * Only positive IDs are kept, so the 0 placeholders and the -1 results from Currency are
     * dropped from the list.
     */
    private void addToRes(int resId) {
        if (resId > 0) {
            this.soundResources.add(Integer.valueOf(resId));
        }
    }

    /**
     * Marks which digit group is being voiced, and so which Currency method gives the word that
     * follows it.
     */
    enum Section {
        n1000000,
        n1000,
        whole,
        fraction;

        /**
         * fraction falls to the default case and gets the kopeck, cent or penny word.
         */
        private int getSectionFinish(Currency currency, int number) {
            switch (this) {
                case n1000000:
                    return currency.getN1000000Raw(number);
                case n1000:
                    return currency.getN1000Raw(number);
                case whole:
                    return currency.getWholeRaw(number);
                default:
                    return currency.getFractionRaw(number);
            }
        }
    }
}
