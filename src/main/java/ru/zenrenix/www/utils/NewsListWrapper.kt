package ru.zenrenix.www.utils

import ru.zenrenix.www.Storage.News.NewsItem

/** The legacy news file (JSON): the login it belongs to and its news items. */
data class NewsListWrapper(
    val login: String = "",
    val list: List<NewsItem> = emptyList()
)
