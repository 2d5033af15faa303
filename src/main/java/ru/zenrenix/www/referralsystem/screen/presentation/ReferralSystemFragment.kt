/*
 * Shows the referral screen: the user's referral code, statistics on invited drivers and the
 * reward terms for the code owner and for the invited driver, and lets the user copy or share the
 * code. User actions leave through listeners set in onViewCreated: back navigation, the throttled
 * invite button to the presenter, and the copy icon to the clipboard. Data arrives through the
 * ReferralSystemView render methods, which only write into the binding. Each settings block builds
 * strings from its numbers, treats zero or negative values as absent, and hides rows whose string
 * ends up blank.
 */
package ru.zenrenix.www.referralsystem.screen.presentation

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.referralsystem.R
import ru.zenrenix.www.referralsystem.databinding.FragmentReferralSystemBinding
import ru.zenrenix.www.referralsystem.screen.domain.ReferralSystemState

@AndroidEntryPoint(BaseFragment::class)
class ReferralSystemFragment :
    Hilt_ReferralSystemFragment<FragmentReferralSystemBinding, ReferralSystemState, ReferralSystemParcelableState, ReferralSystemPresenter>(),
    ReferralSystemView {

    /**
     * Injected by Hilt before the view exists; it is read only for the app name in the share text.
     */
    @Inject
    lateinit var appPreference: AppPreference

    override var analyticConstant: String? = "on_referral_system_open"

    /**
     * Resolved on the first copy tap, when requireContext is valid; it may be null if the service
     * is unavailable, and then the copy does nothing.
     */
    private val clipboardManager: ClipboardManager? by unsafeLazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }

    override fun inflateBinding(container: ViewGroup?): FragmentReferralSystemBinding {
        // attachToParent is false, so the root is not added to the container here; it is returned
        // to the caller.
        return FragmentReferralSystemBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            mainActivityRouter.back()
        }

        // The throttled listener drops rapid repeat taps; the analytics event is sent after the
        // presenter is told of the click.
        binding.buttonInvite.setThrottleClickListener {
            presenter.onInviteClick()
            sendStatEvent(EventModel("on_referral_system_invite_click"))
        }

        binding.textInputReferralCode.setEndIconOnClickListener {
            // The current field text is both the label and the copied text, so the copy reflects
            // the last renderReferralCode value.
            val clipData =
                ClipData.newPlainText(binding.editTextReferralCode.text, binding.editTextReferralCode.text)
            clipboardManager?.setPrimaryClip(clipData)

            // Some vendors show no system notice on copy
            if (Build.MANUFACTURER.lowercase() == "xiaomi" || Build.MANUFACTURER.lowercase() == "huawei")
                Toast.makeText(context, getString(R.string.s_text_was_copied), Toast.LENGTH_SHORT).show()
        }
    }

    override fun renderReferralCode(referralCode: String) {
        binding.editTextReferralCode.setText(referralCode)
    }

    override fun renderButtonInvite(isEnabled: Boolean) {
        binding.buttonInvite.isEnabled = isEnabled
    }

    @SuppressLint("SetTextI18n")
    override fun renderReferralStatistics(referralStatistics: ReferralSystemStatistics, localeSettings: LocaleSettings) {
        // The statistics block is hidden when the count is zero or less.
        binding.layoutStatistics.isVisible = referralStatistics.invitedDriversCount > 0
        binding.textDriversInvited.text =
            getString(R.string.drivers_invited, referralStatistics.invitedDriversCount.toString())

        // Zero still formats, for example as "0.00 rub"; only a negative sum gives a blank string,
        // which hides textYouEarned. The %.2f format uses the default locale, so the decimal
        // separator may be a comma.
        val invitedDriverSum = if (referralStatistics.invitedDriversSum >= 0) {
            String.format("%.2f", referralStatistics.invitedDriversSum) + " ${localeSettings.currencyName}"
        } else ""

        binding.textYouEarned.isVisible = invitedDriverSum.isNotBlank()
        binding.textYouEarned.text = getString(R.string.you_earned, invitedDriverSum)
    }

    override fun renderReferralSettings(referralSettings: ReferralSystemSettings, localeSettings: LocaleSettings) {
        renderReferralCodeOwner(referralSettings, localeSettings)
        renderInvitedDriver(referralSettings, localeSettings)
    }

    /**
     * The code, the app name and the package name fill the resource's format arguments in that
     * order; the event is sent after the share UI is requested.
     */
    override fun showShareReferralCode(referralCode: String) {
        val text = getString(
            R.string.join_us_and_use_referral_code,
            referralCode,
            appPreference.resAppName,
            requireContext().packageName
        )
        mainActivityRouter.showShare(text)
        sendStatEvent(EventModel("on_share_open"))
    }

    @SuppressLint("SetTextI18n")
    private fun renderReferralCodeOwner(settings: ReferralSystemSettings, localeSettings: LocaleSettings) {
        // A non-positive value yields an empty part, which the builders below skip.
        val percentString = if (settings.driverPercent > 0) {
            String.format("%.1f", settings.driverPercent) + "%"
        } else ""
        val sumString = if (settings.driverSum > 0) {
            String.format("%.2f", settings.driverSum) + " ${localeSettings.currencyName}"
        } else ""
        val fromOrderString = if (settings.driverOrdersCount > 0) {
            " (${getString(R.string.period_format_to)} ${settings.driverOrdersCount} ${getString(R.string.s_orders).lowercase()})"
        } else ""

        // With percent 5, sum 100 and 10 orders this gives "5.0% + 100.00 rub (<period_format_to>
        // 10 <orders>)". The orders suffix is appended only when a percent or a sum exists.
        val rewardString = StringBuilder()
            .apply {
                if (percentString.isNotBlank()) append(percentString)
                if (sumString.isNotBlank()) {
                    if (percentString.isNotBlank()) append(" + ")
                    append(sumString)
                }
                if (percentString.isNotBlank() || sumString.isNotBlank()) {
                    if (fromOrderString.isNotBlank()) append(fromOrderString)
                }
            }
            .toString()

        val priorityString = if (settings.driverDynamicPriority > 0) {
            settings.driverDynamicPriority.toString()
        } else ""

        val timeString = if (settings.driverDynamicPriorityTime > 0) {
            settings.driverDynamicPriorityTime.toString() + " " + getString(R.string.s_min)
        } else ""

        // Priority 3 with time 15 gives "3 <at> 15 <min>" plus the same orders suffix. If the
        // priority is absent, the time and the orders are dropped too.
        val conditionString = StringBuilder()
            .apply {
                if (priorityString.isNotBlank()) {
                    append(priorityString)
                    if (timeString.isNotBlank()) append(" ${getString(R.string.at)} $timeString")
                    if (fromOrderString.isNotBlank()) append(fromOrderString)
                }
            }
            .toString()

        // The card shows when either part is non-blank; the reward rows and the priority rows each
        // follow only their own string.
        binding.layoutReferralOwner.root.isVisible = rewardString.isNotBlank() || conditionString.isNotBlank()
        binding.layoutReferralOwner.textRewardTitle.isVisible = rewardString.isNotBlank()
        binding.layoutReferralOwner.textRewardValue.isVisible = rewardString.isNotBlank()
        binding.layoutReferralOwner.textRewardValue.text = rewardString
        binding.layoutReferralOwner.textRewardCondition.isVisible = rewardString.isNotBlank()

        binding.layoutReferralOwner.textDynamicPriorityTitle.isVisible = conditionString.isNotBlank()
        binding.layoutReferralOwner.textDynamicPriorityValue.isVisible = conditionString.isNotBlank()
        binding.layoutReferralOwner.textDynamicPriorityValue.text = conditionString
    }

    @SuppressLint("SetTextI18n")
    private fun renderInvitedDriver(settings: ReferralSystemSettings, localeSettings: LocaleSettings) {
        val sumString = if (settings.invitedDriverSum > 0) {
            String.format("%.2f", settings.invitedDriverSum) + " ${localeSettings.currencyName}"
        } else ""

        val priorityString = if (settings.invitedDriverDynamicPriority > 0) {
            settings.invitedDriverDynamicPriority.toString()
        } else ""

        val timeString = if (settings.invitedDriverDynamicPriorityTime > 0) {
            settings.invitedDriverDynamicPriorityTime.toString() + " " + getString(R.string.s_min)
        } else ""

        val conditionString = StringBuilder()
            .apply {
                if (priorityString.isNotBlank()) {
                    append(priorityString)
                    if (timeString.isNotBlank()) append(" ${getString(R.string.at)} $timeString")
                }
            }
            .toString()

        binding.layoutInvitedDriver.root.isVisible = sumString.isNotBlank() || conditionString.isNotBlank()
        binding.layoutInvitedDriver.textRewardTitle.isVisible = sumString.isNotBlank()
        binding.layoutInvitedDriver.textRewardValue.isVisible = sumString.isNotBlank()
        binding.layoutInvitedDriver.textRewardValue.text = sumString
        binding.layoutInvitedDriver.textRewardCondition.isVisible = sumString.isNotBlank()

        binding.layoutInvitedDriver.textDynamicPriorityTitle.isVisible = conditionString.isNotBlank()
        binding.layoutInvitedDriver.textDynamicPriorityValue.isVisible = conditionString.isNotBlank()
        binding.layoutInvitedDriver.textDynamicPriorityValue.text = conditionString

        // Unlike the owner block, this block has an extra condition row that follows the priority
        // string.
        binding.layoutInvitedDriver.textDynamicPriorityCondition.isVisible = conditionString.isNotBlank()
    }
}
