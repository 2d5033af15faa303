/*
 * Reads values out of a Gson tree by a dotted path and turns chosen values into display text.
 * extractFirstName splits off one step and getJsonValue walks the tree recursively. The typed
 * getters build on that walk and turn a missing or mismatched value into 0, false or an empty
 * string. tmdPrintJson uses getJsonType and getJsonStringOrNumber to emit scalars and arrays as
 * name/value lines.
 */
package ru.zenrenix.www.core.presentation.utils

import com.google.gson.JsonElement

import java.math.BigDecimal

import kotlin.math.max

import ru.zenrenix.www.core.domain.LogUtils

/**
 * Splits off the first path step: "a.b.c" gives name "a" and rest "b.c". A quoted step such as
 * "\"x.y\".z" gives "x.y" and "z", so dots inside the quotes are kept.
 */
fun extractFirstName(path: String): JsonPair {
    val rawValue = path

    if ((rawValue.isEmpty()) || (rawValue.isBlank())) return JsonPair("", rawValue)

    val value: String
    val index: Int
    val testValue = rawValue.first().toString()
    if (testValue == "\"") {
        index = rawValue.indexOf("\"", 1)
        // An empty quoted name, or a missing closing quote (index -1), gives an empty name and
        // leaves the path unchanged.
        if (index <= 1) return JsonPair("", rawValue)
        value = rawValue.substring(IntRange(1, index - 1))
        var temp = rawValue.removeRange(IntRange(0, index))

        if (temp.isNotBlank()) {
            val test = temp.first().toString()
            // Any character other than a dot right after the closing quote gives an empty name
            // along with the leftover text.
            if (test != ".") {
                return JsonPair("", temp)
            }

            temp = temp.removeRange(IntRange(0, 0))
        }
        return JsonPair(value, temp)
    }

    LogUtils.debug("extractFirstName = $rawValue")
    index = rawValue.indexOf(".", 0)

    when (index) {
        // A path starting with a dot is kept whole as the name
        0 -> {
            return JsonPair(rawValue, "")
        }
        -1 -> return JsonPair(rawValue, "")
        else -> {}
    }

    value = rawValue.substring(0, index)
    val temp = rawValue.removeRange(IntRange(0, index))

    return JsonPair(value, temp)
}

/**
 * Walks the path one step at a time and recurses on the rest. It returns null for a JSON null, a
 * missing member, an out-of-range index, or a step that the node type cannot take.
 */
fun getJsonValue(value: JsonElement, path: String): JsonElement? {
    if (value.isJsonNull) return null

    val jsonPair = extractFirstName(path)
    var path = jsonPair.path
    val name = jsonPair.name

    // An empty name ends the walk, so a blank path returns value itself.
    if (name.isBlank()) return value

    var index: Int = -1

    if ((name.startsWith("[")) && (name.endsWith("]"))) {

        val tmp = name.substring(1, name.indexOf("]", 0))
        // A step "[2]" gives index 2. Bracket text that is not a number, or is negative, leaves
        // the index below zero, so the step is looked up as an object member name instead.
        index = tmp.toIntOrNull() ?: -1
    }

    // array or object
    if (index >= 0) {

        // array only
        if (value.isJsonArray) {
            if (index < value.asJsonArray.count()) {
                if (path.isBlank()) {

                    return value.asJsonArray[index]
                } else {
                    val el = value.asJsonArray[index]
                    return getJsonValue(el, path)
                }
            } else {
                // Index out of range
                return null
            }
        } else if (value.isJsonObject) {
            // The index selects an entry of the object in its entry order
            if (index < value.asJsonObject.size()) {
                if (path.isBlank()) {
                    return value.asJsonObject.entrySet().toList()[index].value

                } else {
                    return getJsonValue(value.asJsonObject.entrySet().toList()[index].value, path)
                }
            } else  return null
        }

    } else {
        // object only
        if (value.isJsonObject) {
            if (path.isBlank()) {
                // Gson gives null for a missing member and JsonNull for an explicit null;
                // getJsonType reports the JsonNull as NULL.
                return value.asJsonObject.get(name)

            } else {
                val el = value.asJsonObject.get(name) ?: return null
                return getJsonValue(el, path)
            }
        }
    }

    return null
}

/**
 * True only for a boolean primitive true; a string "true", a number or a missing value gives
 * false.
 */
fun getJsonBool(value: JsonElement, path: String): Boolean {

    val result = getJsonValue(value, path)

    return if ((result != null) && (result.isJsonPrimitive)) {
        result.asJsonPrimitive.isBoolean && result.asJsonPrimitive.asBoolean

    } else false
}

/**
 * Zero when the value is missing, is not a primitive, or is a non-number primitive such as the
 * string "5".
 */
fun getJsonNumberAsBigDecimal(value: JsonElement, path: String): BigDecimal {

    val result = getJsonValue(value, path)

    return if ((result != null) && (result.isJsonPrimitive )) {
        if (result.asJsonPrimitive.isNumber)
            result.asJsonPrimitive.asBigDecimal
        else
            BigDecimal(0)

    } else BigDecimal(0)

}

fun getJsonInt(value: JsonElement, path: String): Int {
    // BigDecimal.toInt drops the fraction, so 3.7 gives 3, and keeps only the low 32 bits of
    // values beyond the Int range.
    return getJsonNumberAsBigDecimal(value, path).toInt()
}


fun getJsonCount(value: JsonElement, path: String): Int {
    val result = getJsonValue(value, path)

    return when {
        (result?.isJsonArray == true) -> {
            result.asJsonArray.count()
        }
        (result?.isJsonObject == true) -> {
            result.asJsonObject.size()
        }
        else -> {
            0
        }
    }
}

/**
 * Strings and numbers come back as text; booleans, nulls, containers and missing values give an
 * empty string.
 */
fun getJsonString(value: JsonElement, path: String): String {
    val result = getJsonValue(value, path)

    LogUtils.debug("getJsonString result == $result isPrimitive ${if (result?.isJsonPrimitive == true) result.asJsonPrimitive.isNumber else null}")
    return if ((result != null) && (result.isJsonPrimitive)) {
        if (result.asJsonPrimitive.isString || result.asJsonPrimitive.isNumber) {
            LogUtils.debug("getJsonString 000result == $result")
            result.asJsonPrimitive.asString
        } else ""
    } else ""

}

fun getJsonType(value: JsonElement, path: String): JSONType {

    var result = JSONType.UNKNOWN
    val el = getJsonValue(value, path)

    if ((el != null) && (el.isJsonNull)) result = JSONType.NULL
    else if ((el != null) && (el.isJsonArray)) result = JSONType.ARRAY
    else if ((el != null) && (el.isJsonObject)) result = JSONType.OBJECT
    else if ((el != null) && (el.isJsonPrimitive) && (el.asJsonPrimitive.isBoolean)) result = JSONType.BOOLEAN
    else if ((el != null) && (el.isJsonPrimitive) && (el.asJsonPrimitive.isString)) result = JSONType.STRING
    else if ((el != null) && (el.isJsonPrimitive) && (el.asJsonPrimitive.isNumber)) result = JSONType.NUMBER

    LogUtils.debug("getJsonType $el path=$path resultType == $result")
    return result
}

/**
 * Only strings get the offset prefix. Numbers print via BigDecimal.toString, so 1.50 stays "1.50".
 * Every other type gives null.
 */
fun  getJsonStringOrNumber(jsonElement: JsonElement, path: String, offset: String) : String? {
    val str = StringBuffer()
    var result: String? = null

    when (getJsonType(jsonElement, path)) {
        JSONType.STRING -> {
            result = str.append(offset).append(getJsonString(jsonElement, path)).toString()

        }
        JSONType.NUMBER -> {
            result = str.append(getJsonNumberAsBigDecimal(jsonElement, path).toString()).toString()

        }
        else -> {}
    }

    return result
}

/**
 * Each line goes both into the returned list and to addText; for nested calls, addText is the only
 * output.
 */
fun tmdPrintJson(jsonElement: JsonElement, path: String, nestCount: Int, addText: (n: String, v: String) -> Unit): List<JsonPair> {
    val result = mutableListOf<JsonPair>()
    val elementType = getJsonType(jsonElement, path)
    var nName: String? = null
    var nValue: String? = null
    // Indents two spaces per level below the first: nestCount 0 or 1 gives no indent, and 3 gives
    // four spaces.
    val nestOffset = "  ".repeat(max(0, nestCount -1))
    
    nName = getJsonStringOrNumber(jsonElement, path, nestOffset)

    if (!nName.isNullOrEmpty()) {
        result.add(JsonPair(nName, ""))
        addText(nName, "")
    } else if (elementType == JSONType.ARRAY) {
        val size = getJsonCount(jsonElement, path)
        if (size > 0) {
            nName = getJsonStringOrNumber(jsonElement, "$path.[0]", nestOffset)

            if (nName != null) {
                if (size > 1)  nValue = getJsonStringOrNumber(jsonElement, "$path.[${size - 1}]", "")

                LogUtils.debug("tmdPrintJson count = $size, name = $nName, value = $nValue")

                if (nValue != null) {
                    result.add(JsonPair(nName, nValue))
                    addText(nName, nValue)
                } else {
                    // Reached for a one-element array or when the last element is not a scalar. It
                    // joins the scalar middle elements to the first with spaces, and trim also
                    // strips the indent prefix.
                    var str = nName

                    if (size > 2) for (i in 1..size-2) {
                        val item = getJsonStringOrNumber(jsonElement, "$path.[$i]", "")
                        if (item != null) str += " " + item
                    }

                    result.add(JsonPair(str.trim(), ""))
                    addText(str.trim(), "")
                }
            } else {
                // When the first element is not a scalar, every element is sent one nesting level
                // deeper; object elements produce no lines.
                for (i in 0 until size) {
                    tmdPrintJson(jsonElement, "$path.[$i]", nestCount + 1, addText)
                }
            }
        }
    }
    return result
}
