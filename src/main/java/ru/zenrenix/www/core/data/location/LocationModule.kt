package ru.zenrenix.www.core.data.location

import com.google.android.gms.common.GoogleApiAvailability

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** An unqualified LocationSource is the primary (filtered) one, over the raw NoFilterLocationSource. */
@Module
@InstallIn(SingletonComponent::class)
interface LocationModule {

    @Binds
    fun bindPrimaryLocationSource(primaryLocationSource: PrimaryLocationSource): LocationSource

    companion object {
        @Provides
        fun provideGoogleApiAvailability(): GoogleApiAvailability = GoogleApiAvailability.getInstance()
    }
}

/** The primary LocationSource for classes Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocationSourceProvider {
    fun getPrimaryLocationSource(): LocationSource
}
