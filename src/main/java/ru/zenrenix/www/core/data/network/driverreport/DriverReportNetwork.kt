/*
 * Declares the driver's report list as a stream and a synchronous getter, a request for one report
 * by id and guid, and the receive methods for both packets.
 */
package ru.zenrenix.www.core.data.network.driverreport

import io.reactivex.Observable
import java.util.Optional

/** The driver's reports: the list with a number each, and one report's lines. */
interface DriverReportNetwork {

    fun observeDriverReports(): Observable<List<DriverReportResponse>>

    fun observeDriverDetailReport(): Observable<Optional<DriverDetailReportResponse>>

    fun getDriverReports(): List<DriverReportResponse>

    /**
     * The guid goes along with the report id in the request.
     */
    fun sendGetDriverReport(reportId: Int, guid: String)

    fun receiveDriverReports(inBuffer: ByteArray, size: Int)

    fun receiveDriverReport(inBuffer: ByteArray)
}

/**
 * Each list entry carries an id, a label and a number.
 */
data class DriverReportResponse(val id: Int, val label: String, val valueNumber: Int)

data class DriverDetailReportParamResponse(val label: String, val value: String)

/**
 * isValid travels with the report's label and its label/value lines.
 */
data class DriverDetailReportResponse(val label: String, val isValid: Boolean, val params: List<DriverDetailReportParamResponse>)
