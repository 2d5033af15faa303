package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import ru.zenrenix.www.editdialog.EditDialogFragment
import ru.zenrenix.www.messagedialog.MessageDialogFragment
import ru.zenrenix.www.newsdetail.presentation.NewsDetailActivity
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivity
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivitySerializableScreen
import ru.zenrenix.www.templatemessages.presentation.TemplateMessagesActivity

object RouterMediatorImpl : RouterMediator {

    // AuthorizationAct and MainActivity are declared in the manifest; they are named here until
    // their classes are in the build.
    override fun navigateToAuthActivity(context: Context) {
        context.startActivity(Intent().setClassName(context, "ru.zenrenix.www.ui.AuthorizationAct"))
    }

    override fun navigateToMainActivity(context: Context) {
        context.startActivity(Intent().setClassName(context, "ru.zenrenix.www.ui.MainActivity"))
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

    override fun navigateToNewsDetail(context: Context, newsId: Long) {
        NewsDetailActivity.show(context, newsId)
    }

    // The map screen is named here until its class is in the build.
    override fun navigateToTemplateMessages(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        TemplateMessagesActivity.show(activity, launcher)
    }

    override fun navigateToMap(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent().setClassName(activity, "ru.zenrenix.www.ui.MapActivity"))
    }

    override fun navigateToEditDialog(
        fm: FragmentManager,
        requestCode: String,
        title: String,
        text: String?,
        id: String?,
        isGrow: Boolean
    ) {
        EditDialogFragment.newInstance(requestCode, title, text, id, isGrow, null).show(fm, requestCode)
    }
}
