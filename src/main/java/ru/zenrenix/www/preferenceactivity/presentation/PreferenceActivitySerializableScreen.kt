/*
 * The screen choice carried in the intent; Kotlin enums are Serializable, so it can go into
 * putExtra as-is.
 */
package ru.zenrenix.www.preferenceactivity.presentation

enum class PreferenceActivitySerializableScreen {
    MAIN,
    FUNCTIONAL,
    OBD,
    TM_NAVIGATOR,
    COMMON
}
