package ru.zenrenix.www.core.presentation.extensions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/** The android.resource:// address of one of the app's resources, e.g. a bundled sound. */
fun Context.getResourceUri(resId: Int): Uri =
    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
