/*
 * Tells Hilt which classes to inject for the referral screen's interfaces in the fragment
 * component: ReferralSystemModel serves the interactor, and the referral and locale repositories
 * get their implementations.
 */
package ru.zenrenix.www.referralsystem.screen.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.data.locale.LocaleRepositoryImpl
import ru.zenrenix.www.core.domain.repository.LocaleRepository
import ru.zenrenix.www.core.domain.repository.ReferralSystemRepository
import ru.zenrenix.www.referralsystem.core.data.ReferralSystemRepositoryImpl

@Module
@InstallIn(FragmentComponent::class)
internal interface ReferralSystemModule {

    /**
     * Any request for ReferralSystemInteractor in this component receives the ReferralSystemModel
     * instance.
     */
    @Binds
    fun bindReferralSystemInteractor(referralSystemModel: ReferralSystemModel): ReferralSystemInteractor

    @Binds
    fun bindReferralSystemRepository(referralSystemRepositoryImpl: ReferralSystemRepositoryImpl): ReferralSystemRepository

    @Binds
    fun bindLocaleRepository(localeRepositoryImpl: LocaleRepositoryImpl): LocaleRepository
}
