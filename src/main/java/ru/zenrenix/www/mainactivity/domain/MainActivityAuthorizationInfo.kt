/*
 * Carries the main activity's authorization status and text; the comment is optional when
 * constructing it.
 */
package ru.zenrenix.www.mainactivity.domain

data class MainActivityAuthorizationInfo(
    val isAuthorized: Boolean,
    val authorizationText: String,
    val authorizationComment: String = ""
)
