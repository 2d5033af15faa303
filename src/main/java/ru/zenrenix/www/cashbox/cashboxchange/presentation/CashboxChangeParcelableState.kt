/*
 * Parcelable singleton with no data: writing stores one marker int, and restoring reads it back
 * and returns the same object.
 */
package ru.zenrenix.www.cashbox.cashboxchange.presentation

import android.os.Parcel
import android.os.Parcelable

object CashboxChangeParcelableState: Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CashboxChangeParcelableState> {
        override fun createFromParcel(source: Parcel): CashboxChangeParcelableState {
            // The value is discarded; reading it only keeps the parcel position matched with
            // writeToParcel.
            source.readInt()
            return CashboxChangeParcelableState
        }
        override fun newArray(size: Int): Array<CashboxChangeParcelableState?> = arrayOfNulls(size)
    }

}
