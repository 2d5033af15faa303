/*
 * A data-free Parcelable singleton: it writes a marker int and every read returns the same object.
 */
package ru.zenrenix.www.referralsystem.screen.presentation

import android.os.Parcel
import android.os.Parcelable

object ReferralSystemParcelableState : Parcelable {

    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<ReferralSystemParcelableState> {
        override fun createFromParcel(parcel: Parcel): ReferralSystemParcelableState {
            // The marker is consumed so the parcel position stays aligned with writeToParcel.
            parcel.readInt()
            return ReferralSystemParcelableState
        }

        override fun newArray(size: Int): Array<ReferralSystemParcelableState?> {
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
