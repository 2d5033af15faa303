/*
 * Builds little-endian requests of exact size and sends them with WAYBILL_* heads. Answers arrive
 * as raw byte arrays, which are wrapped little-endian and parsed into NetworkSubjects.
 * detailsProgressSubject holds the waybill ids whose files are pending: sendGetWaybillDetail adds
 * an id and receiveWaybillDetail removes it. Strings in the answers are an int length followed by
 * bytes decoded with network.charsetName.
 */
package ru.zenrenix.www.core.data.network.waybill

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.NetworkHolder
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState

/** The current waybill with its QR code, as the server sends it (qrCode is a Base64 GIF). */
data class CurrentWaybillResponse(
    val id: Int,
    val state: WaybillState,
    val medicalState: WaybillInspectionState,
    val techState: WaybillInspectionState,
    val qrCodeHash: String,
    val qrCode: String
)

/** A waybill's file: its version and its content in Base64. */
data class WaybillDetailResponse(val id: Int, val version: Int, val data: String)

/**
 * The waybill requests and answers of the dispatch server (heads WAYBILL_* of Network.Head).
 * The lists and inspections come into their subjects; no screen of the app asks for them yet.
 */
@Singleton
class WaybillNetwork @Inject constructor(private val network: Network) {

    private val currentWaybillSubject = NetworkSubject<CurrentWaybillResponse>()
    private val waybillDetailSubject = NetworkSubject<WaybillDetailResponse>()
    private val waybillsForStartShiftSubject = NetworkSubject<WaybillListResponse>()
    /**
     * The only subject constructed with a value, an empty list.
     */
    private val waybillHistorySubject = NetworkSubject(WaybillListResponse())
    private val waybillInspectionsSubject = NetworkSubject<WaybillInspectionsResponse>()
    /**
     * Starts as an empty set, so the value!! reads in the send and receive methods always find a
     * set.
     */
    private val detailsProgressSubject = BehaviorSubject.createDefault(emptySet<Int>())

    fun observeCurrentWaybill(): Observable<CurrentWaybillResponse> = currentWaybillSubject.observeValue()

    fun observeWaybillDetail(): Observable<WaybillDetailResponse> = waybillDetailSubject.observeValue()

    fun observeWaybillsForStartShift(): Observable<NetworkHolder<WaybillListResponse>> =
        waybillsForStartShiftSubject.observeNetworkHolder()

    fun observeWaybillHistory(): Observable<NetworkHolder<WaybillListResponse>> =
        waybillHistorySubject.observeNetworkHolder()

    fun getWaybillHistory(): WaybillListResponse = waybillHistorySubject.notNullValue

    fun observeWaybillInspectionHistory(): Observable<NetworkHolder<WaybillInspectionsResponse>> =
        waybillInspectionsSubject.observeNetworkHolder()

    /** The ids of the waybills whose files are asked for and not yet come. */
    fun observeWaybillDetailsProgress(): Observable<Set<Int>> = detailsProgressSubject.hide()

    fun sendGetCurrentWaybillQrCode() {
        network.send(Network.Head.WAYBILL_QR_CODE_REQUEST, ByteArray(0))
    }

    fun sendGetWaybillDetail(waybillId: Int) {
        // The id is added before the request is sent, so it is already pending when the answer
        // arrives. Because this is a set, asking twice for the same id keeps one entry, and the
        // first answer clears it.
        detailsProgressSubject.onNext(detailsProgressSubject.value!! + waybillId)
        network.send(Network.Head.WAYBILL_DETAIL_REQUEST, packet(4).putInt(waybillId).array())
    }

    fun sendGetWaybillsForStartShift() {
        // Both list requests share the WAYBILLS_REQUEST head, so a flag byte tells them apart: 0
        // with an int of 0 here, 1 with the day's epoch seconds for history.
        network.send(Network.Head.WAYBILLS_REQUEST, packet(5).put(0).putInt(0).array())
    }

    fun sendGetWaybillHistory(date: LocalDate) {
        // Midnight of the date in the device's time zone, in epoch seconds, truncated to Int; a
        // day starting 86400 seconds after the epoch gives 86400.
        val day = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond().toInt()
        network.send(Network.Head.WAYBILLS_REQUEST, packet(5).put(1).putInt(day).array())
    }

    fun sendGetWaybillInspections(waybillId: Int) {
        network.send(Network.Head.WAYBILL_INSPECTIONS_REQUEST, packet(4).putInt(waybillId).array())
    }

    fun receiveCurrentWaybill(body: ByteArray) {
        // Layout: an int id, three bytes used as ordinal indexes into the state enums, then the
        // hash and QR strings. A byte outside an enum's range throws
        // ArrayIndexOutOfBoundsException.
        val buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)
        currentWaybillSubject.onNext(
            CurrentWaybillResponse(
                id = buffer.getInt(),
                state = WaybillState.values()[buffer.get().toInt()],
                medicalState = WaybillInspectionState.values()[buffer.get().toInt()],
                techState = WaybillInspectionState.values()[buffer.get().toInt()],
                qrCodeHash = readString(buffer),
                qrCode = readString(buffer)
            )
        )
    }

    fun receiveWaybillDetail(body: ByteArray) {
        val buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)
        // Id, version, then the Base64 content string; the progress set is updated before the
        // detail is published.
        val detail = WaybillDetailResponse(buffer.getInt(), buffer.getInt(), readString(buffer))
        // Removing an id that is not in the set leaves the set unchanged.
        detailsProgressSubject.onNext(detailsProgressSubject.value!! - detail.id)
        waybillDetailSubject.onNext(detail)
    }

    /**
     * Only allocates the buffer and sets its byte order. array() returns the whole backing array,
     * so callers must write exactly size bytes.
     */
    private fun packet(size: Int): ByteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    private fun readString(buffer: ByteBuffer): String {
        val text = ByteArray(buffer.getInt())
        buffer.get(text)
        // charset throws if network.charsetName names an unsupported charset.
        return String(text, charset(network.charsetName))
    }
}
