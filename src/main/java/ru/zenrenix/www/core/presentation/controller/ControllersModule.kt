package ru.zenrenix.www.core.presentation.controller

import dagger.Binds
import dagger.Module
import ru.zenrenix.www.core.presentation.controller.chat.ChatController
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.multibindings.IntoSet
import ru.zenrenix.www.core.presentation.controller.driverinfo.DriverInfoController

/**
 * The controllers the app's service hosts.
 */
@Module
@InstallIn(ServiceComponent::class)
interface ControllersModule {

    @Binds
    @IntoSet
    fun bindDriverInfoController(controller: DriverInfoController): BaseSimpleController

    @Binds
    @IntoSet
    fun bindChatController(controller: ChatController): BaseSimpleController
}
