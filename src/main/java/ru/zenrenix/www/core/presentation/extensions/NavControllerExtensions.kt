package ru.zenrenix.www.core.presentation.extensions

import androidx.navigation.NavController

/**
 * Navigates only when the current destination has this action, so a second tap or a late answer
 * arriving after the move does not throw.
 */
fun NavController.safeNavigate(actionId: Int) {
    if (currentDestination?.getAction(actionId) != null) {
        navigate(actionId)
    }
}
