package ru.zenrenix.www.splash.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import ru.zenrenix.www.splash.presentation.DeviceTypeEnum

/**
 * Opens the screen where the user allows the app to show over other apps: the system one, or
 * MIUI's permission editor. The result is true when that screen answered RESULT_OK.
 */
class SplashOverlayPermissionContract : ActivityResultContract<DeviceTypeEnum, Boolean>() {

    override fun createIntent(context: Context, input: DeviceTypeEnum): Intent {
        return when (input) {
            DeviceTypeEnum.RegularDevice ->
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
            DeviceTypeEnum.MIDeviceAfter8 -> miuiPermissionEditor(context)
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            DeviceTypeEnum.MIDeviceBefore8 -> miuiPermissionEditor(context)
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

    private fun miuiPermissionEditor(context: Context): Intent {
        return Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.packageName)
    }
}
