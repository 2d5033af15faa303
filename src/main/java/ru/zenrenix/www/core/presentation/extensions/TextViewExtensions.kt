package ru.zenrenix.www.core.presentation.extensions

import android.text.util.Linkify
import android.widget.TextView

/** Shows the text with its web addresses, mails and phone numbers as links. */
fun TextView.renderLinks(text: String) {
    this.text = text
    Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
}
