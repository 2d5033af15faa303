/*
 * Bundles the authorization and wrong-version flags with the authorization text and comment; all
 * four fields must be supplied.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

data class OneButtonAuthorizationInfo(
    val isAuthorized: Boolean,
    val isWrongVersion: Boolean,
    val authorizationText: String,
    val authorizationComment: String
)
