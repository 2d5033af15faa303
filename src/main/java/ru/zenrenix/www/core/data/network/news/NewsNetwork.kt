/*
 * Declares the news list and news detail streams, a request for one item's text, and the receive
 * methods.
 */
package ru.zenrenix.www.core.data.network.news

import io.reactivex.Observable

interface NewsNetwork {

    fun observeNews(): Observable<NewsListResponse>

    fun observeNewsDetail(): Observable<NewsDetailResponse>

    fun requireNewsDetail(id: Int)

    fun receiveNews(inBuffer: ByteArray)

    fun receiveNewsDetail(inBuffer: ByteArray)
}
