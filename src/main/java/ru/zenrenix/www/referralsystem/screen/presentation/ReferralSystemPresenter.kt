/*
 * Drives the referral screen. On first attach it subscribes to the interactor's observe() so the
 * state stays current, then maps parts of that state to view calls. An invite click shares
 * whatever code the state holds at that moment.
 */
package ru.zenrenix.www.referralsystem.screen.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.referralsystem.screen.domain.ReferralSystemInteractor
import ru.zenrenix.www.referralsystem.screen.domain.ReferralSystemState

@InjectViewState
class ReferralSystemPresenter @Inject constructor(
    interactor: ReferralSystemInteractor
) : BasePresenter<ReferralSystemState, ReferralSystemView, ReferralSystemInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A failing observe() is only logged, and nothing here retries it.
        disposeOnDestroy(interactor.observe().subscribeBy(onError = LogUtils::error))
        mapStateToRender(ReferralSystemState::referralCode) { code ->
            viewState.renderReferralCode(code)
            // Nothing to share without a code.
            viewState.renderButtonInvite(code.isNotBlank())
        }
        // Settings are paired with the locale, so a change in either one re-renders them. An empty
        // Optional renders nothing and leaves the view as it was.
        mapStateToRender({ it.referralSettings to it.localeSettings }) { (settings, locale) ->
            settings.ifPresent { viewState.renderReferralSettings(it, locale) }
        }
        // Statistics follow the same pairing with the locale, so a locale change redraws them too.
        mapStateToRender({ it.referralStatistics to it.localeSettings }) { (statistics, locale) ->
            statistics.ifPresent { viewState.renderReferralStatistics(it, locale) }
        }
    }

    fun onInviteClick() {
        viewState.showShareReferralCode(interactor.state.referralCode)
    }
}
