package ru.zenrenix.www.misc;

import java.util.ArrayList;

/** The buttons of the tariff, in their order; an empty place is null. */
public class TariffButtons extends ArrayList<TariffButton> {
}
