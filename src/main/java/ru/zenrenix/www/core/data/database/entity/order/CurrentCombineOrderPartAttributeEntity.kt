package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The value of an attribute (attributeId) of a part of the current order (orderPartId). */
@Entity(tableName = "current_combined_order_part_attribute")
data class CurrentCombineOrderPartAttributeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val remoteId: Int,
    val attributeId: Long,
    @ColumnInfo(name = "order_part_id")
    val orderPartId: Long,
    val booleanValue: Boolean = false,
    val stringValue: String = "",
    val doubleValue: Double = 0.0
)
