package ru.zenrenix.www.core.data.network.templatemessage

/** A template message of the server. */
data class TemplateMessageResponse(
    val text: String
)

/** The version of the server's template messages. */
data class TemplateMessagesVersionResponse(
    val version: Int
)

/** The server's template messages and their version. */
data class TemplateMessagesResponse(
    val version: Int,
    val list: List<TemplateMessageResponse>
)
