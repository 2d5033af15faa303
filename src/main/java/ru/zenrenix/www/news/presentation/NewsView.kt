/*
 * Screen contract for the news list. Render calls use AddToEndSingle, so Moxy keeps only the last
 * call of each and replays it to a re-attached view; showNewsDetail runs once and is not replayed.
 */
package ru.zenrenix.www.news.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.news.domain.NewsState
import ru.zenrenix.www.news.presentation.adapter.NewsItem

interface NewsView : BaseView<NewsState> {

    @AddToEndSingle
    fun renderList(list: List<NewsItem>)

    @AddToEndSingle
    fun renderEmptyNewsVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderProgressBarVisibility(isVisible: Boolean)

    @OneExecution
    fun showNewsDetail(item: NewsItem)
}
