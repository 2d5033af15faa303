/*
 * Parcelable singleton with no fields, so it restores nothing.
 */
package ru.zenrenix.www.templatemessages.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object TemplateMessagesParcelableState : Parcelable
