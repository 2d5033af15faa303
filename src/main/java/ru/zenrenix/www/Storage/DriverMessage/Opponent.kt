/*
 * Describes a chat's sender or recipient by kind, display name and, for clients, order id.
 * Constructors fill it from a new chat message, from a kind, or from a raw sender name. In a raw
 * sender name the markers "0", "@", "*" and "№" stand for dispatcher, system, all and news. For
 * those four kinds the name is replaced by a localized string from the context. oldSenderName
 * turns a kind back into its marker.
 */
package ru.zenrenix.www.Storage.DriverMessage

import android.content.Context
import java.io.Serializable
import ru.zenrenix.www.R

/**
 * Отправитель/получатель сообщения.
 */
class Opponent : Serializable {
    private val DISPETCHER = "0"
    private val SYSTEM = "@"
    private val ALL = "*"
    private val NEWS = "№"

    /**
     * Вид понента - диспетчер или водитель, система, все
     */
    var senderKind = SenderKind.none

    /**
     * Имя отправителя
     */
    var senderName: String? = ""
    /**
     * Stays -1 unless taken from a NewChatMessage or assigned; ChatList finds client chats by it.
     */
    var orderId = -1 //for client

    constructor()

    constructor(newChatMessage: NewChatMessage) {
        senderKind = SenderKind.Companion.valueOf(newChatMessage.senderKind)
        senderName = newChatMessage.senderName
        orderId = newChatMessage.orderId
    }

    /**
     * @param context         корректируем senderName по kind
     * @param senderKind диспетчер, система, все
     */
    constructor(context: Context, senderKind: SenderKind) {
        this.senderKind = senderKind
        setNameByKind(context, senderKind, "")
    }

    constructor(senderName: String, senderKind: SenderKind) {
        this.senderKind = senderKind
        this.senderName = senderName
    }

    /**
     * Any string other than the four markers is treated as a driver name and kept as is; for
     * example "@" yields kind system with the localized system name.
     */
    constructor(context: Context, senderName: String) {
        val kind: SenderKind = if (senderName == DISPETCHER) SenderKind.disp else if (senderName == SYSTEM) SenderKind.system else if (senderName == ALL) SenderKind.all else if (senderName == NEWS) SenderKind.news else SenderKind.driver
        senderKind = kind
        setNameByKind(context, kind, senderName)
    }

    /**
     * News and every other kind return the current senderName, so news gives its localized name
     * rather than "№".
     */
    val oldSenderName: String?
        get() = when(senderKind!!) {
            SenderKind.disp -> DISPETCHER
            SenderKind.system -> SYSTEM
            SenderKind.all -> ALL  //публичный чат
            else -> senderName
        }

    //---------------------------------------Kinds
    val isHistory: Boolean get() {
        return senderKind === SenderKind.hist
    }

    val isSystem: Boolean get() {
        return senderKind === SenderKind.system
    }

    val isNews: Boolean get() {
        return senderKind === SenderKind.news
    }

    val isDisp: Boolean get() {
        return senderKind === SenderKind.disp
    }

    val isDriver: Boolean get() {
        return senderKind === SenderKind.driver
    }

    val isClient: Boolean get() {
        return senderKind === SenderKind.client
    }

    val isAll: Boolean get() {
        return senderKind === SenderKind.all
    }

    //---------------------------------------Methods
    private fun setNameByKind(context: Context, senderKind: SenderKind, defaultSenderName: String) {
        var res: String? = defaultSenderName
        when (senderKind) {
            SenderKind.disp -> res = context.getString(R.string.opponent_name_disp)
            SenderKind.system -> res = context.getString(R.string.opponent_name_system)
            SenderKind.all -> res = context.getString(R.string.opponent_name_all)
            SenderKind.news -> res = context.getString(R.string.news)
            else -> {}
        }
        senderName = res
    }
}
