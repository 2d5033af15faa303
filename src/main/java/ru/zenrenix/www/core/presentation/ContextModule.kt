package ru.zenrenix.www.core.presentation

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The plain Context that controllers and receivers take: the application's.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContextModule {

    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
