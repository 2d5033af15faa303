package ru.zenrenix.www.Storage.DriverMessage

/** The sender of a new chat message: kind code (SenderKind.number), name and, for a client, the order. */
data class NewChatMessage(
    val senderKind: Int,
    val senderName: String?,
    val orderId: Int
)
