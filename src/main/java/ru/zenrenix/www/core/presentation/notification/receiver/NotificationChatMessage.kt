/*
 * Sends a chat notification message through an Android Parcel with hand-written code.
 * writeToParcel stores the text, the opponent, an optional order id and the send flag in that
 * order. createFromParcel reads them back in exactly that order, so a field added or moved in one
 * method must be matched in the other.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.os.Parcel
import android.os.Parcelable

data class NotificationChatMessage(
    val text: String,
    val opponent: NotificationChatOpponent,
    val orderId: Long?,
    val isCanSendMessage: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(opponent, flags)
        // Presence flag followed by the value, so a null order id survives the round trip
        orderId?.let {
            parcel.writeInt(1)
            parcel.writeLong(orderId)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // Stored as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (isCanSendMessage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationChatMessage> {

        override fun createFromParcel(parcel: Parcel): NotificationChatMessage {
            // The non-null assertions throw if the parcel holds no text or no opponent.
            return NotificationChatMessage(
                text = parcel.readString()!!,
                opponent = parcel.readParcelable<NotificationChatOpponent>(NotificationChatMessage::class.java.classLoader)!!,
                orderId = run { if (parcel.readInt() == 0) null else parcel.readLong() },
                isCanSendMessage = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<NotificationChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
