/*
 * Initial state shows progress, with no news and no empty notice.
 */
package ru.zenrenix.www.news.domain

data class NewsState(
    val news: List<News> = emptyList(),
    val isNewsEmpty: Boolean = false,
    val isInProgress: Boolean = true
)
