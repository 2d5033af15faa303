/*
 * Makes Hilt inject the singleton UserSourceImpl wherever a UserSource is requested.
 */
package ru.zenrenix.www.core.data.usersource

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface UserSourceModule {

    @Binds
    fun bindUserSource(userSourceImpl: UserSourceImpl): UserSource
}
