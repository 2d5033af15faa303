package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

/**
 * Opens the app's screens and dialogs.
 */
interface RouterMediator {

    fun navigateToAuthActivity(context: Context)

    fun navigateToMainActivity(context: Context)

    fun navigateToPreferencesMain(context: Context)

    fun navigateToPreferencesCommon(context: Context)

    fun navigateToPreferencesTmNavigator(context: Context)

    /**
     * Shows MessageDialogFragment; its result comes back under requestCode. Without a negative
     * button text only the positive button shows; a force dialog can't be cancelled.
     */
    fun navigateToMessageDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String? = null,
        message: String,
        positiveButton: String? = null,
        negativeButton: String? = null,
        neutralButton: String? = null,
        isNeutralButtonVisible: Boolean = false,
        isForceDialog: Boolean = false,
        data: String? = null
    )

    fun openLink(context: Context, url: String)

    fun navigateToNewsDetail(context: Context, newsId: Long)

    fun navigateToChatOperators(context: Context)

    fun navigateToChatDrivers(context: Context)

    fun navigateToChatDriver(context: Context, driverId: Long, driverName: String)

    /** The templates screen; the template picked comes back under "TEMPLATE". */
    fun navigateToTemplateMessages(activity: Activity, launcher: ActivityResultLauncher<Intent>)

    /** The map screen; the point picked comes back under "point". */
    fun navigateToMap(activity: Activity, launcher: ActivityResultLauncher<Intent>)

    /** EditDialogFragment; its text comes back under requestCode, with id as its data. */
    fun navigateToEditDialog(
        fm: FragmentManager,
        requestCode: String,
        title: String,
        text: String? = null,
        id: String? = null,
        isGrow: Boolean = false
    )
}
