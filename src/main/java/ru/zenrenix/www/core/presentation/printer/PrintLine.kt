package ru.zenrenix.www.core.presentation.printer

/** A line of a printed check: its text, the value on its right, how it is set, or a separator. */
data class PrintLine(
    val text: String,
    val value: String,
    val align: PrintAlign,
    val fontSize: PrintFontSize,
    val isSeparator: Boolean,
    val code: String
)
