/*
 * List row model for one news item, mirroring News; its typeId NEWS_ITEM_TYPE, which is 0, matches
 * the type that NewsViewHolderCreator registers.
 */
package ru.zenrenix.www.news.presentation.adapter

import java.time.LocalDateTime
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class NewsItem(
    override val id: Long,
    val title: String,
    val text: String?,
    val date: LocalDateTime,
    val isImportant: Boolean,
    val isRead: Boolean
) : BaseListItem {

    override val typeId: Int = NEWS_ITEM_TYPE
}

internal const val NEWS_ITEM_TYPE = 0
