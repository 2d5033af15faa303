package ru.zenrenix.www.core.presentation.extensions

import androidx.fragment.app.FragmentManager

/** True when the fragment with the tag is added and shown. */
fun FragmentManager.isVisibleFragment(tag: String): Boolean =
    findFragmentByTag(tag)?.isVisible == true
