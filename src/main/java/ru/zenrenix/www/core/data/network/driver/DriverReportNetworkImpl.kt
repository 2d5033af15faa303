/*
 * Decodes the driver's report list and a single detail report from binary messages and holds them
 * in two NetworkSubjects. The list starts empty and is replaced whole on each list message. The
 * detail has no initial value, is cleared before each request and is observed as an Optional, so
 * observers see it empty until the reply arrives. Items with a non-positive id or blank text are
 * dropped only after their bytes are consumed, which keeps the read position aligned.
 */
package ru.zenrenix.www.core.data.network.driver

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.driverreport.DriverDetailReportParamResponse
import ru.zenrenix.www.core.data.network.driverreport.DriverDetailReportResponse
import ru.zenrenix.www.core.data.network.driverreport.DriverReportNetwork
import ru.zenrenix.www.core.data.network.driverreport.DriverReportResponse
import ru.zenrenix.www.utils.Utils

class DriverReportNetworkImpl @Inject constructor(
    private val network: Network,
) : DriverReportNetwork {

    private val reportsSubject = NetworkSubject<List<DriverReportResponse>>(initialValue = listOf())

    private val detailReportSubject = NetworkSubject<DriverDetailReportResponse>()

    override fun observeDriverReports(): Observable<List<DriverReportResponse>> {
        return reportsSubject.observeValue()
    }

    override fun observeDriverDetailReport(): Observable<Optional<DriverDetailReportResponse>> {
        return detailReportSubject.observeOptional()
    }

    override fun getDriverReports(): List<DriverReportResponse> {
        // Returns the current list synchronously, for callers that don't subscribe.
        return reportsSubject.getNotNullValue()
    }

    override fun sendGetDriverReport(reportId: Int, guid: String) {
        // Clearing first stops observers from seeing the previous report while the new one is
        // pending.
        detailReportSubject.onClear()
        network.sendGetDriverReport(reportId, guid)
    }

    /**
     * Expects a 4-byte count, then for each item a 4-byte id and a length-prefixed name. If bytes
     * remain below size, a second block of count id/value int pairs follows.
     */
    override fun receiveDriverReports(inBuffer: ByteArray, size: Int) {
        var position = 0

        // Each item needs at least 8 bytes, so a 28-byte array caps the count at (28 - 4) / 8 = 3.
        val itemsCount = Utils.ByteaToInt(inBuffer, position)
            .coerceAtMost((inBuffer.size - position - 4).coerceAtLeast(0) / 8)
        position += 4

        val resultReports = mutableListOf<DriverReportResponse>()

        repeat(itemsCount) {
            val reportItemId = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val reportItemNameLength =
                inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
            position += 4
            var reportItemName = Utils.ByteaToString(
                inBuffer,
                position,
                reportItemNameLength,
                network.charsetName
            ).trim()
            position += reportItemNameLength

            if (reportItemId > 0 && reportItemName.isNotBlank()) {
                resultReports.add(
                    DriverReportResponse(
                        id = reportItemId,
                        label = reportItemName,
                        valueNumber = 0,
                    )
                )
            }
        }

        // Report values follow only if the buffer still has data
        if (position < size) {
            // Uses the same itemsCount as the first pass, including items that were dropped there.
            repeat(itemsCount) {
                val reportItemId = Utils.ByteaToInt(inBuffer, position)
                position += 4

                val reportItemValue = Utils.ByteaToInt(inBuffer, position)
                position += 4

                // If a value's id matches no kept report, report is null, indexOf gives -1 and the
                // value is skipped. With duplicate ids, only the first match is updated.
                val report = resultReports.find { it.id == reportItemId }

                val reportPosition = resultReports.indexOf(report)
                if (reportPosition >= 0) {
                    resultReports[reportPosition] = resultReports[reportPosition].copy(
                        valueNumber = reportItemValue
                    )
                }
            }
        }

        reportsSubject.onNext(resultReports)
    }

    /**
     * Expects a length-prefixed label, a 1-byte validity flag, a 4-byte count and that many pairs
     * of length-prefixed label and value strings.
     */
    override fun receiveDriverReport(inBuffer: ByteArray) {
        var position = 0

        val labelLength = inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4
        var label = Utils.ByteaToString(inBuffer, position, labelLength, network.charsetName)
            .trim()
        position += labelLength

        var isValid = inBuffer[position] == 1.toByte()
        position += 1

        // A blank label makes the report invalid whatever the flag byte says.
        if (label.isBlank()) isValid = false

        // Each param needs at least two 4-byte headers, hence the division by 8.
        val paramsCount = Utils.ByteaToInt(inBuffer, position)
            .coerceAtMost((inBuffer.size - position - 4).coerceAtLeast(0) / 8)
        position += 4

        val listParams = mutableListOf<DriverDetailReportParamResponse>()

        if (paramsCount >= 1) {
            repeat(paramsCount) {
                val itemLabelLength =
                    inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
                position += 4
                val itemLabel = Utils.ByteaToString(
                    inBuffer,
                    position,
                    itemLabelLength,
                    network.charsetName
                ).trim()
                position += itemLabelLength

                val itemValueLength =
                    inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
                position += 4
                val itemValue = Utils.ByteaToString(
                    inBuffer,
                    position,
                    itemValueLength,
                    network.charsetName
                ).trim()
                position += itemValueLength

                // Params with a blank label or value are dropped.
                if (itemLabel.isNotBlank() && itemValue.isNotBlank()) {
                    val param = DriverDetailReportParamResponse(
                        label = itemLabel,
                        value = itemValue,
                    )

                    listParams.add(param)
                }
            }
        }

        detailReportSubject.onNext(
            DriverDetailReportResponse(
                label = label,
                isValid = isValid,
                params = listParams,
            )
        )
    }

    /**
     * Clamps length to between 0 and the bytes left after offset, so a negative length or an
     * offset past the end gives 0.
     */
    private fun ByteArray.boundedLength(offset: Int, length: Int): Int =
        length.coerceIn(0, (size - offset).coerceAtLeast(0))
}
