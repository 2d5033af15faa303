/*
 * Gives the chat opponent kinds a Parcelable form so they can travel in Android bundles: Client
 * and Driver carry ids, and the other kinds are singleton objects without data.
 */
package ru.zenrenix.www.chat.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ParcelableChatOpponent : Parcelable {

    @Parcelize
    data class Client(
        val id: Long,
        val remoteId: Int,
    ) : ParcelableChatOpponent()

    @Parcelize
    object System : ParcelableChatOpponent()

    @Parcelize
    object Operators : ParcelableChatOpponent()

    @Parcelize
    object Drivers : ParcelableChatOpponent()

    @Parcelize
    data class Driver(
        val id: Long,
    ) : ParcelableChatOpponent()

}
