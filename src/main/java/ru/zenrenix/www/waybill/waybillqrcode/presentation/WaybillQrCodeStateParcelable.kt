/*
 * Serves as a field-less singleton Parcelable for saved state: writing stores one marker int, and
 * restoring reads it back and returns the same object.
 */
package ru.zenrenix.www.waybill.waybillqrcode.presentation

import android.os.Parcel
import android.os.Parcelable

object WaybillQrCodeStateParcelable : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<WaybillQrCodeStateParcelable> {
        override fun createFromParcel(parcel: Parcel): WaybillQrCodeStateParcelable {
            // Reads the marker written by writeToParcel so the parcel position stays balanced.
            parcel.readInt()

            return WaybillQrCodeStateParcelable
        }

        override fun newArray(size: Int): Array<WaybillQrCodeStateParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
