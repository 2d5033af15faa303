/*
 * Holds one message template: a nullable id, its text and whether it came from the server.
 */
package ru.zenrenix.www.templatemessages.domain

data class TemplateMessage(
    val id: Long?,
    val text: String,
    val isFromServer: Boolean
)
