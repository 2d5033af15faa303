/*
 * Holds the report screen state and maps each string set from the JSON walk to a PrintLine.
 */
package ru.zenrenix.www.cashbox.cashboxreport.domain

import ru.zenrenix.www.core.presentation.printer.PrintAlign
import ru.zenrenix.www.core.presentation.printer.PrintLine

const val REPORT_UNIQUE_NUMBER_CODE = "УИ"

data class CashboxReportState(
    val localeLang: String = "",
    val reportInfo: List<ZReportInfo> = listOf(),
    val reportLines: List<PrintLine> = listOf(),
    val remoteReportString: String = ""
)

fun Set<String>.toPrintLine() :PrintLine  {
    val line = PrintLine()
    /**
     * value2 gets the second string only when the first equals REPORT_UNIQUE_NUMBER_CODE.
     */
    val allValues = if (this.elementAt(0) == REPORT_UNIQUE_NUMBER_CODE) this.elementAt(1) else ""
    /**
     * For example, {"Cash","Total","100"} gives the text "Cash Total" and the value "100", while a
     * single string gives a centered line.
     */
    return when (this.size) {
        1 -> line.copy(
            text = this.elementAt(0),
            align = PrintAlign.CENTER,
            value2 = allValues
        )
        2 -> line.copy(
            text = this.elementAt(0),
            value = this.elementAt(1),
            value2 = allValues
        )
        else -> line.copy(
            text = this.filter { it != this.last() }.joinToString(" "),
            value = this.last(),
            value2 = allValues
        )
    }
}
