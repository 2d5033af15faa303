/*
 * Holds one conversation as a list of messages, together with the opponent it belongs to and
 * summary fields for a chat list row: last time, last text, unread count and an undelivered flag.
 * Adding a message goes through the ChatMessage add override, which refreshes the summary, while
 * deletions recompute it from the last remaining element. Title, icon, mute state and send
 * permission are derived from the opponent's kind and from ServerSettings. Companion factories
 * build news, client, history and driver chats with their opponent preset.
 */
package ru.zenrenix.www.Storage.DriverMessage

import android.content.Context
import java.io.Serializable
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.Storage.News.NewsItem

class Chat(opponent: Opponent) : ArrayList<ChatMessage?>(), Serializable {

    var opponent: Opponent = opponent
    var lastTimeStr: String? = null
        private set
    var lastTimeSec: Long = 0
    var lastText: CharSequence? = null
        private set
    var hasNew = false
    var hasNewCount = 0
    var hasNotDeliv = false
    var mute: Boolean = true

    /**
     * Dispatcher and system chats are never muted, whatever the mute flag holds.
     */
    fun isMute(): Boolean {
        return !isDisp && !isSystem && mute
    }

    override val size: Int
        get() = super.size

    // Returns null instead of throwing when the index is past the end
    override operator fun get(index: Int): ChatMessage? {
        // A negative index still throws, since only the upper bound is checked.
        return if (index < size) super.get(index) else null
    }

    val newCountStr: String
        get() = if (hasNew) hasNewCount.toString() else ""

    /**
     * Client and history chats fall back to a resource string when senderName is null or empty,
     * while driver chats return senderName as is, which may be null.
     */
    fun getTitleRow(context: Context): String? {
        return when (opponent.senderKind) {
            SenderKind.news -> context.getString(R.string.news)
            SenderKind.client -> if (opponent.senderName != null && !opponent.senderName!!.isEmpty()) opponent.senderName else context.getString(
                R.string.opponent_name_client
            )
            SenderKind.disp -> context.getString(R.string.opponent_name_disp)
            SenderKind.all -> context.getString(R.string.opponent_name_all)
            SenderKind.hist -> if (opponent.senderName != null && !opponent.senderName!!.isEmpty()) opponent.senderName else context.getString(
                R.string.opponent_name_hist
            )
            SenderKind.system -> context.getString(R.string.opponent_name_system)
            SenderKind.driver -> opponent.senderName
            else -> context.getString(R.string.unknown_error)
        }
    }

    val iconByOpponent: Int
        get() {
            return when (opponent.senderKind) {
                SenderKind.news -> R.drawable.ic_news
                SenderKind.disp -> R.drawable.ic_disp
                SenderKind.all -> R.drawable.ic_all_driver
                SenderKind.client -> R.drawable.ic_disp
                SenderKind.driver -> R.drawable.ic_directions_car_gray_32dp
                else -> R.drawable.ic_setting_big
            }
        }

    val isHistory: Boolean
        get() = opponent.isHistory

    val isSystem: Boolean
        get() = opponent.isSystem

    val isNews: Boolean
        get() = opponent.isNews

    val isDisp: Boolean
        get() = opponent.isDisp

    val isAll: Boolean
        get() = opponent.isAll

    /**
     * Dispatcher chats and the client chat of the given order can always send. Any other chat must
     * be neither system nor history, and then the all-drivers chat needs isAllDriversMessages
     * while any other chat needs isDriverMessages.
     */
    fun isCanSendMessage(orderId: Int): Boolean {
        return isDisp || isClientChat(orderId) || !isSystem && !isHistory && (!isAll || ServerSettings.isAllDriversMessages()) && (isAll || ServerSettings.isDriverMessages())
    }

    /**
     * Returns 0 when the chat is empty or its last element is null.
     */
    val lastMessageId: Int
        get() = if (size > 0 && this[size - 1] != null) this[size - 1]!!.msgId else 0

    fun isClientChat(orderId: Int): Boolean {
        return opponent.isClient && opponent.orderId == orderId
    }

    val isClient: Boolean
        get() = opponent.senderKind == SenderKind.client

    /**
     * The name must match exactly, case included.
     */
    fun isDriverChat(driverName: String): Boolean {
        return opponent.senderKind == SenderKind.driver &&
                opponent.senderName.equals(driverName, ignoreCase = false)
    }

    fun addSend(message: ChatMessage?) {
        hasNotDeliv = true
        add(message)
    }

    fun addIncoming(message: ChatMessage?) {
        hasNew = true
        hasNewCount++
        add(message)
    }

    /**
     * Copies the PersonalMessage fields into a new ChatMessage, but msgId and guid are not copied.
     */
    fun add(element: PersonalMessage?): Boolean {
        lastTimeStr = element!!.timeStr
        lastTimeSec = element.timeSec
        lastText = element.text
        val message = ChatMessage()
        message.incoming = element.incoming
        message.delivered = element.delivered
        message.text = element.text
        message.timeSec = element.timeSec
        message.timeStr = element.timeStr
        return add(message)
    }

    /**
     * add, addSend, addIncoming and the PersonalMessage overload all end here, so the summary
     * fields describe the message added last. A null element throws.
     */
    override fun add(element: ChatMessage?): Boolean {
        lastTimeStr = element!!.timeStr
        lastTimeSec = element.timeSec
        lastText = element.text
        return super.add(element)
    }

    /**
     * Only ids from 1 up to maxMessageId are marked read and delivered, and ids of 0 or below are
     * skipped. A null element throws.
     */
    fun setReadMsg(maxMessageId: Int) {
        for (message in this) {
            if (message!!.msgId <= maxMessageId && message.msgId > 0) {
                message.setState(ChatMessageState.cmdRead)
                message.delivered = true
            }
        }
    }

    fun deleteMsg(all: Boolean) {
        if (all) {
            clear()
        } else {
            var i = 0
            while (i < size) {
                val message = this[i]
                if (message!!.del) {
                    remove(message)
                    // Step back so that the element shifted into index i is checked on the next
                    // pass.
                    i--
                }
                i++
            }
        }
        setLastText()
    }

    fun deleteMsgByTime(secAgo: Long) {
        var i = 0
        while (i < size) {
            val message = this[i]
            val secAgoAbs = System.currentTimeMillis() / 1000
            // Removes messages older than secAgo seconds: with now at 1000 s, a message at 900 s
            // and secAgo 60, the age is 100, which is more than 60, so the message is removed.
            if (secAgoAbs - message!!.timeSec > secAgo) {
                remove(message)
                i--
            }
            i++
        }
        setLastText()
    }

    /**
     * Recomputes the summary after deletions, and an empty chat gets empty strings and time 0
     * rather than null.
     */
    private fun setLastText() {
        if (size > 0) {
            val message = this[size - 1]
            lastTimeStr = message!!.timeStr
            lastTimeSec = message.timeSec
            lastText = message.text
        } else {
            lastTimeStr = ""
            lastTimeSec = 0
            lastText = ""
        }
    }

    /**
     * Only messages with a negative msgId take the new id, matched by GUID, and messages that
     * already have an id are left alone.
     */
    fun setMessageIdByGuid(messageId: Int, messageGUID: String) {
        for (message in this) {
            if (message != null) {
                if (message.msgId < 0) {
                    if (messageGUID == message.guid) {
                        message.msgId = messageId
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The news chat uses orderId -1, takes its unread state from the caller and takes its last
         * text from the header of lastNewsItem.
         */
        fun news(context: Context, unreadCount: Int, lastNewsItem: NewsItem?): Chat {
            val op = Opponent()
            op.orderId = -1
            op.senderKind = SenderKind.news
            op.senderName = context.getString(R.string.news)
            val chat = Chat(op)
            chat.hasNew = unreadCount > 0
            chat.hasNewCount = unreadCount
            chat.lastTimeStr = ""
            chat.lastText = if (lastNewsItem != null) lastNewsItem.header else ""
            return chat
        }

        fun client(orderId: Int, senderName: String): Chat {
            val op = Opponent()
            op.orderId = orderId
            op.senderKind = SenderKind.client
            op.senderName = senderName
            val chat = Chat(op)
            chat.lastText = ""
            return chat
        }

        fun history(orderId: Int, senderName: String): Chat {
            val op = Opponent()
            op.orderId = orderId
            op.senderKind = SenderKind.hist
            op.senderName = senderName
            val chat = Chat(op)
            chat.lastText = ""
            return chat
        }

        fun driver(driverName: String): Chat {
            val op = Opponent(driverName, SenderKind.driver)
            val chat = Chat(op)
            chat.lastText = ""
            return chat
        }
    }
}
