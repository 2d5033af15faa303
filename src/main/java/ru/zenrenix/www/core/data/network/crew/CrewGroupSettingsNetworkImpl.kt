/*
 * Holds the crew group settings received from the server as one immutable snapshot. Each receive
 * method reads the current snapshot, copies it with only its own fields changed, and pushes the
 * copy. Fields set by earlier calls therefore stay in place. Readers either take the latest
 * snapshot synchronously or subscribe to its changes.
 */
package ru.zenrenix.www.core.data.network.crew

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsResponse
import ru.zenrenix.www.core.domain.LogUtils
import javax.inject.Inject

internal class CrewGroupSettingsNetworkImpl @Inject constructor() : CrewGroupSettingsNetwork {

    /**
     * Constructed with a default-built response, so the receive methods and getCrewGroupSettings
     * have a snapshot to read and copy before any server data arrives.
     */
    private val crewGroupSettingsSubject = NetworkSubject(CrewGroupSettingsResponse())

    override fun observeCrewGroupSettings(): Observable<CrewGroupSettingsResponse> {
        // Snapshots are data-class copies compared by value, so receiving the same flag twice, for
        // example canViewWayBill true then true again, reaches subscribers only once.
        return crewGroupSettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun getCrewGroupSettings(): CrewGroupSettingsResponse {
        return crewGroupSettingsSubject.getNotNullValue()
    }

    override fun receiveCanViewWayBill(canViewWayBill: Boolean) {
        // Read-modify-write: only canViewWayBill changes in the copy, and every other setting
        // keeps its current value.
        val old = crewGroupSettingsSubject.getNotNullValue()
        LogUtils.debug("blockAccessToOrdersIfCashboxClosed 1222221= $canViewWayBill")
        crewGroupSettingsSubject.onNext(old.copy(canViewWayBill = canViewWayBill))
    }

    override fun receiveUseWayBillForStartShift(useWayBillForStartShift: Boolean) {
        val old = crewGroupSettingsSubject.getNotNullValue()
        crewGroupSettingsSubject.onNext(old.copy(useWayBillForStartShift = useWayBillForStartShift))
    }

    override fun receiveBlockTmDriverGpsOff(blockTMDriverGpsOff: Boolean) {
        val old = crewGroupSettingsSubject.getNotNullValue()
        crewGroupSettingsSubject.onNext(old.copy(blockTMDriverGpsOff = blockTMDriverGpsOff))
    }

    override fun receiveBlockTmDriverEnergySavingOn(blockTMDriverEnergySavingOn: Boolean) {
        val old = crewGroupSettingsSubject.getNotNullValue()
        crewGroupSettingsSubject.onNext(old.copy(blockTMDriverEnergySavingOn = blockTMDriverEnergySavingOn))
    }

    override fun receiveProhibitOrdersForUnregisterDriverInParking(inBuffer: ByteArray) {
        // The flag is true only for byte value 1, and any other first byte gives false. The buffer
        // must hold at least one byte, or inBuffer[0] throws.
        val prohibitOrdersForUnregisterDriverInParking =
            inBuffer[0].toInt() == 1
        val old = crewGroupSettingsSubject.getNotNullValue()
        crewGroupSettingsSubject.onNext(old.copy(prohibitOrdersForUnregisterDriverInParking = prohibitOrdersForUnregisterDriverInParking))
    }

    /**
     * Both cashbox flags are applied in one copy, so subscribers see them change together in a
     * single emission rather than as two intermediate snapshots.
     */
    override fun receiveCashboxSettings(
        useManualCashboxControl: Boolean,
        blockAccessToOrdersIfCashboxClosed: Boolean
    ) {
        val old = crewGroupSettingsSubject.getNotNullValue()
        LogUtils.debug("blockAccessToOrdersIfCashboxClosed 1111= $blockAccessToOrdersIfCashboxClosed")
        crewGroupSettingsSubject.onNext(
            old.copy(
                useManualCashboxControl = useManualCashboxControl,
                blockAccessToOrdersIfCashboxClosed = blockAccessToOrdersIfCashboxClosed
            )
        )
    }
}
