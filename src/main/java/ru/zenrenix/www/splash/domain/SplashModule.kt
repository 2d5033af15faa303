/*
 * Lets Hilt inject SplashModel wherever the activity component asks for a SplashInteractor.
 */
package ru.zenrenix.www.splash.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface SplashModule {

    @Binds
    fun bindSplashInteractor(splashModel: SplashModel): SplashInteractor
}
