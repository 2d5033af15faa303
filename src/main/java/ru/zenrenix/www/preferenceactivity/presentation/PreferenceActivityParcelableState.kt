/*
 * A singleton Parcelable with no fields. writeToParcel stores one int, 1, and createFromParcel
 * reads that int and returns this same object. Unparceling therefore always yields this instance.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import android.os.Parcel
import android.os.Parcelable

object PreferenceActivityParcelableState: Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<PreferenceActivityParcelableState> = object : Parcelable.Creator<PreferenceActivityParcelableState> {

        override fun createFromParcel(parcel: Parcel): PreferenceActivityParcelableState {
            // The int is read only to move past the value written by writeToParcel; it is never
            // checked.
            parcel.readInt()
            return PreferenceActivityParcelableState
        }

        override fun newArray(size: Int) : Array<PreferenceActivityParcelableState?>{
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
