/*
 * Models who a chat notification comes from as a sealed set of four opponent kinds, each carrying
 * a name. Parcelize generates their parcel code, so NotificationChatMessage can write any kind
 * with writeParcelable and read it back.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NotificationChatOpponent : Parcelable {
    abstract val name: String

    @Parcelize
    data class Client(
        val id: Long,
        override val name: String,
        val remoteId: Int,
    ) : NotificationChatOpponent()

    @Parcelize
    data class Driver(
        val id: Long,
        override val name: String,
    ) : NotificationChatOpponent()

    @Parcelize
    data class Operator(
        override val name: String,
    ) : NotificationChatOpponent()

    @Parcelize
    data class System(
        override val name: String,
    ) : NotificationChatOpponent()
}
