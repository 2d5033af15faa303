/*
 * Holds a news notification's title and importance flag, and Parcelize generates its parcel code.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationNews(
    val title: String,
    val isImportant: Boolean
) : Parcelable
