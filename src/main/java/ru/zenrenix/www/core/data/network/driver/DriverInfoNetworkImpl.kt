/*
 * Decodes binary driver messages from the server into immutable response objects and republishes
 * them through subjects whose observe methods skip consecutive equal values. Each receive method
 * reads fields at a running position. It clamps every string length with boundedLength so a large
 * header reads no further than the array's end. It then copies the subject's current value with
 * only its own fields changed, so driver info built from several messages keeps the fields set by
 * the others. receiveCrewInfo also forwards the car id to carIdSubject and carAttributeNetwork.
 * sendClientRating is the only outgoing call.
 */
package ru.zenrenix.www.core.data.network.driver

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkHolder
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.driverinfo.CarInfoResponse
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoResponse
import ru.zenrenix.www.core.data.network.driverinfo.DriverSettingsResponse
import ru.zenrenix.www.utils.Utils

class DriverInfoNetworkImpl @Inject constructor(
    private val network: Network,
    private val carAttributeNetwork: CarAttributeNetwork,
) : BaseNetwork(), DriverInfoNetwork {

    /**
     * Shared by receiveDriverInfo, receiveDriverRating, receiveCrewInfo and
     * receiveDriverPerformanceIndicator, and each of them fills in only its own fields of the one
     * object.
     */
    private val driverInfoSubject = NetworkSubject(DriverInfoResponse())

    /**
     * Filled flag by flag by the three single-byte setting receivers below.
     */
    private val driverSettingsSubject = NetworkSubject(DriverSettingsResponse())

    private val carInfoSubject = NetworkSubject(CarInfoResponse())

    /**
     * Holds -1 until a crew info message carrying a car id arrives.
     */
    private val carIdSubject = BehaviorSubject.createDefault(-1)

    override fun observeDriverInfo(): Observable<NetworkHolder<DriverInfoResponse>> {
        // Emits the whole holder rather than the bare value, so equality of the holder decides
        // what counts as a repeat.
        return driverInfoSubject
            .observeNetworkHolder()
            .distinctUntilChanged()
    }

    override fun observeDriverSettings(): Observable<DriverSettingsResponse> {
        return driverSettingsSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun observeCarInfo(): Observable<CarInfoResponse> {
        return carInfoSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun observeCarId(): Observable<Int> {
        return carIdSubject.distinctUntilChanged()
    }

    override fun resetCarInfo() {
        // Observers of observeCarInfo see this default object only if the last value differed from
        // it.
        carInfoSubject.onNext(CarInfoResponse())
    }

    override fun sendClientRating(orderId: Int, rating: Int, comment: String) {
        // toByte keeps the low eight bits, so a rating of 300 is sent as 44.
        network.sendRateOrder(orderId, rating.toByte(), comment)
    }

    /**
     * Expects two 2-byte length headers, then the name and crew code text, then a 2-byte length
     * and the referral code. The phone, in the same form, and a 4-byte count plus a 4-byte float
     * sum follow only while position is below size.
     */
    override fun receiveDriverInfo(size: Int, inBuffer: ByteArray) {
        var position = 0

        // Both headers precede both strings, so the name starts at offset 4.
        val driverNameLength = Utils.ByteaToShort(inBuffer, position).toInt()
        position += 2
        val crewCodeLength = Utils.ByteaToShort(inBuffer, position).toInt()
        position += 2

        // With a 10-byte array, position 4 and a header of 20, only 6 bytes are read.
        val driverNameBytes = inBuffer.boundedLength(position, driverNameLength)
        val driverName =
            Utils.ByteaToString(inBuffer, position, driverNameBytes, network.charsetName)
        position += driverNameBytes

        val crewCodeBytes = inBuffer.boundedLength(position, crewCodeLength)
        val driverCrewCode =
            Utils.ByteaToString(inBuffer, position, crewCodeBytes, network.charsetName)
        position += crewCodeBytes

        // The header is not yet skipped, so the remaining room is measured from position + 2.
        val referralCodeLength =
            inBuffer.boundedLength(position + 2, Utils.ByteaToShort(inBuffer, position).toInt())
        position += 2

        // A length of zero, or one clamped to zero, gives an empty string without calling
        // ByteaToString.
        val referralCode = if (referralCodeLength > 0) {
            Utils.ByteaToString(inBuffer, position, referralCodeLength, network.charsetName)
                .also {
                    position += referralCodeLength
                }
        } else {
            ""
        }

        // Trailing fields are read only while the buffer still has data
        val phone = if (position < size) {
            // Same 2-byte header form as the referral code, with room measured from position + 2.
            val phoneLength =
                inBuffer.boundedLength(position + 2, Utils.ByteaToShort(inBuffer, position).toInt())
            position += 2

            Utils.ByteaToString(inBuffer, position, phoneLength, network.charsetName)
                .also {
                    position += phoneLength
                }
        } else {
            ""
        }

        val invitedDriversCount: Int
        val invitedDriversSum: Float

        // The count is at position and the sum at position + 4, and position is not advanced
        // because nothing follows.
        if (position < size) {
            invitedDriversCount = Utils.ByteaToInt(inBuffer, position)
            invitedDriversSum = Utils.ByteaToFloat(inBuffer, position + 4)
        } else {
            invitedDriversCount = 0
            invitedDriversSum = 0.0f
        }

        // copy keeps the rating, group and performance indicator set by the other receivers.
        driverInfoSubject.notNullValue.let {
            driverInfoSubject.onNext(
                it.copy(
                    driverName = driverName,
                    driverCrewCode = driverCrewCode,
                    referralCode = referralCode,
                    phone = phone,
                    invitedDriversCount = invitedDriversCount,
                    invitedDriversSum = invitedDriversSum
                )
            )
        }
    }

    override fun receiveDriverRating(inBuffer: ByteArray) {
        val position = 0
        // The message is a single 4-byte float at offset 0.
        val rating = Utils.ByteaToFloat(inBuffer, position)

        driverInfoSubject.notNullValue.let {
            driverInfoSubject.onNext(
                it.copy(rating = rating)
            )
        }
    }

    /**
     * Expects mark, model, color and number strings, each behind a 4-byte length, then a 4-byte
     * group id and a length-prefixed group name. If bytes remain below size, a 4-byte car id
     * follows.
     */
    override fun receiveCrewInfo(inBuffer: ByteArray, size: Int) {
        var position = 0

        val carMarkStringLength = inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4
        val carMark = Utils.ByteaToString(inBuffer, position, carMarkStringLength, network.charsetName)
        position += carMarkStringLength

        val carModelStringLength = inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4
        val carModel = Utils.ByteaToString(inBuffer, position, carModelStringLength, network.charsetName)
        position += carModelStringLength

        val carColorStringLength = inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4
        val carColor = Utils.ByteaToString(inBuffer, position, carColorStringLength, network.charsetName)
        position += carColorStringLength

        val carNumberStringLength = inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4
        val carNumber = Utils.ByteaToString(inBuffer, position, carNumberStringLength, network.charsetName)
        position += carNumberStringLength


        // The group id has no length header and is a plain 4-byte int.
        val groupId = Utils.ByteaToInt(inBuffer, position)
        position += 4

        val groupNameStringLength = inBuffer.boundedLength(position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4
        val groupName = Utils.ByteaToString(inBuffer, position, groupNameStringLength, network.charsetName)
        position += groupNameStringLength


        // Without the trailing car id, carIdSubject keeps its previous value and
        // carAttributeNetwork is not called.
        if (position < size) {
            val carId = Utils.ByteaToInt(inBuffer, position)

            carIdSubject.onNext(carId)
            carAttributeNetwork.receiveCarId(carId)
        }

        // Only the group fields go into driver info, while the car strings go to carInfoSubject
        // below.
        driverInfoSubject.notNullValue.let {
            driverInfoSubject.onNext(
                it.copy(
                    groupId = groupId,
                    groupName = groupName
                )
            )
        }

        // Car info is replaced whole rather than merged.
        carInfoSubject.onNext(
            CarInfoResponse(
                vendor = carMark,
                model = carModel,
                color = carColor,
                gosNumber = carNumber
            )
        )
    }

    override fun receiveDriverPerformanceIndicator(inBuffer: ByteArray) {
        val position = 0
        val pi = Utils.ByteaToFloat(inBuffer, position)

        driverInfoSubject.notNullValue.let {
            driverInfoSubject.onNext(
                it.copy(performanceIndicator = pi)
            )
        }
    }

    override fun receiveIsDriverCanSetRatingToClient(inBuffer: ByteArray, offset: Int) {
        // Only a byte equal to 1 means true, so 0, 2 or any other value gives false, and the two
        // receivers below use the same rule.
        val isCanSetRatingToClient = inBuffer[offset] == 1.toByte()

        driverSettingsSubject.notNullValue.let {
            driverSettingsSubject.onNext(
                it.copy(canSetRatingToClient = isCanSetRatingToClient)
            )
        }
    }

    override fun receiveIsDriverPerformanceIndicatorEnabled(inBuffer: ByteArray, offset: Int) {
        val isPerformanceIndicatorEnabled = inBuffer[offset] == 1.toByte()

        driverSettingsSubject.notNullValue.let {
            driverSettingsSubject.onNext(
                it.copy(performanceIndicatorEnabled = isPerformanceIndicatorEnabled)
            )
        }
    }

    override fun receiveAlwaysCanStartBorder(inBuffer: ByteArray, offset: Int) {
        val isAlwaysCanStartBorder = inBuffer[offset] == 1.toByte()

        driverSettingsSubject.notNullValue.let {
            driverSettingsSubject.onNext(
                it.copy(alwaysCanStartBorder = isAlwaysCanStartBorder)
            )
        }
    }

    /**
     * Clamps length to between 0 and the bytes left after offset. For a 10-byte array, offset 8
     * and length 5 give 2, while a negative length or an offset past the end gives 0.
     */
    private fun ByteArray.boundedLength(offset: Int, length: Int): Int =
        length.coerceIn(0, (size - offset).coerceAtLeast(0))
}
