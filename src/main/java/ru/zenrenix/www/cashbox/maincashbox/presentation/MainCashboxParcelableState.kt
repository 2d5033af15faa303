/*
 * Fieldless Parcelable singleton; parcelling it saves and restores no data.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object MainCashboxParcelableState : Parcelable
