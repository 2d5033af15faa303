/*
 * Stores a Parcelable in its own Bundle under PARCEL_BUNDLE. A second putParcel replaces that
 * bundle, so only the last key survives, and getParcel returns null if no bundle was put.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

const val PARCEL_BUNDLE = "PARCEL_BUNDLE"

fun Intent.putParcel(key: String, parcel: Parcelable) {
    val bundle = Bundle().apply { putParcelable(key, parcel) }
    putExtra(PARCEL_BUNDLE, bundle)
}

fun <T : Parcelable> Intent.getParcel(key: String): T? {
    return getBundleExtra(PARCEL_BUNDLE)?.getParcelable(key)
}
