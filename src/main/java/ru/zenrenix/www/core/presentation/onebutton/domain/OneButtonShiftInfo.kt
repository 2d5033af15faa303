/*
 * Groups shift state flags; only isStartShiftButtonEnabled has a default, true, so callers may
 * leave it out.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

data class OneButtonShiftInfo(
    val isOnShift: Boolean,
    val canStartShift: Boolean,
    val useFinishShiftWithoutCoordinates: Boolean,
    val isAutoStartShift: Boolean,
    val isStartShiftButtonEnabled: Boolean = true
)
