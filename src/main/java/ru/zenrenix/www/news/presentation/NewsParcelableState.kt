/*
 * Lets a stateless singleton travel through a Parcel. Writing stores a single int marker, and
 * reading consumes it and returns the same object, so no second instance is ever made.
 */
package ru.zenrenix.www.news.presentation

import android.os.Parcel
import android.os.Parcelable

object NewsParcelableState : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<NewsParcelableState> =
            object : Parcelable.Creator<NewsParcelableState> {
                override fun createFromParcel(parcel: Parcel): NewsParcelableState {
                    parcel.readInt() // consumes the marker written by writeToParcel
                    return NewsParcelableState
                }

                override fun newArray(size: Int): Array<NewsParcelableState?> {
                    return arrayOfNulls(size)
                }
            }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // marker only, the object has no state
    }
}
