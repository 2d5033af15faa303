package ru.zenrenix.www.core.data.network.order

import com.google.gson.Gson
import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.domain.repository.OrderSettingsRepository

/**
 * The order settings the server sends after the login (Network.Head.ORDER_SETTINGS): a JSON object
 * with the fields of OrderSettings, of which OrderSettingsResponse reads the client's connection.
 */
class OrderSettingsNetwork : OrderSettingsRepository {

    private val orderSettingsSubject = NetworkSubject<OrderSettings>()

    private val orderSettingsResponseSubject = NetworkSubject<OrderSettingsResponse>()

    override fun observeOrderSettings(): Observable<OrderSettings> = orderSettingsSubject.observeValue()

    override fun getOrderSettings(): OrderSettings? = orderSettingsSubject.observeOptional().blockingFirst().orElse(null)

    fun observeOrderSettingsResponse(): Observable<OrderSettingsResponse> = orderSettingsResponseSubject.observeValue()

    fun receiveOrderSettings(body: ByteArray) {
        val json = String(body, Charsets.UTF_8)
        orderSettingsSubject.onNext(Gson().fromJson(json, OrderSettings::class.java))
        orderSettingsResponseSubject.onNext(Gson().fromJson(json, OrderSettingsResponse::class.java))
    }
}
