/*
 * Parses binary server payloads describing a car's attributes and crew-group settings, and
 * publishes the results, along with car ids, through PublishSubjects that callers can only read as
 * Observables. Because these are PublishSubjects, a subscriber receives only values emitted after
 * it subscribes, with nothing replayed. Outgoing attribute changes are handed straight to the
 * network object.
 */
package ru.zenrenix.www.core.data.network.carattributes

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.utils.Utils

/**
 * Сеть управление свойствами автомобиля
 */
class CarAttributesNetwork(
    private val network: Network
) : CarAttributeNetwork {

    /**
     * Each subject emits once per received payload, and hide() in the observe methods keeps
     * callers from pushing their own values into it.
     */
    private val crewGroupsSettingsSubject = PublishSubject.create<CrewGroupAttributesResponse>()
    private val carAttributesSubject = PublishSubject.create<GlobalAttributes>()
    private val carIdSubject = PublishSubject.create<Int>()

    fun observeCarId(): Observable<Int> = carIdSubject.hide()

    fun observeCarAttributes(): Observable<GlobalAttributes> = carAttributesSubject.hide()

    fun observeAttributesBeforeShift(): Observable<CrewGroupAttributesResponse> = crewGroupsSettingsSubject.hide()

    /**
     * Получаем список аттрибутов для автомобиля
     */
    fun receiveCarAttributes(inBuffer: ByteArray) {
        // Layout is an int record count, then for each record an int id, a flag byte, a float, an
        // int byte length and that many string bytes. iPos advances by each field's size in turn,
        // and a count of 0 emits an empty collection.
        var iPos = 0
        val nCount = Utils.ByteaToInt(inBuffer, iPos)
        iPos += Int.SIZE_BYTES
        val attributes = GlobalAttributes()
        for (i in 0 until nCount) {
            val nID = Utils.ByteaToInt(inBuffer, iPos)
            iPos += Int.SIZE_BYTES
            // Only a byte equal to 1 means active; any other value reads as inactive.
            val bActive = inBuffer[iPos] == 1.toByte()
            iPos += Byte.SIZE_BYTES
            val fValue = Utils.ByteaToFloat(inBuffer, iPos)
            iPos += Float.SIZE_BYTES
            val nLen = Utils.ByteaToInt(inBuffer, iPos)
            iPos += Int.SIZE_BYTES
            val sValue = Utils.ByteaToString(inBuffer, iPos, nLen, network.charsetName)
            iPos += nLen
            attributes.add(GlobalAttribute(nID, true, bActive, fValue, sValue))
        }

        carAttributesSubject.onNext(attributes)
    }

    fun receiveCrewGroupSettings(inBuffer: ByteArray) {
        var iPos = 0
        // Payload is a flag byte (1 means in use), then an int count, then that many int ids.
        val isUse = inBuffer[iPos] == 1.toByte()
        iPos += Byte.SIZE_BYTES
        val ids = mutableListOf<Int>()
        val count = Utils.ByteaToInt(inBuffer, iPos)
        iPos += Int.SIZE_BYTES
        for (i in 0 until count) {
            val nId: Int = Utils.ByteaToInt(inBuffer, iPos)
            iPos += Int.SIZE_BYTES
            ids.add(nId)
        }

        crewGroupsSettingsSubject.onNext(CrewGroupAttributesResponse(isUse, ids))
    }

    override fun receiveCarId(carId: Int) {
        carIdSubject.onNext(carId)
    }

    fun sendChangedAttributes(attributes: GlobalAttributes) {
        network.setCarAttributes(attributes)
    }
}
