/*
 * Decodes news packets from the server. receiveNews pushes the parsed list into a NetworkSubject,
 * and receiveNewsDetail pushes one item's text into a PublishSubject; requireNewsDetail sends the
 * request for an item through Network. Strings are decoded with network.charsetName.
 */
package ru.zenrenix.www.core.data.network.news

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.utils.Utils

/**
 * Parses the news packets (layouts in Network.Head) and asks the server for a news text.
 */
@Singleton
class NewsNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), NewsNetwork {

    private val newsSubject = NetworkSubject<NewsListResponse>()

    /**
     * A PublishSubject, so a detail sent before subscribing is lost.
     */
    private val newsDetailSubject = PublishSubject.create<NewsDetailResponse>()

    override fun observeNews(): Observable<NewsListResponse> = newsSubject.observeValue()

    override fun observeNewsDetail(): Observable<NewsDetailResponse> = newsDetailSubject.hide()

    override fun requireNewsDetail(id: Int) {
        network.sendNewsDetailRequest(id)
    }

    override fun receiveNews(inBuffer: ByteArray) {
        // The list starts with its version at byte 0 and the count at byte 4, and items follow
        // from byte 8.
        val version = Utils.ByteaToInt(inBuffer, 0)
        val count = Utils.ByteaToInt(inBuffer, 4)
        var position = 8
        val list = List(count) {
            // Each item holds id, version, an important byte, the header length and the header,
            // which is 13 bytes plus the header.
            val id = Utils.ByteaToInt(inBuffer, position)
            val itemVersion = Utils.ByteaToInt(inBuffer, position + 4)
            val isImportant = inBuffer[position + 8].toInt() == 1
            val headerLength = Utils.ByteaToInt(inBuffer, position + 9)
            val header = Utils.ByteaToString(inBuffer, position + 13, headerLength, network.charsetName)
            // With a 5-byte header, the next item starts 18 bytes later.
            position += 13 + headerLength
            NewsResponse(id, header, itemVersion, isImportant)
        }
        newsSubject.onNext(NewsListResponse(version, list))
    }

    override fun receiveNewsDetail(inBuffer: ByteArray) {
        // The detail holds id at byte 0, date in seconds at 4, the text length at 8 and the text
        // from 12.
        val textLength = Utils.ByteaToInt(inBuffer, 8)
        newsDetailSubject.onNext(
            NewsDetailResponse(
                id = Utils.ByteaToInt(inBuffer, 0),
                text = Utils.ByteaToString(inBuffer, 12, textLength, network.charsetName),
                dateSec = Utils.ByteaToInt(inBuffer, 4)
            )
        )
    }
}
