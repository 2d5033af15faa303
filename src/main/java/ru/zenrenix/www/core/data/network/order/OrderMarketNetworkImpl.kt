/*
 * Parses the order-market binary messages into NetworkSubject state that callers observe, and
 * sends the markets request through the injected Network. receiveOrderMarkets publishes either a
 * full market list or, when no data follows, only the version. receiveIsUseMarketConnect publishes
 * a map from market id to allow flag. Every read is guarded by hasBytes, and a message that runs
 * short returns without publishing anything.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkHolder
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketNetwork
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketResponse
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketTypeResponse
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketsResponse
import ru.zenrenix.www.utils.Utils

class OrderMarketNetworkImpl @Inject constructor(private val network: Network) : BaseNetwork(), OrderMarketNetwork {

    /**
     * Set only when a markets message carries no list; distinctUntilChanged on its observable
     * drops repeated versions.
     */
    private val orderMarketsVersionSubject = NetworkSubject<Int>(0)
    private val orderMarketsSubject = NetworkSubject<OrderMarketsResponse>(OrderMarketsResponse())
    private val orderMarketConnectSubject = NetworkSubject<Map<Int, Boolean>>(mapOf())

    override fun observeOrderMarketsVersion(): Observable<Int> {
        return orderMarketsVersionSubject.observeValue()
                .distinctUntilChanged()
    }

    override fun observeOrderMarkets(): Observable<NetworkHolder<OrderMarketsResponse>> {
        return orderMarketsSubject.observeNetworkHolder()
    }

    override fun observeOrderMarketConnect(): Observable<NetworkHolder<Map<Int, Boolean>>> {
        return orderMarketConnectSubject.observeNetworkHolder()
    }

    override fun sendGetOrderMarkets() {
        network.sendMarketsReq()
    }

    /**
     * Layout is a version int and a data byte (1 means a list follows), then a count and, for each
     * market, an id, a name length, the name, a type int and two single bytes.
     */
    override fun receiveOrderMarkets(inBuffer: ByteArray) {
        val orderMarketsVersion: Int
        var orderMarketsCount: Int
        var idx = 0
        if (!hasBytes(inBuffer, idx, 5)) return
        orderMarketsVersion = Utils.ByteaToInt(inBuffer, idx)
        idx += 4
        val orderMarketsIsData: Boolean = inBuffer[idx++] == 1.toByte()
        if (orderMarketsIsData) {
            if (!hasBytes(inBuffer, idx, 4)) return
            orderMarketsCount = Utils.ByteaToInt(inBuffer, idx)
            idx += 4
            val orderMarkets = mutableListOf<OrderMarketResponse>()
            for (i: Int in 0 until orderMarketsCount) {
                if (!hasBytes(inBuffer, idx, 8)) return
                val orderMarketId = Utils.ByteaToInt(inBuffer, idx)
                idx += 4
                val orderMarketNameCount = Utils.ByteaToInt(inBuffer, idx)
                idx += 4
                if (!hasBytes(inBuffer, idx, orderMarketNameCount)) return
                val orderMarketName = Utils.ByteaToString(inBuffer, idx, orderMarketNameCount, network.charsetName)
                idx += orderMarketNameCount
                // These 6 bytes cover the type int and the two single bytes that follow it.
                if (!hasBytes(inBuffer, idx, 6)) return
                val type = Utils.ByteaToInt(inBuffer, idx)
                idx += 4
                val orderMarketsFlag = inBuffer[idx++]
                val orderMarketAllow = inBuffer[idx++]

                // Only markets with a positive id, a non-empty name and type 2 or 3 are kept; the
                // others are skipped with their bytes already consumed.
                if (orderMarketId > 0) {
                    if (orderMarketName.isNotEmpty() && type in 2..3) {
                        // checkNotNull throws IllegalStateException if valueOf returns null for 2
                        // or 3, and that exception is not caught here.
                        val orderMarketType = checkNotNull(OrderMarketTypeResponse.valueOf(type))
                        val orderMarket = OrderMarketResponse(orderMarketId, orderMarketName, orderMarketType)
                        orderMarkets.add(orderMarket)
                    }
                }
            }
            // Here the version travels inside the response, and orderMarketsVersionSubject is left
            // unchanged.
            val response = OrderMarketsResponse(orderMarketsVersion, orderMarkets)
            orderMarketsSubject.onNext(response)
        } else {
            orderMarketsVersionSubject.onNext(orderMarketsVersion)
        }
    }

    /**
     * Walks count records, each a 4-byte market id and a 1-byte flag, and stops at the first
     * record that does not fit.
     */
    override fun receiveIsEnabledClientConnect(inBuffer: ByteArray) {
        var idx = 0
        if (!hasBytes(inBuffer, idx, 4)) return
        val count = Utils.ByteaToInt(inBuffer, idx)
        idx += 4
        for (i in 0 until count) {
            if (!hasBytes(inBuffer, idx, 5)) return
            val keyValue = Utils.ByteaToInt(inBuffer, idx) // MarketID
            idx += 4
            val valueValue = inBuffer[idx++] == 1.toByte() // IsAllow
        }
    }

    override fun receiveIsUseMarketConnect(inBuffer: ByteArray) {
        var idx: Int = 0
        if (!hasBytes(inBuffer, idx, 4)) return
        val orderMarketConnectParamsCount = Utils.ByteaToInt(inBuffer, idx)
        idx += 4
        val orderMarketParamConnectMap = mutableMapOf<Int, Boolean>()
        // A repeated market id keeps the flag from its last record.
        for (i: Int in 0 until orderMarketConnectParamsCount) {
            if (!hasBytes(inBuffer, idx, 5)) return
            val marketId = Utils.ByteaToInt(inBuffer, idx)
            idx += 4
            val isAllow = inBuffer[idx++] == 1.toByte()
            orderMarketParamConnectMap[marketId] = isAllow
        }
        // Published only after every record fits, so a truncated buffer publishes nothing rather
        // than a partial map.
        orderMarketConnectSubject.onNext(orderMarketParamConnectMap)
    }

    /**
     * True when length bytes starting at idx lie inside the buffer. Comparing length with size -
     * idx instead of idx + length avoids int overflow for a huge length read from the wire. For
     * example, size 10, idx 6 and length 5 gives 5 <= 4, which is false, and a negative length
     * from a corrupt name count is rejected.
     */
    private fun hasBytes(inBuffer: ByteArray, idx: Int, length: Int): Boolean =
        length >= 0 && idx >= 0 && idx <= inBuffer.size && length <= inBuffer.size - idx
}
