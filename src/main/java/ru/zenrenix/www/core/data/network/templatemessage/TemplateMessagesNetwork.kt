/*
 * Contract for template messages: requireTemplateMessages asks the server for them, the receive
 * methods parse its answers, and the observe methods publish them.
 */
package ru.zenrenix.www.core.data.network.templatemessage

import io.reactivex.Observable

interface TemplateMessagesNetwork {

    fun observeTemplateMessagesVersion(): Observable<TemplateMessagesVersionResponse>

    fun observeTemplateMessages(): Observable<TemplateMessagesResponse>

    fun requireTemplateMessages()

    fun receiveTemplateMessagesVersion(inBuffer: ByteArray)

    fun receiveTemplateMessages(inBuffer: ByteArray)
}
