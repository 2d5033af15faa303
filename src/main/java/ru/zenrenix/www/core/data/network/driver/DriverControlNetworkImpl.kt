/*
 * Exposes account-control events: whether account deletion is allowed, the result of a deletion
 * request and a local exit signal. Only sendDeleteDriverAccount talks to the server. The receive
 * methods decode server replies into subjects that the UI observes.
 */
package ru.zenrenix.www.core.data.network.driver

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.drivercontrol.DeleteAccountResultEnum
import ru.zenrenix.www.core.data.network.drivercontrol.DeleteAccountResultResponse
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork
import ru.zenrenix.www.utils.Utils
import java.util.Optional
import javax.inject.Inject

internal class DriverControlNetworkImpl @Inject constructor(
    private val network: Network,
) : DriverControlNetwork {

    /**
     * Starts as false and replays the latest permission to each new subscriber.
     */
    private val canDeleteAccountSubject = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject keeps no value, so a subscriber added after a result arrives does not
     * receive that result.
     */
    private val deleteAccountResultSubject = PublishSubject.create<DeleteAccountResultResponse>()
    private val exitAccountSubject = PublishSubject.create<Boolean>()

    override fun observeDeleteAccountResult(): Observable<DeleteAccountResultResponse> {
        return deleteAccountResultSubject
    }

    override fun observeCanDeleteAccount(): Observable<Boolean> {
        return canDeleteAccountSubject
    }

    override fun observeOnExitAccount(): Observable<Boolean> {
        return exitAccountSubject
    }

    override fun receiveCanDeleteAccount(inBuffer: ByteArray) {
        canDeleteAccountSubject.onNext(inBuffer[0].toInt() == 1)
    }

    override fun receiveDeleteAccountResult(inBuffer: ByteArray) {
        val status = Utils.ByteaToInt(inBuffer, 0)
        // The 4-byte status is used as an ordinal of DeleteAccountResultEnum. For example, status
        // 0 maps to the first constant, and an index outside the range makes values() throw.
        val statusEnum = DeleteAccountResultEnum.values()[status]
        deleteAccountResultSubject.onNext(
            DeleteAccountResultResponse(
                resultEnum = Optional.of(statusEnum)
            )
        )
    }

    override fun exitAccount() {
        // The exit is only signalled to observers here, with no network message sent from this
        // method.
        exitAccountSubject.onNext(true)
    }

    override fun sendDeleteDriverAccount() {
        network.sendDeleteDriverAccount()
    }
}
