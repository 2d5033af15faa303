/*
 * Lists the settings screens the activity can open first, in domain form.
 */
package ru.zenrenix.www.preferenceactivity.domain

enum class PreferenceActivityScreen {
    MAIN,
    FUNCTIONAL,
    OBD,
    TM_NAVIGATOR,
    COMMON
}
