/*
 * Holds chat settings for one part of a combined order, built from a stored order-part entity.
 */
package ru.zenrenix.www.chat.chatlist.data

import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity

/**
 * Настройки чата для отдельного плеча сцепки.
 */
private data class CombineOrderPartChatSettings(
    val orderPartId: Int,
    val driverCanChatWithClient: Boolean,
    val chatClientMaxReadMessageId: Int
) {
    companion object {
        /**
         * Maps the entity's remoteId to orderPartId; the other two values are copied under the
         * same names.
         */
        fun from(orderPartEntity: CurrentCombineOrderPartEntity) = with(orderPartEntity) {
            CombineOrderPartChatSettings(
                orderPartId = remoteId,
                driverCanChatWithClient = driverCanChatWithClient,
                chatClientMaxReadMessageId = chatClientMaxReadMessageId
            )
        }
    }
}
