/*
 * Room query result pairing an operator's message with its OperatorEntity, loaded where the
 * operator's id equals the message's operator_id column.
 */
package ru.zenrenix.www.core.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation
import ru.zenrenix.www.core.data.database.entity.OperatorEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity

data class OperatorIncomingMessageRelation(
    @Embedded
    val operatorIncomingMessageEntity: OperatorIncomingMessageEntity,
    @Relation(parentColumn = "operator_id", entityColumn = "id")
    val operator: OperatorEntity
)
