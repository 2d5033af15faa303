/*
 * Empty title and text, no date, and progress on until the detail arrives.
 */
package ru.zenrenix.www.newsdetail.domain

import java.time.LocalDateTime

data class NewsDetailState(
    val title: String = "",
    val text: String = "",
    val date: LocalDateTime? = null,
    val isInProgress: Boolean = true
)
