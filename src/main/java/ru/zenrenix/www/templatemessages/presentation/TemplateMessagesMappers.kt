/*
 * Maps a domain template to a list item, throwing IllegalArgumentException if its id is null.
 */
package ru.zenrenix.www.templatemessages.presentation

import ru.zenrenix.www.templatemessages.domain.TemplateMessage
import ru.zenrenix.www.templatemessages.presentation.adapter.TemplateMessageItem

fun TemplateMessage.toTemplateMessageItem() = TemplateMessageItem(
    id = requireNotNull(id),
    text = text,
    isFromServer = isFromServer,
)
