package ru.zenrenix.www.core.data.network.news

/** A news item of the server's list: its id there, header, version and importance. */
data class NewsResponse(
    val id: Int,
    val header: String,
    val version: Int,
    val isImportant: Boolean
)

/** The server's news list and its version. */
data class NewsListResponse(
    val version: Int,
    val list: List<NewsResponse>
)

/** The text of one news item; dateSec 0 when the server gives no date. */
data class NewsDetailResponse(
    val id: Int,
    val text: String,
    val dateSec: Int
)
