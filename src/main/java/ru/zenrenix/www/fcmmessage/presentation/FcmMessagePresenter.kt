/*
 * Moxy presenter for the fcm message screen. Hilt injects the interactor, and BasePresenter holds
 * it with the FcmMessageState type and FcmMessageView.
 */
package ru.zenrenix.www.fcmmessage.presentation

import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.fcmmessage.domain.FcmMessageInteractor
import ru.zenrenix.www.fcmmessage.domain.FcmMessageState

@InjectViewState
class FcmMessagePresenter @Inject constructor(
    interactor: FcmMessageInteractor
) : BasePresenter<FcmMessageState, FcmMessageView, FcmMessageInteractor>(interactor)
