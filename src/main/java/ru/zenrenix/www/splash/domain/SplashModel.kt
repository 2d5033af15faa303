package ru.zenrenix.www.splash.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.splash.presentation.DeviceTypeEnum
import ru.zenrenix.www.splash.presentation.SplashStateEnum
import ru.zenrenix.www.utils.Utils

class SplashModel @Inject constructor(
    @ApplicationContext private val context: Context
) : BaseModel<SplashState>(SplashState()), SplashInteractor {

    /**
     * Xiaomi's MIUI keeps its own overlay switch; its settings screen changed with Android 8.
     */
    override val deviceType: DeviceTypeEnum
        get() = when {
            !Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) -> DeviceTypeEnum.RegularDevice
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> DeviceTypeEnum.MIDeviceAfter8
            else -> DeviceTypeEnum.MIDeviceBefore8
        }

    override val playStoreUrl: String
        get() = Utils.getMarketUrl(context)

    override fun setAppState(appState: SplashStateEnum) {
        updateState { copy(appState = appState) }
    }

    override fun checkStoragePermission(): Boolean {
        val isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        updateState { copy(isStoragePermissionGranted = isGranted) }
        return isGranted
    }

    override fun canDrawOverlays(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    override fun setOverlayAsked() {
        updateState { copy(isOverlayAsked = true) }
    }

    override fun dropDatabase() {
        context.databaseList().forEach { context.deleteDatabase(it) }
    }
}
