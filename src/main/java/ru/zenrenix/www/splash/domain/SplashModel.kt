/*
 * Serves the splash presenter with device checks and splash state. It reads the storage
 * permission, the overlay ability, the database, the saved login and the connection. It keeps
 * appState, the storage permission and the overlay-asked flag in its SplashState through
 * updateState. Login results come from Core, and disconnects come from the network's status
 * subject and are delivered on the main thread.
 */
package ru.zenrenix.www.splash.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.network.authorization.CommonAuthorizationResult
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.splash.presentation.DeviceTypeEnum
import ru.zenrenix.www.splash.presentation.SplashStateEnum
import ru.zenrenix.www.utils.Utils

class SplashModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: Lazy<AppDatabase>,
    private val network: Network
) : BaseModel<SplashState>(SplashState()), SplashInteractor {

    /**
     * Xiaomi's MIUI keeps its own overlay switch; its settings screen changed with Android 8.
     */
    override val deviceType: DeviceTypeEnum
        get() = when {
            // Any maker other than Xiaomi, matched case-insensitively, is a regular device. A
            // Xiaomi phone on API 26 or newer is MIDeviceAfter8, and an older one is
            // MIDeviceBefore8.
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
        // Only WRITE_EXTERNAL_STORAGE is checked. The result is also written to the state, so the
        // presenter's render of the permission button follows it.
        val isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        updateState { copy(isStoragePermissionGranted = isGranted) }
        return isGranted
    }

    override fun canDrawOverlays(): Boolean {
        // Below API 23 this returns true without asking Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    override fun setOverlayAsked() {
        updateState { copy(isOverlayAsked = true) }
    }

    override fun dropDatabase() {
        // Deletes every database the context lists, not only AppDatabase's file.
        context.databaseList().forEach { context.deleteDatabase(it) }
    }

    override fun isDatabaseOpened(): Boolean = try {
        // Asking for the writable database forces Room to open the file, and to migrate it if
        // needed. Any exception thrown on the way counts as not opened.
        database.get().openHelper.writableDatabase
        true
    } catch (e: Exception) {
        false
    }

    override fun hasSavedLogin(): Boolean = Preferences.getLogin().isNotEmpty() && Preferences.getPassword().isNotEmpty()

    override fun isLoggedIn(): Boolean = network.isConnectionServer && Core.getSuccessAuth()

    override fun observeAuthorizationResult(): Observable<CommonAuthorizationResult> = Core.observeWrongAuthorization()

    /** The state the connection has at the subscription is skipped. */
    override fun observeDisconnect(): Observable<Unit> = network.connectStatusSubject
        .distinctUntilChanged()
        .skip(1)
        .filter { it == Enums.NetworkStateEnum.disconnected }
        .map { }
        .observeOn(AndroidSchedulers.mainThread())
}
