/*
 * Hilt module in the singleton component that supplies WaybillRepositoryImpl wherever a
 * WaybillRepository is injected.
 */
package ru.zenrenix.www.waybill.core.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.core.domain.repository.WaybillRepository

@Module
@InstallIn(SingletonComponent::class)
interface WaybillDataModule {

    @Binds
    fun bindWaybillRepository(waybillRepositoryImpl: WaybillRepositoryImpl): WaybillRepository
}
