/*
 * Hands out RouterMediatorImpl, a stateless Kotlin object, so every RouterMediator injection
 * shares that one instance.
 */
package ru.zenrenix.www.core.presentation.navigation

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NavigationModule {

    @Provides
    fun provideRouterMediator(): RouterMediator = RouterMediatorImpl
}
