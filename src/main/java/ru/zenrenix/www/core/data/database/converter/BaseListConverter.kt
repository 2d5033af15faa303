/*
 * Writes lists as JSON through one Gson per converter; subclasses parse the text back and can
 * check which stored format it uses.
 */
package ru.zenrenix.www.core.data.database.converter

import com.google.gson.Gson

abstract class BaseListConverter<T> {

    protected val gson = Gson()

    protected fun isUsedNewFormat(string: String): Boolean {
        // True whenever '[' appears anywhere in the text, not only at its start.
        return string.contains("[")
    }

    abstract fun toList(string: String): List<T>

    fun fromList(list: List<T>): String {
        return gson.toJson(list)
    }
}
