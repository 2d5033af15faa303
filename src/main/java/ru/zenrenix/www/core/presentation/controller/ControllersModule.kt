/*
 * Gathers the controllers into one Set<BaseSimpleController> that Hilt builds in the service
 * component, for the service to inject as a whole. Adding a controller takes a new @Binds @IntoSet
 * method here, and its class needs an @Inject constructor.
 */
package ru.zenrenix.www.core.presentation.controller

import dagger.Binds
import dagger.Module
import ru.zenrenix.www.core.presentation.controller.chat.ChatController
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.multibindings.IntoSet
import ru.zenrenix.www.core.presentation.controller.driverinfo.DriverInfoController
import ru.zenrenix.www.core.presentation.controller.news.NewsController
import ru.zenrenix.www.core.presentation.controller.templatemessage.TemplateMessagesController
import ru.zenrenix.www.core.presentation.controller.location.LocationController
import ru.zenrenix.www.core.presentation.controller.sound.SoundController
import ru.zenrenix.www.core.presentation.controller.referralsystem.ReferralSystemController
import ru.zenrenix.www.waybill.controller.WaybillController
import ru.zenrenix.www.taximeter.controller.TaximeterController

/**
 * The controllers the app's service hosts.
 */
@Module
@InstallIn(ServiceComponent::class)
interface ControllersModule {

    /**
     * These bindings carry no scope. Each injected set therefore gets its own controller
     * instances, unless the controller class itself carries a scope.
     */
    @Binds
    @IntoSet
    fun bindDriverInfoController(controller: DriverInfoController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindChatController(controller: ChatController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindNewsController(controller: NewsController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindTemplateMessagesController(controller: TemplateMessagesController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindLocationController(controller: LocationController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindSoundController(controller: SoundController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindWaybillController(controller: WaybillController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindReferralSystemController(controller: ReferralSystemController): BaseSimpleController

    /**
     * TaximeterController and WaybillController live in other packages; they can join the same set
     * only because they extend BaseSimpleController.
     */
    @Binds
    @IntoSet
    fun bindTaximeterController(controller: TaximeterController): BaseSimpleController
}
