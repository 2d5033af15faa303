package ru.zenrenix.www.core.presentation.controller.templatemessage

import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessageResponse

/** new: the template comes from the server. */
fun TemplateMessageResponse.toTemplateMessageEntity(userId: Long, new: Boolean) =
    TemplateMessageEntity(text = text, isFromServer = new, userId = userId)
