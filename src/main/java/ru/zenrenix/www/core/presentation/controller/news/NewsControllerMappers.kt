/*
 * Converts a news response into a database entity and a stored entity into a notification payload.
 */
package ru.zenrenix.www.core.presentation.controller.news

import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.network.news.NewsResponse
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationNews

/**
 * The caller supplies the owning user and read state. Text and date stay null, so a response maps
 * only its header, version, importance and id.
 */
fun NewsResponse.toNewsEntity(userId: Long, isRead: Boolean): NewsEntity {
    return NewsEntity(
            title = header,
            text = null,
            date = null,
            version = version,
            isImportant = isImportant,
            isRead = isRead,
            remoteId = id,
            userId = userId
    )
}

fun NewsEntity.toNotificationNews(): NotificationNews {
    return NotificationNews(
            title = this.title,
            isImportant = this.isImportant
    )
}
