/*
 * Names the kinds of JSON value; getScriptName capitalizes only the first letter, so NUMBER gives
 * "Number".
 */
package ru.zenrenix.www.core.presentation.utils

import java.util.Locale

enum class JSONType {
    UNKNOWN,
    OBJECT,
    ARRAY,
    BOOLEAN,
    NUMBER,
    STRING,
    NULL
    ;

    fun getScriptName() = this.name.first() + this.name.lowercase(Locale.ROOT).substring(1..this.name.lastIndex)
}
