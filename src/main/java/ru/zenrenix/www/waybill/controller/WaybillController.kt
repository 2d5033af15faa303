/*
 * Once created, subscribes to two server streams and writes each arrival to the database on the io
 * scheduler. The current waybill becomes a CurrentWaybillEntity. Each waybill's detail becomes a
 * PDF file in the cache plus a WaybillEntity pointing at it. Both rows are keyed by the user that
 * userSource returns when the item arrives. An error is logged through LogUtils.error and, as with
 * any Rx error, ends that stream.
 */
package ru.zenrenix.www.waybill.controller

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.entity.waybill.CurrentWaybillEntity
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.file.Base64FileProvider

/**
 * Stores what the server sends about the logged-in driver's waybills: the current waybill with its
 * QR code, and each waybill file, written to the cache through Base64FileProvider.
 */
class WaybillController @Inject constructor(
    private val waybillNetwork: WaybillNetwork,
    private val waybillDao: WaybillDao,
    private val base64FileProvider: Base64FileProvider
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            waybillNetwork.observeCurrentWaybill()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) {
                    // observeOn(Schedulers.io()) above moves this database write off the thread
                    // the network emits on.
                    waybillDao.insertCurrentWaybill(
                        CurrentWaybillEntity(
                            userId = userSource.getUser().id,
                            remoteId = it.id,
                            status = it.state,
                            medicalState = it.medicalState,
                            techState = it.techState,
                            qrCodeHash = it.qrCodeHash,
                            qrCode = it.qrCode
                        )
                    )
                },
            waybillNetwork.observeWaybillDetail()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) {
                    val userId = userSource.getUser().id
                    // The file name is built from the waybill id, so a newer detail for the same
                    // id reuses the same name. If uri is null, the row is still stored, with a
                    // null waybillUri.
                    val uri = base64FileProvider.createFile("/waybill_${it.id}.pdf", it.data)
                    // The old row for this user and id is deleted before the insert, so each
                    // waybill keeps a single row that holds the latest version.
                    waybillDao.deleteWaybill(userId, it.id)
                    waybillDao.insertWaybill(WaybillEntity(userId = userId, remoteId = it.id, version = it.version, waybillUri = uri?.toString()))
                }
        )
    }
}
