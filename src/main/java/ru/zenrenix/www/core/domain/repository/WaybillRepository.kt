/*
 * Each send method returns nothing, so its result can be read only through the matching observe
 * stream declared beside it. The one exception is getWaybillFromHistory, which answers at once.
 */
package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import java.time.LocalDate
import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillDetail
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspection

/** The driver's waybills: the current one with its QR code, the lists, the files and the inspections. */
interface WaybillRepository {

    fun observeCurrentWaybill(): Observable<Optional<Waybill>>

    fun sendGetCurrentWaybillQrCode()

    fun observeWaybillsForStartShift(): Observable<List<Waybill>>

    fun observeWaybillHistory(): Observable<List<Waybill>>

    /**
     * Returns at once rather than as a stream, and gives null when no waybill with that id is
     * found.
     */
    fun getWaybillFromHistory(waybillId: Int): Waybill?

    fun observeDownloadedWaybills(): Observable<List<WaybillDetail>>

    /**
     * Holds the ids of the waybills whose download is in progress; as a set, each id appears at
     * most once.
     */
    fun observeDownloadProgressWaybills(): Observable<Set<Int>>

    fun sendDownloadWaybill(waybillId: Int)

    fun sendGetWaybillsForStartShift()

    fun sendGetWaybillHistory(date: LocalDate)

    fun sendGetWaybillInspectionHistory(waybillId: Int)

    fun observeWaybillInspectionHistory(): Observable<List<WaybillInspection>>
}
