package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.order.OrderSettings

/** The order settings of the driver logged in. */
interface OrderSettingsRepository {

    fun observeOrderSettings(): Observable<OrderSettings>

    fun getOrderSettings(): OrderSettings?
}
