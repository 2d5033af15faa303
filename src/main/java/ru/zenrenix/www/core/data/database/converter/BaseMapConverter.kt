/*
 * Writes maps as JSON objects through one Gson per converter; subclasses parse the text back and
 * can check for a brace to spot JSON.
 */
package ru.zenrenix.www.core.data.database.converter

import com.google.gson.Gson

abstract class BaseMapConverter<K, V> {

    protected val gson = Gson()

    protected fun isUsedNewFormat(string: String): Boolean {
        return string.contains("{")
    }

    abstract fun toMap(string: String): Map<K, V>

    fun fromMap(map: Map<K, V>): String {
        return gson.toJson(map)
    }
}
