/*
 * Interactor for the fcm message screen, typed to its stateless FcmMessageState.
 */
package ru.zenrenix.www.fcmmessage.domain

import ru.zenrenix.www.core.domain.Interactor

interface FcmMessageInteractor : Interactor<FcmMessageState>
