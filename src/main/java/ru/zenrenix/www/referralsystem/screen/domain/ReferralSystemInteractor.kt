package ru.zenrenix.www.referralsystem.screen.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface ReferralSystemInteractor : Interactor<ReferralSystemState> {

    /** Keeps the state in step with the stored referral code, settings and statistics. */
    fun observe(): Completable
}
