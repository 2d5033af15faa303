package ru.zenrenix.www.core.presentation.printer

import java.nio.charset.Charset
import javax.inject.Inject
import ru.zenrenix.www.printer.BluetoothPrinter

/** Lays out what is to be printed in the printer's line width and sends it to the Bluetooth printer. */
class PrinterDelegate @Inject constructor() {

    fun print(printInfo: PrintInfo) {
        when (printInfo) {
            is PrintInfo.TextLines -> {
                val text = printInfo.lines.joinToString("") { it.toText() }
                BluetoothPrinter.write(text.toByteArray(Charset.forName(printInfo.charset)))
            }
        }
    }

    /** One or two lines of LINE_WIDTH characters: the value goes to the right end, below the text when it doesn't fit. */
    private fun PrintLine.toText(): String = when {
        value.isEmpty() && align == PrintAlign.CENTER -> text.padStart((LINE_WIDTH + text.length) / 2) + "\n"
        value.isEmpty() && align == PrintAlign.RIGHT -> text.padStart(LINE_WIDTH) + "\n"
        value.isEmpty() -> text + "\n"
        text.length + value.length < LINE_WIDTH -> text + value.padStart(LINE_WIDTH - text.length) + "\n"
        else -> text + "\n" + value.padStart(LINE_WIDTH) + "\n"
    }

    private companion object {
        const val LINE_WIDTH = 32
    }
}
