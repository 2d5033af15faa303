/*
 * Parcelable singleton that carries no data. Writing puts one int into the parcel, and reading
 * consumes that int and returns the same object, so the two sides must stay paired.
 */
package ru.zenrenix.www.ordershistory.ordershistorylistfilter.presentation

import android.os.Parcel
import android.os.Parcelable

object OrdersHistoryFilterParcelableState : Parcelable {
    @JvmField
    val CREATOR = object : Parcelable.Creator<OrdersHistoryFilterParcelableState> {
        override fun createFromParcel(parcel: Parcel): OrdersHistoryFilterParcelableState {
            // Reads the int written by writeToParcel so the parcel position stays aligned for the
            // values after it.
            parcel.readInt()
            return OrdersHistoryFilterParcelableState
        }

        override fun newArray(size: Int): Array<OrdersHistoryFilterParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
