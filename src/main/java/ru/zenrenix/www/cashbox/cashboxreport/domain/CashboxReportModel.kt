/*
 * Turns the cashbox report JSON string from the repository into print lines and per-entry report
 * info, saves the raw string in preferences and publishes all three through the model state. The
 * work runs in doOnNext on the main thread, so each string reaches subscribers unchanged and
 * nothing runs until someone subscribes. A recursive JSON walk feeds each string set it finds to a
 * callback that builds the lines and entries.
 */
package ru.zenrenix.www.cashbox.cashboxreport.domain

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import android.graphics.Bitmap

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.repository.CashBoxRepository
import ru.zenrenix.www.core.domain.usecase.qrcode.GetQrCodeUseCase
import ru.zenrenix.www.core.presentation.printer.PrintLine

class CashboxReportModel @Inject constructor(
    schedulers: RxSchedulers,
    private val cashboxRepository: CashBoxRepository,
    private val appPreference: AppPreference,
    internal val getQrCodeUseCase: GetQrCodeUseCase
) : BaseModel<CashboxReportState>(CashboxReportState(), schedulers),
    CashboxReportInteractor {

    override fun observeCashboxReport(): Observable<String> {
        return cashboxRepository.observeCashboxReport()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The literal text "null" and the empty string are passed on with no parsing and
                // no state change.
                if (it == "null" || it.isEmpty()) return@doOnNext

                val reportInfo = mutableListOf<ZReportInfo>()
                val jsonElement = JsonParser.parseString(it)
                // The payload must be a JSON array, and each top-level element is handled as one
                // report.
                val allReportSize = jsonElement.asJsonArray.count()

                val reportLines = mutableListOf<PrintLine>()

                repeat(allReportSize) { reportIndex ->
                    jsonElement.asJsonArray.asJsonArray[reportIndex].convertJsonToReportList(
                        0
                    ) { size, reportSet ->
                        LogUtils.debug("convertJsonToReportPair $allReportSize $reportIndex == $reportSet ")
                        val line = reportSet.toPrintLine()
                        reportLines.add(line)
                        var imageQrCode: Bitmap? = null
                        // Only a line whose text equals REPORT_UNIQUE_NUMBER_CODE gets a QR image
                        // built from its value; for sets of one or two strings that text is the
                        // first string.
                        if(line.text == REPORT_UNIQUE_NUMBER_CODE) {
                            imageQrCode = getQrCodeUseCase.getImageQrCode(line.value)
                            // mark the previous entry as a unique number entry
                            val oldZReportInfo = reportInfo.last()
                            reportInfo.removeAt(reportInfo.size - 1)
                            reportInfo.add(ZReportInfo(oldZReportInfo.index, oldZReportInfo.reportSet, null, true))
                        }
                        // Each emitted set adds one entry, tagged with the index of its top-level
                        // report.
                        reportInfo.add(ZReportInfo(reportIndex, reportSet, imageQrCode, line.text == REPORT_UNIQUE_NUMBER_CODE))
                    }
                    // A 32-dash divider follows the first report and the second-to-last one; with
                    // two reports both tests match index 0, which gives a single divider.
                    if (reportIndex == 0 || reportIndex == allReportSize - 2) {
                        reportLines.add(PrintLine("".padEnd(32, '-')))
                    }
                }

                appPreference.setZReport(it)

                updateState(
                    state.copy(
                        reportInfo = reportInfo,
                        reportLines = reportLines,
                        remoteReportString = it
                    )
                )
            }
    }

    /**
     * Walks a JSON tree depth-first and passes string sets to addElement: each object key as a set
     * of its own, and each array of only primitives as one set of their strings. For example,
     * {"A":["x","y"],"B":1} emits {"A"}, then {"x","y"}, then {"B"}; the bare 1 is dropped because
     * a lone primitive emits nothing.
     */
    private fun JsonElement.convertJsonToReportList(
        nestCount: Int,
        addElement: (Int, Set<String>) -> Unit
    ) {
        when (this) {
            is JsonObject -> entrySet().forEach { json ->
                addElement(nestCount, setOf(json.key))
                json.value.convertJsonToReportList(nestCount, addElement)
            }
            is JsonArray -> {
                val set = mutableSetOf<String>()
                // An array that holds any non-primitive passes nestCount + 1 to its children, and
                // repeated strings collapse into one set entry.
                val nestCountLocal = if (all { it.isJsonPrimitive }) {
                    forEach { set.add(it.asString) }
                    nestCount
                } else nestCount + 1
                if (set.isNotEmpty()) addElement(nestCount, set)
                forEach { it.convertJsonToReportList(nestCountLocal, addElement) }
            }
        }
    }
}
