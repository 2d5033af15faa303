/*
 * Formats a money amount as text with two decimals, returning "0.00" if formatting throws.
 */
package ru.zenrenix.www.core.presentation.utils

import java.util.Locale

import ru.zenrenix.www.core.domain.LogUtils

fun amnt2Str(amount:  Float) : String {

    try {
        val s = String.format(Locale.ENGLISH, "%8.2f", amount)
        return s.trim { it <= ' ' }
    } catch (e: Exception) {
        LogUtils.error(e)
        return "0.00"
    }
}
