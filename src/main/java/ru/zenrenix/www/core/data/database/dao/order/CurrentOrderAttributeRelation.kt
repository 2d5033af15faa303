package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Embedded
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartAttributeEntity

/** An attribute of a part of the current order as its query reads it. */
data class CurrentOrderAttributeRelation(
    @Embedded
    val attribute: CurrentCombineOrderPartAttributeEntity
)
