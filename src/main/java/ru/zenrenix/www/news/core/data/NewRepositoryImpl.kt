/*
 * Converts a stored news row to domain News, turning a missing date into LocalDateTime.MIN.
 */
package ru.zenrenix.www.news.core.data

import java.time.LocalDateTime

import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.news.domain.News

internal fun NewsEntity.toNews() = News(
    id,
    title,
    text,
    date ?: LocalDateTime.MIN,
    isImportant,
    isRead
)
