package ru.zenrenix.www.core.presentation.printer

/** What is handed to the printer. */
sealed class PrintInfo {

    /** Lines of text, sent in the printer's charset. */
    data class TextLines(val lines: List<PrintLine>, val charset: String) : PrintInfo()
}
