/*
 * Feeds two PublishSubjects from the receive methods, so an observer only sees packets that arrive
 * after it subscribes. The request goes through Network's own sendTemplateMessagesRequest and has
 * no body built here.
 */
package ru.zenrenix.www.core.data.network.templatemessage

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.utils.Utils

/**
 * Parses the template-message packets (layouts in Network.Head) and asks the server for the list.
 */
@Singleton
class TemplateMessagesNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), TemplateMessagesNetwork {

    private val versionSubject = PublishSubject.create<TemplateMessagesVersionResponse>()

    private val templateMessagesSubject = PublishSubject.create<TemplateMessagesResponse>()

    override fun observeTemplateMessagesVersion(): Observable<TemplateMessagesVersionResponse> = versionSubject.hide()

    override fun observeTemplateMessages(): Observable<TemplateMessagesResponse> = templateMessagesSubject.hide()

    override fun requireTemplateMessages() {
        network.sendTemplateMessagesRequest()
    }

    override fun receiveTemplateMessagesVersion(inBuffer: ByteArray) {
        versionSubject.onNext(TemplateMessagesVersionResponse(Utils.ByteaToInt(inBuffer, 0)))
    }

    override fun receiveTemplateMessages(inBuffer: ByteArray) {
        // Layout: version at offset 0, count at 4, then from offset 8 each message as an int
        // length followed by that many bytes in network.charsetName.
        val count = Utils.ByteaToInt(inBuffer, 4)
        var position = 8
        // List calls its builder in index order, so position stays correct. With lengths 3 and 5,
        // the first text starts at 12, the second length is at 15, its text at 19, and position
        // ends at 24.
        val list = List(count) {
            val length = Utils.ByteaToInt(inBuffer, position)
            val text = Utils.ByteaToString(inBuffer, position + 4, length, network.charsetName)
            position += 4 + length
            TemplateMessageResponse(text)
        }
        // The version is read from offset 0 after the list is built.
        templateMessagesSubject.onNext(TemplateMessagesResponse(Utils.ByteaToInt(inBuffer, 0), list))
    }
}
