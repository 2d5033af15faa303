/*
 * Merges filter content items saved locally as JSON with the collections the server returned.
 * makeContentList copies the entity into an OrderFilterDistrListItem and parses its selected
 * string with getSavedItems. It then walks the remote list and, for each collection, uses
 * getDistribByType to find the saved entry of the same type. In each merged item, id, type and
 * collection values come from the server, while the use flag and chosen values come from the local
 * save.
 */
package ru.zenrenix.www.orderfilters.controller

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionViewTypeEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Returns null for null or empty input, so callers can tell "nothing saved" apart from a saved
 * empty array. The TypeToken keeps the generic element type, so Gson builds
 * OrderFilterDistrContentItemResponse objects. Malformed JSON makes Gson throw, and nothing here
 * catches it.
 */
fun getSavedItems(items: String?): List<OrderFilterDistrContentItemResponse>? {
    return if (!items.isNullOrEmpty()) {
        val collectionType =
            object : TypeToken<List<OrderFilterDistrContentItemResponse>>() {}.type
        Gson().fromJson<List<OrderFilterDistrContentItemResponse>>(items, collectionType)
    } else null
}

/**
 * find returns the first match, so if the saved list has duplicate types only the earliest is
 * used; it returns null when no entry matches.
 */
fun getDistribByType(list: List<OrderFilterDistrContentItemResponse>, type: Int): OrderFilterDistrContentItemResponse? {
    return list.find { it.type == type }
}

/*
Возвращает обьединенный список collection из локального и серверного json и значений
*/
fun makeContentList(
    distribEntity: OrderFilterDistrEntity,
    remote: List<BaseListItem>
): List<OrderFilterDistrContentItemResponse> {
    val firstListItem = OrderFilterDistrListItem(
        id = distribEntity.id,
        name = distribEntity.name,
        enabled = distribEntity.enabled,
        filterType = distribEntity.filterType,
        selected = distribEntity.selected,
        userId = distribEntity.userId,
        version = distribEntity.version,
        remoteId = distribEntity.remoteId
    )

    val values = mutableListOf<OrderFilterDistrContentItemResponse>()
    val saved = getSavedItems(firstListItem.selected)
    // When nothing was saved, the result stays empty whatever the server sent.
    if (saved != null) {
        // к серверным значениям добавляем локальные
        // если какое то значение на сервере удалено нужно заменить его в локальных значениях
        remote.forEach {
            // Every remote item must be a CollectionResponse, otherwise this cast throws
            // ClassCastException.
            val collectionItem = it as CollectionResponse
            val savedItem: OrderFilterDistrContentItemResponse? = getDistribByType(saved, collectionItem.type)
            // If there is no saved entry of this type, use falls back to false and values stays
            // null. For example, remote type 3 with a saved type 3 entry where use=true yields
            // use=true plus the saved values.
            val item = OrderFilterDistrContentItemResponse(
                id = collectionItem.id,
                type = collectionItem.type,
                viewType = CollectionViewTypeEnum.fromOrderFiltersType(collectionItem.type).ordinal,
                use = savedItem?.use ?: false,
                collectionValues = collectionItem.values,
                values = savedItem?.values
            )
            values.add(item)
        }
    }
    return values
}
