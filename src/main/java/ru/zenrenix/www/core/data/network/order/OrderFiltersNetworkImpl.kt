/*
 * Parses two binary server messages into reactive state and sends the matching requests through
 * the injected Network. recvDistribAndFilters reads the distribution and order-filter collections,
 * their versions and their remote ids, then publishes them on the system list and version
 * subjects. receiveOrderFilters reads the plain order-filter settings into filtersSubject. Each
 * subject is a BehaviorSubject, so it replays its latest value to new subscribers and can also be
 * read synchronously. Parsing keeps a running byte index, and any exception thrown while parsing
 * is logged and swallowed.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionViewTypeEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFiltersEnum
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.utils.Utils

/**
 * Keeps no parsing state between calls: each receive method starts its index at 0, so every buffer
 * must begin at its own message header.
 */
class OrderFiltersNetworkImpl @Inject constructor(private val network: Network) : OrderFiltersNetwork {

    /**
     * Holds the latest list from receiveOrderFilters, sorted by CollectionResponse.comparator. It
     * has no value until the first such message, which is why both emptiness checks below treat
     * null as no filters.
     */
    private val filtersSubject = BehaviorSubject.create<List<CollectionResponse>>()
    /**
     * Set by recvDistribAndFilters on every message, whether or not collection data came with it.
     */
    private val orderSystemFiltersVersionSubject = BehaviorSubject.create<Int>()
    private val orderSystemDistrsVersionSubject = BehaviorSubject.create<Int>()
    /**
     * Hold the system filter and distribution lists. Each item carries the remote id read from the
     * message tail, or null when that tail was absent.
     */
    private val orderSystemFiltersSubject = BehaviorSubject.create<List<OrderFilterDistrListItem>>()
    private val orderSystemDistribSubject = BehaviorSubject.create<List<OrderFilterDistrListItem>>()
    /**
     * Replays the last list passed to sendOrderFilters; it is emitted only after the network send
     * call returns.
     */
    private val filterSendSubject = BehaviorSubject.create<List<OrderFilterDistrContentItemResponse>>()

    override val orderFilters: Observable<List<CollectionResponse>>
        get() = filtersSubject

    /**
     * Returns the subject itself rather than an Observable, so a caller can both observe versions
     * and push them.
     */
    override fun getSystemOrderFiltersVersion(): BehaviorSubject<Int> {
        return orderSystemFiltersVersionSubject
    }

    override fun getSystemOrderDistribVersion(): BehaviorSubject<Int> {
        return orderSystemDistrsVersionSubject
    }

    /**
     * Returns 0 until a version message has arrived; a server version of 0 reads the same.
     */
    override fun getFiltersVersionSync(): Int {
        return orderSystemFiltersVersionSubject.value ?: 0
    }

    override fun getDistribVersionSync(): Int {
        return orderSystemDistrsVersionSubject.value ?: 0
    }

    override fun getSystemOrderFilters(): BehaviorSubject<List<OrderFilterDistrListItem>> {
        return orderSystemFiltersSubject
    }

    override fun getSystemOrderDistribs(): BehaviorSubject<List<OrderFilterDistrListItem>> {
        return orderSystemDistribSubject
    }

    /**
     * Performs the same check as isSystemFiltersExists. It is false before any receiveOrderFilters
     * call and after one that carried no known filters.
     */
    override fun isFiltersEnabled(): Boolean {
        val filters = filtersSubject.value
        return !(filters == null || filters.isEmpty())
    }

    /**
     * Layout, with ints read 4 bytes at a time: enable byte (1 means collections follow),
     * distribution version, filter version, then, when enabled, the distribution block, the filter
     * block and two optional arrays of remote ids. Subjects are updated only after the whole
     * buffer is parsed, so a buffer that throws part way publishes nothing. For example, a 9-byte
     * buffer with enable 0 and versions 3 and 5 only emits 3 and 5 to the two version subjects.
     */
    override fun recvDistribAndFilters(inBuffer: ByteArray, size: Int) {
        try {
            var idx = 0

            val enable = inBuffer[idx++].toInt() == 1
            val distribOrdersParamsCollectionsVersion = Utils.ByteaToInt(inBuffer, idx)
            idx += 4
            val ordersFiltersCollectionsVersion = Utils.ByteaToInt(inBuffer, idx)
            idx += 4

            Logger.info(
                "baseContentValueResponse distribOrdersParamsCollectionsVersion == $distribOrdersParamsCollectionsVersion, " +
                        "ordersFiltersCollectionsVersion =$ordersFiltersCollectionsVersion "
            )

            //Если присланы данные коллекций
            if (enable) {
                // Each distribution entry is a name length, the name, 4 skipped bytes, a content
                // count and then that many content records.
                val distribCount = Utils.ByteaToInt(inBuffer, idx)
                idx += 4
                val listDistr = ArrayList<OrderFilterDistrListItem>()

                for (j in 0 until distribCount) {

                    val nameLen = Utils.ByteaToInt(inBuffer, idx)
                    idx += 4
                    val name = Utils.ByteaToString(inBuffer, idx, nameLen, network.charsetName)
                    idx += nameLen
                    //Пропуск 4 байт перед количеством
                    idx += 4
                    val count = Utils.ByteaToInt(inBuffer, idx)
                    idx += 4

                    // Built from the filledSystemDistribs template with id 0 and the distribution
                    // version. The content records below then set isUse and values on its entries.
                    val itemDistr = OrderFilterDistrListItem(
                        0,
                        0,
                        name,                            //name
                        false,               //enabled
                        CollectionType.SYSTEM,    //filterType
                        OrderFilterDistrListItem.filledSystemDistribs,  //items
                        "",        //selected
                        0,
                        distribOrdersParamsCollectionsVersion
                    )

                    Logger.info("baseContentValueResponse contentCount == $count")
                    // Each content record is a type int, a checked byte, a value length and the
                    // value string, which is 9 bytes plus the string.
                    for (i in 0 until count) {
                        val type = Utils.ByteaToInt(inBuffer, idx)
                        idx += 4
                        val is_checked = inBuffer[idx++].toInt() == 1
                        val len = Utils.ByteaToInt(inBuffer, idx)
                        idx += 4
                        val value = Utils.ByteaToString(inBuffer, idx, len, network.charsetName)
                        idx += len
                        Logger.info("baseContentValueResponse value == $value")
                        Logger.info("baseContentValueResponse type == $type")

                        // Splits on ';' and drops parts that are blank after trimming, so " 5;
                        // ;10;" gives [5, 10] and an empty value gives an empty list.
                        val values = ArrayList<String>()
                        for (string in value.split(";")) {
                            val t = string.trim()
                            if (t.length > 0) {
                                values.add(t)
                            }
                        }

                        // A type with no matching entry yields null and the record is skipped. Its
                        // bytes were already consumed, so the index stays aligned for the next
                        // record.
                        val contentItem = itemDistr.getContentItemByType(type)
                        Logger.info("baseContentValueResponse item == $contentItem")
                        Logger.info("baseContentValueResponse values == $values")

                        contentItem?.let {
                            it.isUse = is_checked

                            // Each value becomes a BaseContentValueResponse with true and an empty
                            // string, replacing the entry's earlier values.
                            val baseContentValueResponse = values.map { BaseContentValueResponse(it, true, "") }
                            Logger.info("baseContentValueResponse baseContentValueResponse == $baseContentValueResponse")

                            it.values = baseContentValueResponse
                        }
                    }
                    listDistr.add(itemDistr)
                }

                //Фильтры
                val filtersCount = Utils.ByteaToInt(inBuffer, idx)
                idx += 4

                val listFilters = ArrayList<OrderFilterDistrListItem>()
                for (j in 0 until filtersCount) {

                    // Unlike a distribution entry, a filter entry has no 4 skipped bytes between
                    // the name and the content count.
                    val nameLen = Utils.ByteaToInt(inBuffer, idx)
                    idx += 4
                    val name = Utils.ByteaToString(inBuffer, idx, nameLen, network.charsetName)
                    idx += nameLen

                    val count = Utils.ByteaToInt(inBuffer, idx)
                    idx += 4

                    // Uses the filledFilters template and the filter version instead of the
                    // distribution ones.
                    val f_item = OrderFilterDistrListItem(
                        0,
                        0,
                        name,                            //name
                        false,               //enabled
                        CollectionType.SYSTEM,    //filterType
                        OrderFilterDistrListItem.filledFilters,  //items
                        "",        //selected
                        0,
                        ordersFiltersCollectionsVersion
                    )

                    for (i in 0 until count) {
                        val type = Utils.ByteaToInt(inBuffer, idx)
                        idx += 4
                        val is_checked = inBuffer[idx++].toInt() == 1
                        val len = Utils.ByteaToInt(inBuffer, idx)
                        idx += 4
                        val value = Utils.ByteaToString(inBuffer, idx, len, network.charsetName)
                        idx += len

                        val values = ArrayList<String>()
                        for (string in value.split(";")) {
                            val t = string.trim()
                            if (t.length > 0) {
                                values.add(t)
                            }
                        }

                        // As in the distribution block, unknown types are skipped after their
                        // bytes have been read.
                        val contentItem = f_item.getContentItemByType(type)
                        contentItem?.let {
                            it.isUse = is_checked
                            val temp = values.map { BaseContentValueResponse(it, true, "") }
                            it.values = temp
                        }
                    }
                    listFilters.add(f_item)
                }

                //Фильтры для дистрибьюции
                val filtersSend = ArrayList<Int>()
                // The tail is read only if bytes remain after the filter block. When present, it
                // holds one int per distribution and then one per filter, read without further
                // length checks. A short tail throws and is caught below.
                if (idx < size) {
                    for (j in 0 until distribCount) {
                        filtersSend.add(Utils.ByteaToInt(inBuffer, idx))
                        idx += 4
                    }
                }

                //Фильтры для заказа
                val filtersOrderSend = ArrayList<Int>()
                if (idx < size) {
                    for (j in 0 until filtersCount) {
                        filtersOrderSend.add(Utils.ByteaToInt(inBuffer, idx))
                        idx += 4
                    }
                }

                // Rebuilds each item with a remoteId taken by position. With 3 distributions and
                // tail ints 7, 8 and 9, the remote ids are 7, 8 and 9; with no tail, getOrNull
                // gives null for each.
                val listSystemDistrs = listDistr
                    .mapIndexed { i, it ->
                        OrderFilterDistrListItem(
                            it.id,
                            it.listItemType,
                            it.name,
                            it.enabled,
                            it.filterType,
                            it.items,
                            it.selected,
                            it.userId,
                            it.version,
                            remoteId = filtersSend.getOrNull(i)
                        )
                    }
                orderSystemDistribSubject.onNext(listSystemDistrs)

                val listSystemFilters = listFilters
                    .mapIndexed { i, it ->
                        OrderFilterDistrListItem(
                            it.id,
                            it.listItemType,
                            it.name,
                            it.enabled,
                            it.filterType,
                            it.items,
                            it.selected,
                            it.userId,
                            it.version,
                            remoteId = filtersOrderSend.getOrNull(i)
                        )
                    }
                orderSystemFiltersSubject.onNext(listSystemFilters)
                // The versions are emitted after both lists, so a version observer that reads the
                // list subjects sees the lists parsed from the same message.
                orderSystemFiltersVersionSubject.onNext(ordersFiltersCollectionsVersion)
                orderSystemDistrsVersionSubject.onNext(distribOrdersParamsCollectionsVersion)
            } else {
                //Версии прислали в любом случае
                orderSystemDistrsVersionSubject.onNext(distribOrdersParamsCollectionsVersion)
                orderSystemFiltersVersionSubject.onNext(ordersFiltersCollectionsVersion)
            }
        } catch (e: Exception) {
            // Logs and drops the message; the subjects keep whatever they held before.
            Logger.info("recvDistribAndFilters failed to parse message of size $size: $e")
        }

    }

    override fun sendFilterDistribRequest() {
        network.sendDistribAndFilterCollection()
    }

    /**
     * A null list sends and emits nothing, and a null remoteId is sent as 0.
     */
    override fun sendOrderFilters(list: List<OrderFilterDistrContentItemResponse>?, remoteId: Int?) {
        if (list != null) {
            network.sendOrderFilters(list, remoteId ?: 0)
            filterSendSubject.onNext(list)
        }
    }

    override fun isSystemFiltersExists(): Boolean {
        val filters = filtersSubject.value
        return filters != null && filters.isNotEmpty()
    }

    override fun getFilterSendEvent(): BehaviorSubject<List<OrderFilterDistrContentItemResponse>> {
        return filterSendSubject
    }

    /**
     * Layout is a record count, then for each record a type int, a checked byte, a value length
     * and the value string. Only ORDER_DISTANCES records keep their values, split the same way as
     * above and reordered by Utils.sortDistance. Every other type gets an empty list.
     */
    override fun receiveOrderFilters(inBuffer: ByteArray) {
        try {
            var idx = 0
            val count = Utils.ByteaToInt(inBuffer, idx)
            idx += 4

            val list = ArrayList<CollectionResponse>()
            for (i in 0 until count) {
                val type = Utils.ByteaToInt(inBuffer, idx)
                idx += 4
                val is_checked = inBuffer[idx++].toInt() == 1
                val len = Utils.ByteaToInt(inBuffer, idx)
                idx += 4
                val value = Utils.ByteaToString(inBuffer, idx, len, network.charsetName)
                idx += len

                var values = ArrayList<String>()
                if (OrderFiltersEnum.fromInt(type) === OrderFiltersEnum.ORDER_DISTANCES) {
                    for (string in value.split(";")) {
                        val t = string.trim()
                        if (t.length > 0) {
                            values.add(t)
                        }
                    }

                    //сортировка значений дистанций
                    values = Utils.sortDistance(values)
                }

                // Records whose type OrderFiltersEnum does not know are dropped after their bytes
                // are consumed. The stored view type is the ordinal of the CollectionViewTypeEnum
                // derived from the filter type.
                if (OrderFiltersEnum.isKnown(type)) {
                    list.add(
                        CollectionResponse(
                            type,
                            is_checked,
                            CollectionViewTypeEnum.fromOrderFiltersType(type).ordinal,
                            values
                        )
                    )
                }
            }
            //Сортировка
            if (!list.isEmpty()) {
                // Both branches emit, so a message with no known records clears the previous
                // filters; the emptiness test only skips sorting.
                Collections.sort(list, CollectionResponse.comparator)
                filtersSubject.onNext(list)
            } else {
                filtersSubject.onNext(emptyList())
            }
        } catch (e: Exception) {
            // A short or malformed buffer is logged, and filtersSubject keeps its last list.
            Logger.info("receiveOrderFilters failed to parse message: $e")
        }

    }
}
