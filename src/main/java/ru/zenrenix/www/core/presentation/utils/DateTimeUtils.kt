package ru.zenrenix.www.core.presentation.utils

import java.util.Locale

/** Seconds as hours, minutes and seconds: 3725 gives "1:02:05". */
fun sec2String(seconds: Int): String =
    String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
