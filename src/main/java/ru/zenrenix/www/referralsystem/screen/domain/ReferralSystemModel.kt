/*
 * Keeps ReferralSystemState in step with the four streams the screen depends on.
 */
package ru.zenrenix.www.referralsystem.screen.domain

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.repository.LocaleRepository
import ru.zenrenix.www.core.domain.repository.ReferralSystemRepository

internal class ReferralSystemModel @Inject constructor(
    schedulers: RxSchedulers,
    private val referralSystemRepository: ReferralSystemRepository,
    private val localeRepository: LocaleRepository,
) : BaseModel<ReferralSystemState>(ReferralSystemState(), schedulers), ReferralSystemInteractor {

    /**
     * combineLatest emits nothing until every source has emitted at least once. After that, each
     * new value from any source rebuilds the state from the four latest values. All sources are
     * moved to the main scheduler first, so updateState runs there. ignoreElements drops the
     * combined results, so the Completable only reports completion or an error.
     */
    override fun observe(): Completable =
        Observable.combineLatest(
            referralSystemRepository.observeReferralCode().observeOn(schedulers.main()),
            referralSystemRepository.observeReferralSystemSettings().observeOn(schedulers.main()),
            referralSystemRepository.observeReferralStatistics().observeOn(schedulers.main()),
            localeRepository.observeLocaleSettings().observeOn(schedulers.main()),
            { referralCode, referralSettings, referralStatistics, localeSettings ->
                updateState(
                    state.copy(
                        referralCode,
                        referralSettings,
                        referralStatistics,
                        localeSettings
                    )
                )
            })
            .ignoreElements()
}
