/*
 * Room query result pairing an incoming client message with its ClientEntity, loaded where the
 * client's id equals the message's client_id column.
 */
package ru.zenrenix.www.core.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation
import ru.zenrenix.www.core.data.database.entity.ClientEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity

data class ClientIncomingMessageRelation(
    @Embedded
    val clientIncomingMessageEntity: ClientIncomingMessageEntity,
    @Relation(parentColumn = "client_id", entityColumn = "id")
    val client: ClientEntity
)
