/*
 * Compares year, month and day-of-month, each read in its own calendar's time zone. A null
 * argument never matches.
 */
package ru.zenrenix.www.core.presentation.extensions

import java.util.Calendar

fun Calendar.isTheSameDay(calendar: Calendar?): Boolean {
    if (calendar == null) {
        return false
    }

    return (this[Calendar.YEAR] == calendar[Calendar.YEAR] &&
            this[Calendar.MONTH] == calendar[Calendar.MONTH] &&
            this[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]
            )
}
