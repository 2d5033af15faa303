/*
 * Declares the crew group settings as one stream and a getter for the current value. These are fed
 * by a receive method per setting packet, one of which carries both cashbox flags.
 */
package ru.zenrenix.www.core.data.network.crewsettings

import io.reactivex.Observable

/** The settings of the driver's crew group, each from its own packet. */
interface CrewGroupSettingsNetwork {

    fun observeCrewGroupSettings(): Observable<CrewGroupSettingsResponse>

    /**
     * Gives the current value synchronously, for callers that cannot subscribe.
     */
    fun getCrewGroupSettings(): CrewGroupSettingsResponse

    fun receiveCanViewWayBill(canViewWayBill: Boolean)

    fun receiveUseWayBillForStartShift(useWayBillForStartShift: Boolean)

    fun receiveBlockTmDriverGpsOff(blockTMDriverGpsOff: Boolean)

    fun receiveBlockTmDriverEnergySavingOn(blockTMDriverEnergySavingOn: Boolean)

    /**
     * Unlike the boolean setters, this one takes the raw packet bytes.
     */
    fun receiveProhibitOrdersForUnregisterDriverInParking(inBuffer: ByteArray)

    fun receiveCashboxSettings(useManualCashboxControl: Boolean, blockAccessToOrdersIfCashboxClosed: Boolean)
}

/**
 * Every flag defaults to false, so a setting the server never sent reads as off.
 */
data class CrewGroupSettingsResponse(
    val canViewWayBill: Boolean = false,
    val useWayBillForStartShift: Boolean = false,
    val blockTMDriverGpsOff: Boolean = false,
    val blockTMDriverEnergySavingOn: Boolean = false,
    val prohibitOrdersForUnregisterDriverInParking: Boolean = false,
    val useManualCashboxControl: Boolean = false,
    val blockAccessToOrdersIfCashboxClosed: Boolean = false
)
