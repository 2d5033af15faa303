/*
 * Sealed, parcelable push message variants that callers can match exhaustively with when. Each
 * variant writes its fields to a Parcel in a fixed order, and its CREATOR companion reads them
 * back in that same order. The news variant adds a LocalDateTime stored as Serializable. The chat
 * and unknown variants carry only title and text.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

sealed class NotificationFcmMessage : Parcelable {

    abstract val title: String

    data class NotificationFcmMessageNews(
        override val title: String,
        val newsTitle: String,
        val newsText: String,
        val newsDate: LocalDateTime
    ) : NotificationFcmMessage() {

        override fun describeContents() = 0

        /**
         * Write order must match createFromParcel exactly, because swapping two writeString calls
         * would silently swap the values on read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            writeString(newsTitle)
            writeString(newsText)
            writeSerializable(newsDate)

            Unit
        }

        /**
         * Naming the companion CREATOR exposes the static field that the Parcelable contract looks
         * up.
         */
        companion object CREATOR : Parcelable.Creator<NotificationFcmMessageNews> {

            /**
             * The !! calls throw if a null string was read, and the cast throws ClassCastException
             * if the serialized object is not a LocalDateTime.
             */
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NotificationFcmMessageNews(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readSerializable() as LocalDateTime
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NotificationFcmMessageNews>(size)
        }
    }

    data class NotificationFcmMessageChat(
        override val title: String,
        val text: String
    ) : NotificationFcmMessage() {

        override fun describeContents() = 0

        /**
         * Chat and unknown share an identical two-string layout, so the parcel does not record the
         * variant, and the CREATOR used for reading decides it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            writeString(text)

            Unit
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmMessageChat> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NotificationFcmMessageChat(
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NotificationFcmMessageChat>(size)
        }
    }

    data class NotificationFcmMessageUnknown(
        override val title: String,
        val text: String
    ) : NotificationFcmMessage() {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            writeString(text)

            Unit
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmMessageUnknown> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NotificationFcmMessageUnknown(
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NotificationFcmMessageUnknown>(size)
        }
    }
}
