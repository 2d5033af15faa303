/*
 * Starts the app's activities and shows its dialogs, each method a single call with no state kept
 * between calls, so the object can be shared app-wide. Activity screens start from the given
 * Context or through the target's own show helper. Dialogs are DialogFragments shown on the
 * caller's FragmentManager with requestCode as their tag. Screens that return a result take the
 * caller's ActivityResultLauncher, so the caller registers it beforehand and reads the result
 * itself.
 */
package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import ru.zenrenix.www.activepoll.domain.Poll
import ru.zenrenix.www.activepoll.presentation.ActivePollActivity
import ru.zenrenix.www.R
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity
import ru.zenrenix.www.chat.presentation.showDriverChat
import ru.zenrenix.www.chat.presentation.showDriversChat
import ru.zenrenix.www.chat.presentation.showOperatorsChat
import ru.zenrenix.www.editdialog.EditDialogFragment
import ru.zenrenix.www.messagedialog.MessageDialogFragment
import ru.zenrenix.www.newsdetail.presentation.NewsDetailActivity
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivity
import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivitySerializableScreen
import ru.zenrenix.www.ui.AuthorizationAct
import ru.zenrenix.www.ui.MainActivity
import ru.zenrenix.www.ui.MapActivity
import ru.zenrenix.www.templatemessages.presentation.TemplateMessagesActivity

object RouterMediatorImpl : RouterMediator {

    override fun navigateToAuthActivity(context: Context) {
        context.startActivity(Intent(context, AuthorizationAct::class.java))
    }

    override fun navigateToMainActivity(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Not part of RouterMediator, so callers reach this, navigateToAboutApplication,
     * navigateToFeedBack and navigateToActivePoll through RouterMediatorImpl directly.
     */
    fun navigateToCarAttributes(activity: Activity) {
        CarAttributesActivity.show(activity)
    }

    /** The app's name and version. */
    fun navigateToAboutApplication(context: Context) {
        // The version is the installed package's versionName; the OK button has no listener and
        // only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(R.string.app_name)
            .setMessage(context.getString(R.string.s_about_version,
                context.packageManager.getPackageInfo(context.packageName, 0).versionName))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A message to the taxi park, its text from feedback_message, by the app the driver picks. */
    fun navigateToFeedBack(context: Context) {
        // Plain text sent through a chooser titled with menu_feedback, so the driver picks the
        // sending app each time.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.feedback_message))
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_feedback)))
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
        // Two arguments are derived: the negative-button flag is negativeButton != null and the
        // last flag is the opposite of isForceDialog, so negativeButton = null with isForceDialog
        // = true passes false and false. The requestCode doubles as the fragment tag.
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

    fun navigateToActivePoll(activity: Activity, poll: Poll) {
        ActivePollActivity.show(activity, poll)
    }

    override fun navigateToNewsDetail(context: Context, newsId: Long) {
        NewsDetailActivity.show(context, newsId)
    }

    /**
     * These chat methods forward straight to the helpers of the chat presentation package.
     */
    override fun navigateToChatOperators(context: Context) = showOperatorsChat(context)

    override fun navigateToChatDrivers(context: Context) = showDriversChat(context)

    override fun navigateToChatDriver(context: Context, driverId: Long, driverName: String) =
        showDriverChat(context, driverId, driverName)

    override fun navigateToTemplateMessages(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        TemplateMessagesActivity.show(activity, launcher)
    }

    override fun navigateToMap(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        MapActivity.show(activity, launcher)
    }

    override fun navigateToEditDialog(
        fm: FragmentManager,
        requestCode: String,
        title: String,
        text: String?,
        id: String?,
        isGrow: Boolean
    ) {
        // The last argument is always null here; requestCode is both the result key and the
        // fragment tag, so findFragmentByTag(requestCode) finds the open dialog.
        EditDialogFragment.newInstance(requestCode, title, text, id, isGrow, null).show(fm, requestCode)
    }
}
