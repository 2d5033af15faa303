/*
 * Lists what the referral screen can draw and do for its presenter. The four render calls use
 * AddToEndSingle, so a re-attached view gets the latest call of each one again. The share request
 * is OneExecution: it runs once and is not replayed when the view is recreated, so the share does
 * not reopen by itself.
 */
package ru.zenrenix.www.referralsystem.screen.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.referralsystem.screen.domain.ReferralSystemState

interface ReferralSystemView : BaseView<ReferralSystemState> {

    @AddToEndSingle
    fun renderReferralCode(referralCode: String)

    @AddToEndSingle
    fun renderButtonInvite(isEnabled: Boolean)

    @AddToEndSingle
    fun renderReferralStatistics(referralStatistics: ReferralSystemStatistics, localeSettings: LocaleSettings)

    @AddToEndSingle
    fun renderReferralSettings(referralSettings: ReferralSystemSettings, localeSettings: LocaleSettings)

    @OneExecution
    fun showShareReferralCode(referralCode: String)
}
