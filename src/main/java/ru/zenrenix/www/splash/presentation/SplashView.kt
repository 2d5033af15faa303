/*
 * Lists the splash screen's commands for its presenter. Orientation and the permission button's
 * visibility use AddToEndSingle, so a re-attached view gets their latest values again. Every
 * dialog, route, store link, service start and finish is OneExecution and is not repeated on
 * re-attach.
 */
package ru.zenrenix.www.splash.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.splash.domain.SplashState

interface SplashView : BaseView<SplashState> {

    @AddToEndSingle
    fun setPortraitOrientation()

    @AddToEndSingle
    fun renderPermissionsVisibility(isVisible: Boolean)

    @OneExecution
    fun showPermissionsDialog()

    @OneExecution
    fun showConfirmOverlayDialogMsg(isMIUI: Boolean)

    @OneExecution
    fun routeToPermissionOverlaySettings()

    @OneExecution
    fun routeToMIUIPermissionOverlaySettings(type: DeviceTypeEnum)

    @OneExecution
    fun showUpdateVersionDialog()

    @OneExecution
    fun openPlayStore(playStoreUrl: String)

    @OneExecution
    fun showDropDatabaseDialog()

    @OneExecution
    fun showAuthorizationActivity()

    @OneExecution
    fun showMainActivity()

    @OneExecution
    fun startServiceAndLaunch()

    @OneExecution
    fun finishActivity()
}
