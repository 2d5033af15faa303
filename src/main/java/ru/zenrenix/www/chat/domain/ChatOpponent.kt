/*
 * Lists who a chat can be with: fixed groups as singletons, or a single driver or client
 * identified by ids.
 */
package ru.zenrenix.www.chat.domain

sealed class ChatOpponent {
    object System : ChatOpponent()
    object Operators : ChatOpponent()
    object Drivers : ChatOpponent()
    data class Driver(val id: Long) : ChatOpponent()
    data class Client(val id: Long, val remoteId: Int) : ChatOpponent()
}
