/*
 * In the singleton component, a request for CashboxControlInteractor is served by
 * CashboxControlModel.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface CashboxControlDomainModule {

    @Binds
    fun bindCashboxControlInteractor(model: CashboxControlModel): CashboxControlInteractor
}
