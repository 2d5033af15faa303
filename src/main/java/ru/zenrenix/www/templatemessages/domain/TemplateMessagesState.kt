/*
 * Starts in progress with no templates; the empty flag stays false until the first list arrives.
 */
package ru.zenrenix.www.templatemessages.domain

data class TemplateMessagesState(
    val templates: List<TemplateMessage> = emptyList(),
    val isTemplatesEmpty: Boolean = false,
    val isInProgress: Boolean = true
)
