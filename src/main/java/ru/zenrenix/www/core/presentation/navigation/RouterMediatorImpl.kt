package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import ru.zenrenix.www.activepoll.domain.Poll
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.messagedialog.MessageDialogFragment
import ru.zenrenix.www.newsdetail.presentation.NewsDetailActivity
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivity
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivitySerializableScreen
import ru.zenrenix.www.ui.AuthorizationAct
import ru.zenrenix.www.ui.MainActivity

object RouterMediatorImpl : RouterMediator {

    override fun navigateToAuthActivity(context: Context) {
        context.startActivity(Intent(context, AuthorizationAct::class.java))
    }

    override fun navigateToMainActivity(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    override fun navigateToPreferencesMain(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.MAIN)
    }

    override fun navigateToPreferencesCommon(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.COMMON)
    }

    override fun navigateToPreferencesTmNavigator(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.TM_NAVIGATOR)
    }

    override fun navigateToMessageDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String?,
        message: String,
        positiveButton: String?,
        negativeButton: String?,
        neutralButton: String?,
        isNeutralButtonVisible: Boolean,
        isForceDialog: Boolean,
        data: String?
    ) {
        MessageDialogFragment.newInstance(
            requestCode,
            title,
            message,
            positiveButton,
            negativeButton,
            neutralButton,
            negativeButton != null,
            isNeutralButtonVisible,
            data,
            !isForceDialog
        ).show(fragmentManager, requestCode)
    }

    override fun openLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The screen of an active poll is not in the app's sources (only its data classes are), so
     * the poll is logged and not shown.
     */
    fun navigateToActivePoll(activity: Activity, poll: Poll) {
        LogUtils.information("Active poll ${poll.id} of type ${poll.pollTypeId} for ${activity.localClassName}")
    }

    override fun navigateToNewsDetail(context: Context, newsId: Long) {
        NewsDetailActivity.show(context, newsId)
    }

    // The templates and map screens are named here until their classes are in the build.
    override fun navigateToTemplateMessages(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent().setClassName(activity, "ru.zenrenix.www.templatemessages.presentation.TemplateMessagesActivity"))
    }

    override fun navigateToMap(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent().setClassName(activity, "ru.zenrenix.www.ui.MapActivity"))
    }
}
