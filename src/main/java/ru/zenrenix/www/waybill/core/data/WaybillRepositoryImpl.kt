/*
 * Adapts a local DAO and a network source into domain waybill models for the current user. Work
 * splits into fire-and-forget send calls and observe streams. Network streams pass through
 * filterDefault and are then mapped item by item, while the DAO streams are queried with the user
 * id. Private and internal extension mappers turn entities and responses into domain types,
 * converting each enum by matching constant names.
 */
package ru.zenrenix.www.waybill.core.data

import io.reactivex.Observable

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Optional

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.entity.waybill.CurrentWaybillEntity
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity
import ru.zenrenix.www.core.data.network.filterDefault
import ru.zenrenix.www.core.data.network.waybill.WaybillInspectionResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillListItemResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.repository.WaybillRepository
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillDetail
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspection
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionKind
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionType
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState
import ru.zenrenix.www.core.presentation.extensions.min

class WaybillRepositoryImpl @Inject constructor(
        userSource: UserSource,
        private val waybillDao: WaybillDao,
        private val waybillNetwork: WaybillNetwork,
) : WaybillRepository {

    /**
     * Read once at construction, so every DAO query from this instance uses the same user id even
     * if the user source later reports a different user.
     */
    private val userId = userSource.getUser().id

    /**
     * An empty Optional from the DAO stays empty; only a present entity is mapped.
     */
    override fun observeCurrentWaybill(): Observable<Optional<Waybill>> {
        return waybillDao.observeCurrentWaybill(userId)
                .map { opt -> opt.map { it.toWaybill() } }
    }

    override fun sendGetCurrentWaybillQrCode() {
        waybillNetwork.sendGetCurrentWaybillQrCode()
    }

    override fun observeWaybillsForStartShift(): Observable<List<Waybill>> {
        return waybillNetwork.observeWaybillsForStartShift()
                .filterDefault()
                .map { resp -> resp.list.map { it.toWaybill() } }
    }

    override fun observeWaybillHistory(): Observable<List<Waybill>> {
        return waybillNetwork.observeWaybillHistory()
                .filterDefault()
                .map { resp -> resp.list.map { it.toWaybill() } }
    }

    /**
     * Runs synchronously and scans the list linearly; returns null when no history item has the
     * given id.
     */
    override fun getWaybillFromHistory(waybillId: Int): Waybill? {
        return waybillNetwork.getWaybillHistory()
                .list
                .find { it.id == waybillId }
                ?.toWaybill()
    }

    /**
     * The null check on waybillUri must run before mapping, because toWaybillDetail throws
     * IllegalStateException on a null uri; entities without a uri are dropped.
     */
    override fun observeDownloadedWaybills(): Observable<List<WaybillDetail>> {
        return waybillDao.observeWaybills(userId)
                .map { it.filter { waybillEntity -> waybillEntity.waybillUri != null }.map { waybillFile -> waybillFile.toWaybillDetail() } }
    }

    /**
     * Returned as is from the network, with no filterDefault step, unlike the other network
     * streams here.
     */
    override fun observeDownloadProgressWaybills(): Observable<Set<Int>> {
        return waybillNetwork.observeWaybillDetailsProgress()
    }

    override fun sendDownloadWaybill(waybillId: Int) {
        waybillNetwork.sendGetWaybillDetail(waybillId)
    }

    override fun sendGetWaybillsForStartShift() {
        waybillNetwork.sendGetWaybillsForStartShift()
    }

    override fun sendGetWaybillHistory(date: LocalDate) {
        waybillNetwork.sendGetWaybillHistory(date)
    }

    override fun sendGetWaybillInspectionHistory(waybillId: Int) {
        waybillNetwork.sendGetWaybillInspections(waybillId)
    }

    override fun observeWaybillInspectionHistory(): Observable<List<WaybillInspection>> {
        return waybillNetwork.observeWaybillInspectionHistory()
                .filterDefault()
                .map { resp -> resp.inspections.map { it.toWaybillInspection() } }
    }
}

/**
 * Only remoteId, the three states and the QR fields come from the entity; the other fields are
 * filled with empty strings, a zero carId and LocalDateTime.now().min for both dates. Each valueOf
 * throws IllegalArgumentException if the domain enum has no constant with the same name.
 */
private fun CurrentWaybillEntity.toWaybill(): Waybill {
    return Waybill(
            id = remoteId,
            number = "",
            startDateTime = LocalDateTime.now().min,
            endDateTime = LocalDateTime.now().min,
            state = WaybillState.valueOf(status.name),
            carId = 0,
            carMark = "",
            carModel = "",
            carColor = "",
            carNumber = "",
            medicalInspectionState = WaybillInspectionState.valueOf(medicalState.name),
            comment = "",
            techState = WaybillInspectionState.valueOf(techState.name),
            techInspectionErrors = "",
            qrCodeHash = qrCodeHash,
            qrCode = qrCode
    )
}

/**
 * Car color and number come from carColorName and carGosNumber, the comments from medicalComment
 * and techComment, and both QR fields are left empty. The enum conversions throw
 * IllegalArgumentException on a name the domain enum lacks.
 */
private fun WaybillListItemResponse.toWaybill(): Waybill {
    return Waybill(
            id = id,
            number = number,
            startDateTime = startTime,
            endDateTime = finishTime,
            state = WaybillState.valueOf(state.name),
            carId = carId,
            carMark = carMark,
            carModel = carModel,
            carColor = carColorName,
            carNumber = carGosNumber,
            medicalInspectionState = WaybillInspectionState.valueOf(medicalState.name),
            comment = medicalComment,
            techState = WaybillInspectionState.valueOf(techState.name),
            techInspectionErrors = techComment,
            qrCode = "",
            qrCodeHash = ""
    )
}

/**
 * Type and kind are converted by constant name, so both domain enums must contain every name the
 * response can carry.
 */
internal fun WaybillInspectionResponse.toWaybillInspection(): WaybillInspection {
    return WaybillInspection(
            id = id,
            number = number,
            date = date,
            type = WaybillInspectionType.valueOf(type.name),
            kind = WaybillInspectionKind.valueOf(kind.name),
            isSuccess = isSuccess,
            comment = comment
    )
}

/**
 * Throws IllegalStateException when waybillUri is null, so callers must filter out such entities
 * first.
 */
internal fun WaybillEntity.toWaybillDetail(): WaybillDetail {
    return WaybillDetail(
            waybillId = remoteId,
            version = version,
            uri = checkNotNull(this.waybillUri)
    )
}
