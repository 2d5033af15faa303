package ru.zenrenix.www.newsdetail.domain

import java.time.LocalDateTime

/** A news item as the detail screen shows it; text null until the server has sent it. */
data class NewsDetail(
    val title: String,
    val text: String?,
    val date: LocalDateTime?
)
