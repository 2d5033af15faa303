package ru.zenrenix.www.core.data.network.drivercontrol

import io.reactivex.Observable
import java.util.Optional

/** The driver's own account: whether he may delete it, the server's answer to a delete, the exit. */
interface DriverControlNetwork {

    fun observeDeleteAccountResult(): Observable<DeleteAccountResultResponse>

    fun observeCanDeleteAccount(): Observable<Boolean>

    fun observeOnExitAccount(): Observable<Boolean>

    fun receiveCanDeleteAccount(inBuffer: ByteArray)

    fun receiveDeleteAccountResult(inBuffer: ByteArray)

    fun exitAccount()

    fun sendDeleteDriverAccount()
}

/** The server's answer to a delete, by its code. */
enum class DeleteAccountResultEnum {
    SUCCESS,
    FAIL
}

data class DeleteAccountResultResponse(val resultEnum: Optional<DeleteAccountResultEnum>)
