/*
 * Binds the file interfaces to their implementations in the app-wide Hilt SingletonComponent, so
 * whoever injects MediaStoreProvider or Base64FileProvider gets the Impl class.
 */
package ru.zenrenix.www.core.presentation.file

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface FileModule {

    @Binds
    fun bindMediaStoreProvider(mediaStoreProviderImpl: MediaStoreProviderImpl): MediaStoreProvider

    @Binds
    fun bindBase64FileProvider(base64FileProviderImpl: Base64FileProviderImpl): Base64FileProvider
}
