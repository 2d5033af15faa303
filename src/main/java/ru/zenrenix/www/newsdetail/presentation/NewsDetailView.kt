/*
 * Render contract of the news detail screen; each method is AddToEndSingle, so Moxy keeps only the
 * last call of each and replays it when the view is recreated.
 */
package ru.zenrenix.www.newsdetail.presentation

import java.time.LocalDateTime
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.newsdetail.domain.NewsDetailState

interface NewsDetailView : BaseView<NewsDetailState> {

    @AddToEndSingle
    fun renderNewsTitle(title: String)

    @AddToEndSingle
    fun renderNewsText(text: String)

    @AddToEndSingle
    fun renderNewsDate(date: LocalDateTime)

    @AddToEndSingle
    fun renderProgressBarVisibility(isVisible: Boolean)
}
