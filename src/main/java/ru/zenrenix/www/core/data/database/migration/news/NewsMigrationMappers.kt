/*
 * Maps one stored news item to a database row for a given user, trimming text and storing blank
 * bodies and non-positive change times as null.
 */
package ru.zenrenix.www.core.data.database.migration.news

import java.time.LocalDateTime
import java.time.ZoneOffset
import ru.zenrenix.www.Storage.News.NewsItem
import ru.zenrenix.www.core.data.database.entity.NewsEntity

fun NewsItem.toNewsEntity(userId: Long): NewsEntity {
    // A changeTimeSec of 90 becomes 1970-01-01T00:01:30, and isRead is the inverse of isNew.
    return NewsEntity(
        remoteId = id,
        title = header.trim(),
        text = if (body.isNotBlank()) body.trim() else null,
        date = if (changeTimeSec > 0) LocalDateTime.ofEpochSecond(
            changeTimeSec.toLong(),
            0,
            ZoneOffset.UTC
        ) else null,
        version = version,
        isRead = !isNew,
        isImportant = isImportant,
        userId = userId
    )
}
