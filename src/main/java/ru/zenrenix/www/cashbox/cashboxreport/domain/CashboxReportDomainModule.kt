/*
 * Binds CashboxReportModel as the CashboxReportInteractor implementation in the Hilt singleton
 * component.
 */
package ru.zenrenix.www.cashbox.cashboxreport.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface CashboxReportDomainModule {

    @Binds
    fun bindCashboxReportInteractor(balanceModel: CashboxReportModel): CashboxReportInteractor
}
