/*
 * Domain news item; its text may be null and its date has no zone.
 */
package ru.zenrenix.www.news.domain

import java.time.LocalDateTime

data class News(
    val id: Long,
    val title: String,
    val text: String?,
    val date: LocalDateTime,
    val isImportant: Boolean,
    val isRead: Boolean
)
