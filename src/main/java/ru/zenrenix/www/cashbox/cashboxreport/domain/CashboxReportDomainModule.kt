package ru.zenrenix.www.cashbox.cashboxreport.domain

import dagger.Binds
import dagger.Module

@Module
interface CashboxReportDomainModule {

    /**
     * Any injection of CashboxReportInteractor receives the CashboxReportModel instance.
     */
    @Binds
    fun bindCashboxReportInteractor(balanceModel: CashboxReportModel): CashboxReportInteractor
}
