/*
 * Fills one news row from a NewsItem: the title, the text hidden when null or empty, the date as
 * day.month.year hours:minutes, an unread marker for unread items and an activated image for
 * important ones. Taps anywhere on the row reach the callback through a throttled click listener.
 */
package ru.zenrenix.www.news.presentation.adapter

import android.view.View
import androidx.core.view.isVisible
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.NewsItemBinding

class NewsViewHolder(
    itemView: View,
    private val onItemClick: (NewsItem) -> Unit
) : BaseViewHolder<NewsItem>(itemView) {

    private val binding = NewsItemBinding.bind(itemView)

    override fun bind(listItem: NewsItem) {
        binding.textTitle.text = listItem.title
        binding.textNews.text = listItem.text.orEmpty()
        binding.textNews.isVisible = !listItem.text.isNullOrEmpty()
        // A news item the server sent no date for carries LocalDateTime.MIN.
        binding.textTime.text = if (listItem.date == LocalDateTime.MIN) "" else listItem.date.format(DATE_FORMAT)
        binding.textIsRead.isVisible = !listItem.isRead
        binding.imageNews.isActivated = listItem.isImportant
        binding.root.setThrottleClickListener { onItemClick(listItem) }
    }

    companion object {
        /**
         * Shared with NewsDetailActivity, so both screens format dates the same way.
         */
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    }
}
