/*
 * Gives the fcm message screen a BaseModel seeded with the single FcmMessageState object and binds
 * it as FcmMessageInteractor for each activity component.
 */
package ru.zenrenix.www.fcmmessage.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel

class FcmMessageModel @Inject constructor() : BaseModel<FcmMessageState>(FcmMessageState), FcmMessageInteractor

@Module
@InstallIn(ActivityComponent::class)
interface FcmMessageModule {

    @Binds
    fun bindFcmMessageInteractor(fcmMessageModel: FcmMessageModel): FcmMessageInteractor
}
