package ru.zenrenix.www.core.presentation.utils

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher for those that only need the changed text. */
abstract class TextChangedListener : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit
}
