/*
 * Parses text into a Double, or the given default when it is not a number, and parses text into a
 * Boolean.
 */
package ru.zenrenix.www.core.presentation.utils

fun str2Double(s: String, defValue: Double): Double {
    return try {
        s.toDouble()
    } catch (e: NumberFormatException) {
        defValue
    }
}

fun str2Bool(s: String?, defValue: Boolean): Boolean {
    return try {
        // Only "true", in any letter case, gives true; any other text, or null, gives false.
        s.toBoolean()
    } catch (e: Exception) {
        defValue
    }
}
