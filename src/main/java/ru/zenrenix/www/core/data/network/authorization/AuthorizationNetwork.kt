package ru.zenrenix.www.core.data.network.authorization

import io.reactivex.Observable
import java.util.Optional

/** The login's answer: its result code (0: success), the server's text and comment. */
interface AuthorizationNetwork {

    fun observeAuthorizationResult(): Observable<Int>

    fun observeAuthorizationText(): Observable<Optional<String>>

    fun observeAuthorizationComment(): Observable<Optional<String>>
}
