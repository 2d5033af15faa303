/*
 * Stateless Parcelable singleton used as the fragment's saved-state type. Saving writes one
 * constant int, and restoring reads that int back and returns the same object.
 */
package ru.zenrenix.www.cashbox.cashboxreport.presentation

import android.os.Parcel
import android.os.Parcelable

object CashboxReportParcelableState : Parcelable {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<CashboxReportParcelableState> {
        override fun createFromParcel(parcel: Parcel): CashboxReportParcelableState {
            // Note: consume parcelling data
            parcel.readInt()
            return CashboxReportParcelableState
        }

        override fun newArray(size: Int): Array<CashboxReportParcelableState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value written never affects restoring. It only gives createFromParcel something to
        // consume.
        parcel.writeInt(DUMMY)
    }

    private const val DUMMY = 1
}
