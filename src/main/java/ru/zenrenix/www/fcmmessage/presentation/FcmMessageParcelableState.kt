/*
 * Stateless Parcelable singleton. Writing puts a single int marker, and reading consumes that int
 * and returns the same object, so the state survives parcelling without carrying data.
 */
package ru.zenrenix.www.fcmmessage.presentation

import android.os.Parcel
import android.os.Parcelable

object FcmMessageParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<FcmMessageParcelableState?> =
        object : Parcelable.Creator<FcmMessageParcelableState?> {

            override fun createFromParcel(source: Parcel): FcmMessageParcelableState {
                // Reading must consume the int written above to keep the parcel aligned for any
                // later fields.
                source.readInt()
                return FcmMessageParcelableState
            }

            override fun newArray(size: Int): Array<FcmMessageParcelableState?> {
                return arrayOfNulls(size)
            }
        }
}
