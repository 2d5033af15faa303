/*
 * Stateless Parcelable singleton: it writes one int and always restores to the same object.
 */
package ru.zenrenix.www.addcategorymessage.presentation

import android.os.Parcel
import android.os.Parcelable

object AddCategoryMessageParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AddCategoryMessageParcelableState> =
        object : Parcelable.Creator<AddCategoryMessageParcelableState> {

            override fun createFromParcel(parcel: Parcel): AddCategoryMessageParcelableState {
                // Consumes the int written in writeToParcel so the parcel's read position stays
                // aligned for whatever follows.
                parcel.readInt()
                return AddCategoryMessageParcelableState
            }

            override fun newArray(size: Int): Array<AddCategoryMessageParcelableState?> =
                arrayOfNulls(size)
        }
}
