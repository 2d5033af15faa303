/*
 * State of the inbox screen; the model overrides these defaults at construction and on each list.
 */
package ru.zenrenix.www.categorymessages.domain

data class CategoryMessagesState(
    val isProgress: Boolean = true,
    val isAuthorized: Boolean = false,
    val isCanAddCategory: Boolean = false,
    val categories: List<CategoryMessage> = emptyList()
)
