/*
 * A Hilt entry point installed in the singleton component. Code that Hilt does not construct, such
 * as FcmMessageWorker, can pull these bindings through EntryPointAccessors.fromApplication. The
 * worker reads the activity callbacks, notification delegate and sound provider from it.
 */
package ru.zenrenix.www.fcm.service

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.fcm.data.FcmRepository
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks

/**
 * Предоставляет модули для [FcmMessageWorker].
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FcmProvider {

    val fcmRepository: FcmRepository
    val activityLifecycleCallbacks: MyActivityLifecycleCallbacks

    val notificationDelegate: NotificationDelegate
    val soundEventProvider: SoundEventProvider
}
