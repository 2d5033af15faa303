/*
 * Room query result pairing an outgoing driver message with its DriverEntity, loaded where the
 * driver's id equals the message's driver_id column.
 */
package ru.zenrenix.www.core.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation
import ru.zenrenix.www.core.data.database.entity.DriverEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity

data class DriverOutComingMessageRelation(
    @Embedded
    val driverOutComingMessageEntity: DriverOutComingMessageEntity,
    @Relation(parentColumn = "driver_id", entityColumn = "id")
    val driver: DriverEntity
)
