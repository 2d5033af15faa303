/*
 * Stateless singleton parcelable. It writes one marker int, and on reading it consumes that int
 * and returns the same object, so a restore always yields this instance.
 */
package ru.zenrenix.www.chat.presentation

import android.os.Parcel
import android.os.Parcelable

object ChatParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * JvmField exposes CREATOR as a static field, which Parcelable unmarshalling requires.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<ChatParcelableState> {
        override fun createFromParcel(parcel: Parcel): ChatParcelableState {
            parcel.readInt()
            return ChatParcelableState
        }

        override fun newArray(size: Int): Array<ChatParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
