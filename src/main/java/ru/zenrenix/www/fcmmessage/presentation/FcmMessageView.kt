/*
 * View contract for the screen whose state is FcmMessageState; it adds nothing to BaseView.
 */
package ru.zenrenix.www.fcmmessage.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.fcmmessage.domain.FcmMessageState

interface FcmMessageView : BaseView<FcmMessageState>
