/*
 * Converts a domain News into the list's NewsItem, copying every field unchanged.
 */
package ru.zenrenix.www.news.presentation

import ru.zenrenix.www.news.domain.News
import ru.zenrenix.www.news.presentation.adapter.NewsItem

fun News.toNewsItem() = NewsItem(id, title, text, date, isImportant, isRead)
