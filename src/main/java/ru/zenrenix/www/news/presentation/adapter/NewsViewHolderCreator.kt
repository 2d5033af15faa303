/*
 * Registers NEWS_ITEM_TYPE rows with the news_item layout and builds each NewsViewHolder with the
 * one click callback the list supplies.
 */
package ru.zenrenix.www.news.presentation.adapter

import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class NewsViewHolderCreator(
    private val onItemClick: (NewsItem) -> Unit
) : BaseViewHolderCreator<NewsItem, NewsViewHolder>(NEWS_ITEM_TYPE, R.layout.news_item) {

    override fun createViewHolder(itemView: View): NewsViewHolder = NewsViewHolder(itemView, onItemClick)
}
