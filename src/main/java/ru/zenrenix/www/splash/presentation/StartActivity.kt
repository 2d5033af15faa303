/*
 * Splash screen activity that works as the view for its presenter: it draws whatever the presenter
 * requests through SplashView methods and passes user and system events back. Runtime permission
 * and overlay-settings requests go through activity result launchers, and their callbacks report
 * to the presenter. Message dialogs are opened through the router with a request key, and the
 * fragment result listeners set up in onCreate under the same keys send the chosen button back.
 * Methods that navigate away or start the service then notify the presenter, and the companion
 * show starts the activity in a cleared task.
 */
package ru.zenrenix.www.splash.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.getDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.databinding.ActivitySplashBinding
import ru.zenrenix.www.messagedialog.MessageDialogResult
import ru.zenrenix.www.splash.domain.SplashOverlayPermissionContract

@AndroidEntryPoint(BaseActivity::class)
class StartActivity : Hilt_StartActivity<ActivitySplashBinding, SplashView, SplashPresenter>(), SplashView {
    /**
     * The launchers are registered as fields so they exist before the activity is started, because
     * registerForActivityResult throws if it is called once the lifecycle reaches STARTED.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> getPresenter().onRequestPermissionsResult(isGranted) }

    /**
     * The callback ignores the result and only tells the presenter that the user came back from
     * the settings screen.
     */
    private val permissionOverlayLauncher = registerForActivityResult(SplashOverlayPermissionContract()) {
        getPresenter().onAfterRouteToPermissionSettings()
    }

    /**
     * Unlike the regular launcher, this one passes the contract's result value on to the
     * presenter.
     */
    private val permissionMIUIOverlayLauncher = registerForActivityResult(SplashOverlayPermissionContract()) {
        getPresenter().onAfterRouteToMIUIPermissionSettings(it)
    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The explanation is built from two string resources separated by a blank line.
        val textPermissions = getBinding().textPermissions
        val builder = StringBuilder()
            .append(getString(R.string.s_need_spec_permission))
            .append("\n\n")
            .append(getString(R.string.s_need_write_storage))
        textPermissions.text = builder
        val buttonGetPermissions = getBinding().buttonGetPermissions
        // showPermissionsDialog disables this button, and renderPermissionsVisibility enables it
        // again.
        buttonGetPermissions.setThrottleClickListener { getPresenter().onGetPermissionsClick() }

        // Each key must match the request key passed to navigateToMessageDialog further down, or
        // the result is never received; a bundle with no dialog result is dropped without a
        // presenter call.
        supportFragmentManager.setFragmentResultListener(
            "SPLASH_UPDATE_APPLICATION",
            this
        ) { _: String, bundle: Bundle ->
            val dialogResult = bundle.getDialogResult("MESSAGE_DIALOG_RESULT")
            dialogResult?.let {
                getPresenter().onUpdateAppResult(it)
            }
        }
        // Only OK_RESULT counts as consent, so cancel or any other result reports false.
        supportFragmentManager.setFragmentResultListener(
            "SPLASH_OVERLAY_PERMISSION",
            this
        ) { _: String, bundle: Bundle ->
            val dialogResult = bundle.getDialogResult("MESSAGE_DIALOG_RESULT")
            dialogResult?.let {
                getPresenter().onOverlayDialogPermissionResult(it == MessageDialogResult.OK_RESULT)
            }
        }
        // As with the overlay dialog, any result other than OK_RESULT reports false to the
        // presenter.
        supportFragmentManager.setFragmentResultListener(
            "SPLASH_DATABASE_CRASHED",
            this
        ) { _: String, bundle: Bundle ->
            val dialogResult = bundle.getDialogResult("MESSAGE_DIALOG_RESULT")
            dialogResult?.let {
                getPresenter().onDropDatabaseClick(it == MessageDialogResult.OK_RESULT)
            }
        }
    }

    override fun onStart() {
        // Core gets this activity before super.onStart runs.
        Core.setStartActivity(this)
        super.onStart()
    }

    override fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun renderPermissionsVisibility(isVisible: Boolean) {
        getBinding().textPermissions.visibility = if (isVisible) View.VISIBLE else View.GONE
        getBinding().buttonGetPermissions.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The button is enabled on every render, which undoes the disable set in
        // showPermissionsDialog, even when both views are hidden.
        getBinding().buttonGetPermissions.isEnabled = true
    }

    /**
     * This is the only dialog here with a visible neutral button, so it can return three outcomes
     * to the SPLASH_UPDATE_APPLICATION listener.
     */
    override fun showUpdateVersionDialog() {
        getRouter().navigateToMessageDialog(
            supportFragmentManager,
            "SPLASH_UPDATE_APPLICATION",
            getString(R.string.attention),
            getString(R.string.s_need_update_application),
            getString(R.string.s_update),
            getString(R.string.s_dont_ask_again),
            getString(R.string.s_skip),
            isNeutralButtonVisible = true,
            isForceDialog = false
        )
    }

    override fun showPermissionsDialog() {
        // Disabling the button stops repeated taps from starting a second request while the system
        // prompt is open.
        getBinding().buttonGetPermissions.isEnabled = false
        permissionsLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun startServiceAndLaunch() {
        // Instead of navigating, this starts the Core service and then reports the main activity
        // as shown, using the same presenter call as showMainActivity.
        Core.startService()
        getPresenter().onShowMainActivity()
    }

    override fun showAuthorizationActivity() {
        getRouter().navigateToAuthActivity(this)
        getPresenter().onShowAuthActivity()
    }

    /**
     * When isMIUI is false the message is only the overlay text; when it is true a space and the
     * MIUI text are added.
     */
    override fun showConfirmOverlayDialogMsg(isMIUI: Boolean) {
        val message = StringBuilder().apply {
            append(getString(R.string.screen_overlay_turned_off))
            if (isMIUI) {
                append(" ")
                append(getString(R.string.muiui_popup_mode_turned_off))
            }
        }.toString()

        getRouter().navigateToMessageDialog(
            supportFragmentManager,
            "SPLASH_OVERLAY_PERMISSION",
            getString(R.string.attention),
            message,
            getString(R.string.btn_setting),
            getString(R.string.s_cancel),
            isForceDialog = false
        )
    }

    /**
     * Of the three dialogs, this is the only one that sets isForceDialog to true.
     */
    override fun showDropDatabaseDialog() {
        getRouter().navigateToMessageDialog(
            supportFragmentManager,
            "SPLASH_DATABASE_CRASHED",
            getString(R.string.attention),
            getString(R.string.s_need_drop_database),
            getString(R.string.proceed),
            getString(R.string.s_cancel),
            isForceDialog = true
        )
    }


    override fun routeToPermissionOverlaySettings() {
        // The regular route always launches the contract with RegularDevice, whatever the device
        // actually is.
        permissionOverlayLauncher.launch(DeviceTypeEnum.RegularDevice)
    }

    override fun routeToMIUIPermissionOverlaySettings(type: DeviceTypeEnum) {
        // If launch throws, no result arrives, so the presenter gets no
        // onAfterRouteToMIUIPermissionSettings call for this attempt.
        try {
            permissionMIUIOverlayLauncher.launch(type)
        } catch (e: Exception) {
            // launch failures are ignored
        }
    }

    override fun openPlayStore(playStoreUrl: String) {
        getRouter().openLink(this, playStoreUrl)
    }

    override fun finishActivity() {
        finish()
    }

    override fun showMainActivity() {
        // Navigation happens first, and only then is the presenter told.
        getRouter().navigateToMainActivity(this)
        getPresenter().onShowMainActivity()
    }

    override fun onResume() {
        super.onResume()
        // The presenter's onResume runs after super.onResume has finished.
        getPresenter().onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When an existing instance receives a new intent, the presenter gets it unchanged.
        getPresenter().onNewIntent(intent)
    }

    companion object {

        fun show(context: Context) {
            val intent = Intent(context, StartActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes the
            // task's existing activities so this one becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK

            context.startActivity(intent)
        }
    }
}
