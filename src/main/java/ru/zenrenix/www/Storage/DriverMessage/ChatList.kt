/*
 * Holds the chats and finds or creates one per conversation partner: client chats are matched by
 * order id, driver chats by driver name, and other chats by sender kind. A newly created chat is
 * muted when the new-message notification preference is off. The list can be sorted newest first
 * by last activity time, counted for unread messages and marked delivered. A companion function
 * builds it from message chains.
 */
package ru.zenrenix.www.Storage.DriverMessage

import android.content.Context
import java.io.Serializable
import ru.zenrenix.www.Preferences

class ChatList : ArrayList<Chat?>, Serializable {

    constructor() : super()

    constructor(size: Int) : super(size)

    @Throws(NullPointerException::class)
    fun getClientChat(orderId: Int, senderName: String?): Chat {
        for (chat in this) {
            if (chat!!.isClientChat(orderId)) {
                chat.opponent.senderName = senderName
                return chat
            }
        }
        val cnrClient: Chat = Chat.Companion.client(orderId, senderName!!)
        cnrClient.mute = !Preferences.isNotificationNewMessage()
        add(cnrClient)
        return cnrClient
    }

    @Throws(NullPointerException::class)
    fun getDriverChat(driverName: String): Chat {
        for (chat in this) {
            if (chat!!.isDriverChat(driverName)) {
                return chat
            }
        }
        val cnrDriver: Chat = Chat.Companion.driver(driverName)
        cnrDriver.mute = !Preferences.isNotificationNewMessage()
        add(cnrDriver)
        return cnrDriver
    }

    /**
     * Returns the first non-null element whatever its kind, or null when the list is empty or
     * holds only nulls.
     */
    val clientChat: Chat?
        get() {
            for (cnr in this) {
                if (cnr != null) return cnr
            }
            return null
        }

    fun getClientChat(orderId: Int): Chat? {
        for (cnr in this) {
            if (cnr != null && cnr.isClientChat(orderId)) {
                return cnr
            }
        }
        return null
    }

    /**
     * Matches the first chat whose opponent has this kind; a new chat gets an opponent whose name
     * is localized from the context.
     */
    fun getOrCreateByKind(context: Context, kind: SenderKind): Chat {
        for (chat in this) {
            if (chat!!.opponent.senderKind == kind) return chat
        }
        val cnr: Chat = Chat(Opponent(context, kind))
        cnr.mute = !Preferences.isNotificationNewMessage()
        add(cnr)
        return cnr
    }

    /**
     * Client opponents are routed by order id, drivers by name, and every other kind by kind.
     * Returns null only for a driver opponent without a name.
     */
    fun getByOpponentOrCreate(context: Context, opponent: Opponent): Chat? {
        if (opponent.isClient) {
            return getClientChat(opponent.orderId, opponent.senderName)
        } else if (!opponent.isDriver) {
            return getOrCreateByKind(context, opponent.senderKind)
        }
        val senderName = opponent.senderName ?: return null
        return getDriverChat(senderName)
    }

    fun getUnreadMessageCount(): Int {
        var hasNew = 0
        for (chat in this) hasNew += chat!!.hasNewCount
        return hasNew
    }

    //region сортировки
    fun sort(): ChatList {
        if (this.size > 1) sortByStartFinish(0, this.size - 1)
        return this
    }

    /**
     * Recursive quicksort with Hoare partitioning around the middle element. For last times [5, 9,
     * 7] the first pass swaps 9 to the front, then the sublist [5, 7] is swapped, giving [9, 7,
     * 5].
     */
    private fun sortByStartFinish(start: Int, finish: Int) {
        var temp: Chat?
        var i = start
        var j = finish
        var pivot = get((start + finish) / 2)
        do {
            while (sortCompare(this[i], pivot) < 0) i += 1
            while (sortCompare(this[j], pivot) > 0) j -= 1
            if (i <= j) {
                temp = this[i]
                this[i] = this[j]
                this[j] = temp
                i += 1
                j -= 1
            }
        } while (i <= j)
        if (start < j) sortByStartFinish(start, j)
        if (i < finish) sortByStartFinish(i, finish)
    }

    /**
     * Reverses the usual order so a larger lastTimeSec sorts first: -1 when e1 is newer, 1 when
     * older, 0 on equal times.
     */
    private fun sortCompare(e1: Chat?, e2: Chat?): Int {
        return if (e1!!.lastTimeSec > e2!!.lastTimeSec) -1 else if (e1.lastTimeSec < e2.lastTimeSec) 1 else 0
    }
    //endregion

    /**
     * Отмечает доставленными сообщения первого чата, в котором есть недоставленные сообщения.
     *
     * @return было ли отмечено хотя бы одно сообщение
     */
    fun messageDelivered(): Boolean {
        var res = false
        for (cnr in this) {
            // Only the first chat flagged hasNotDeliv is processed, and the loop stops after it.
            // If none of its messages were undelivered, its flag stays set and the result is
            // false.
            if (cnr!!.hasNotDeliv) {
                val cnt = cnr.size
                var i = 0
                while (i < cnt) {
                    val msg = cnr[i]
                    if (msg != null && !msg.delivered) {
                        msg.delivered = true
                        cnr.hasNotDeliv = false
                        res = true
                    }
                    i++
                }
                break
            }
        }
        return res
    }

    /**
     * Удаляет все клиентские чаты из списка.
     */
    fun deleteAllClientChat() {
        var i = 0
        // The index advances only when nothing was removed, because a removal shifts the next
        // element into the current position.
        while (i < this.size) {
            val cnr = get(i)
            if (cnr!!.isClient) {
                remove(cnr)
            } else i += 1
        }
    }

    companion object {
        /**
         * Преобразует цепочки сообщений в список чатов.
         *
         * @param context текущий контекст
         * @param messageChains цепочки сообщений
         * @return список чатов
         */
        fun convert(context: Context, messageChains: MessageChains): ChatList {
            // Each chain becomes one chat holding a fresh Opponent built from the chain's opponent
            // and all its messages in chain order; no mute state is applied here.
            val res = ChatList(messageChains.size)
            for (messageChain in messageChains) {
                val o = messageChain.opponent
                val opponent: Opponent = Opponent(context, o)
                val chat = Chat(opponent)
                for (ms in messageChain) chat.add(ms)
                res.add(chat)
            }
            return res
        }
    }
}
