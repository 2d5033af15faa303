package ru.zenrenix.www.core.presentation.printer

/** A line of a printed check: text, with value at its right end; value2 is an extra value of the line. */
data class PrintLine(
    val text: String = "",
    val value: String = "",
    val align: PrintAlign = PrintAlign.LEFT,
    val fontSize: PrintFontSize = PrintFontSize.MEDIUM,
    val isSeparator: Boolean = false,
    val value2: String = ""
)
