package ru.zenrenix.www.core.presentation.context

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The plain Context that receivers and controllers take: the application's.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContextModule {

    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
