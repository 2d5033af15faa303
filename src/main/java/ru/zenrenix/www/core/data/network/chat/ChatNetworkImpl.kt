/*
 * Turns the driver's chat actions into packets on Network and the server's chat packets into four
 * PublishSubjects, which the observe methods return as they are. Outgoing ids go out through
 * sendInt; sendMessage builds a body of int-length-prefixed strings and little-endian ints. Each
 * incoming chat packet must be passed to receive, which picks the parser by head; CHAT_SETTINGS
 * updates ServerSettings instead of a subject. A subscriber gets only the packets that arrive
 * after it subscribes.
 */
package ru.zenrenix.www.core.data.network.chat

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.ServerSettings

/** The chat packets, heads 60–79 of Network.Head. */
class ChatNetworkImpl(private val network: Network) : ChatNetwork {

    /**
     * PublishSubject keeps no last value, so a screen that subscribes late misses earlier
     * messages.
     */
    private val messageSubject = PublishSubject.create<ChatMessageResponse>()
    private val clientHistorySubject = PublishSubject.create<ChatClientHistoryMessagesResponse>()
    private val deliveringSubject = PublishSubject.create<ChatConfirmationOfDeliveringMessageResponse>()
    private val clientReadSubject = PublishSubject.create<ChatConfirmationOfClientReadMessageResponse>()

    override fun requireClientMessages(clientRemoteId: Int) {
        network.sendInt(Network.Head.CHAT_CLIENT_MESSAGES, clientRemoteId)
    }

    override fun sendMessagesStatusIsRead(id: Int) {
        network.sendInt(Network.Head.CHAT_READ, id)
    }

    override fun sendMessagesStatusIsDelivered(id: Int) {
        network.sendInt(Network.Head.CHAT_DELIVERED, id)
    }

    /**
     * The server reads the fields in this exact order, so reordering these writes corrupts the
     * packet.
     */
    override fun sendMessage(messageUUID: String, senderType: Int, senderName: String, receiver: String, orderId: Int, text: String) {
        val body = ByteArrayOutputStream()
        writeString(body, messageUUID)
        // An int is written as 4 little-endian bytes, the same byte order that receive reads with.
        body.write(packet(Integer.BYTES).putInt(senderType).array())
        writeString(body, senderName)
        writeString(body, receiver)
        body.write(packet(Integer.BYTES).putInt(orderId).array())
        writeString(body, text)
        network.send(Network.Head.CHAT_SEND, body.toByteArray())
    }

    override fun observeMessage(): Observable<ChatMessageResponse> = messageSubject

    override fun observeClientHistoryMessages(): Observable<ChatClientHistoryMessagesResponse> = clientHistorySubject

    override fun observeConfirmationOfDeliveringMessage(): Observable<ChatConfirmationOfDeliveringMessageResponse> = deliveringSubject

    override fun observeConfirmationOfClientReadMessages(): Observable<ChatConfirmationOfClientReadMessageResponse> = clientReadSubject

    /** A chat packet of the server, as Network.Head describes it. */
    fun receive(head: Short, bytes: ByteArray) {
        // Each read below moves the buffer position forward, so the reads must follow the server's
        // field order exactly.
        val body = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        when (head) {
            Network.Head.CHAT_MESSAGE -> {
                val id = body.int
                val type = body.get().toInt()
                val name = readString(body)
                val clientRemoteId = body.int
                val orderId = body.long
                // Type codes are 0 system, 1 operator and 3 driver; any other value, 2 included,
                // becomes a client carrying clientRemoteId.
                val opponent = when (type) {
                    0 -> ChatResponseOpponent.System
                    1 -> ChatResponseOpponent.Operator(name)
                    3 -> ChatResponseOpponent.Driver(name)
                    else -> ChatResponseOpponent.Client(name, clientRemoteId)
                }
                // The text comes after orderId. A negative orderId becomes null, so -1 gives null
                // while 0 is kept.
                messageSubject.onNext(ChatMessageResponse(id, readString(body), opponent, orderId.takeIf { it >= 0 }))
            }
            // Kotlin evaluates arguments left to right, so the uuid string is read before the int
            // id, as the packet lays them out.
            Network.Head.CHAT_SENT -> deliveringSubject.onNext(
                ChatConfirmationOfDeliveringMessageResponse(readString(body), body.int)
            )
            Network.Head.CHAT_CLIENT_HISTORY -> clientHistorySubject.onNext(readClientHistory(body))
            Network.Head.CHAT_CLIENT_READ -> clientReadSubject.onNext(ChatConfirmationOfClientReadMessageResponse(body.int))
            // Both flags are true only for the byte 1, and they are read left to right.
            Network.Head.CHAT_SETTINGS -> ServerSettings.setChatSettings(body.get().toInt() == 1, body.get().toInt() == 1)
        }
    }

    /**
     * Makes a fresh little-endian buffer of exactly size bytes for one field.
     */
    private fun packet(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    /**
     * A client's chat of an order, as CHAT_CLIENT_HISTORY and ORDER_CHAT send it: order id (long),
     * client's name (string) and server id (int), count (int), each message: id (int), text (string),
     * date (long, unix s), read, delivered, from the client (bytes).
     */
    fun readClientHistory(body: ByteBuffer): ChatClientHistoryMessagesResponse {
        val orderId = body.long
        // The name is read before the int id through left-to-right argument order.
        val client = ChatResponseOpponent.Client(readString(body), body.int)
        // List reads count messages in turn; a count of 0 gives an empty list.
        val messages = List(body.int) {
            ChatClientHistoryMessageResponse(
                body.int, readString(body), LocalDateTime.ofInstant(Instant.ofEpochSecond(body.long), ZoneId.systemDefault()),
                body.get().toInt() == 1, body.get().toInt() == 1, body.get().toInt() == 1
            )
        }
        return ChatClientHistoryMessagesResponse(orderId, client, messages)
    }

    private fun writeString(out: ByteArrayOutputStream, text: String) {
        // The prefix counts bytes, not characters; in UTF-8 one Cyrillic letter gives a prefix of
        // 2.
        val bytes = text.toByteArray(Charset.forName(network.charsetName))
        out.write(packet(Integer.BYTES).putInt(bytes.size).array())
        out.write(bytes)
    }

    private fun readString(body: ByteBuffer): String {
        // A negative length throws NegativeArraySizeException, and a length larger than the bytes
        // left throws BufferUnderflowException.
        val bytes = ByteArray(body.int)
        body.get(bytes)
        return String(bytes, Charset.forName(network.charsetName))
    }
}
