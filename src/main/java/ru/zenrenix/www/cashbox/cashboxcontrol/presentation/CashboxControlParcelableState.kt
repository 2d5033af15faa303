/*
 * A stateless singleton serves as the saved state: writing stores one marker int, and restoring
 * reads it back so the parcel position matches, then returns the same object. Nothing about the
 * screen is restored through it.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.presentation

import android.os.Parcel
import android.os.Parcelable

object CashboxControlParcelableState : Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<CashboxControlParcelableState> = object : Parcelable.Creator<CashboxControlParcelableState> {
        override fun createFromParcel(parcel: Parcel): CashboxControlParcelableState {
            parcel.readInt()
            return CashboxControlParcelableState
        }
        override fun newArray(size: Int): Array<CashboxControlParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
