/*
 * Stateless Parcelable singleton whose parcel form is a single int. Reading it back always returns
 * the same object, so saving and restoring it carries no data beyond its presence.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation

import android.os.Parcel
import android.os.Parcelable

object OrdersHistoryDetailParcelableState : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OrdersHistoryDetailParcelableState> = object : Parcelable.Creator<OrdersHistoryDetailParcelableState> {
        override fun createFromParcel(parcel: Parcel): OrdersHistoryDetailParcelableState {
            // The int written in writeToParcel is read and discarded so the parcel's read position
            // stays in step with what was written.
            parcel.readInt()
            return OrdersHistoryDetailParcelableState
        }

        override fun newArray(size: Int): Array<OrdersHistoryDetailParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
