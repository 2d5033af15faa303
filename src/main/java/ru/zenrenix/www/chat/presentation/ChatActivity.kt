package ru.zenrenix.www.chat.presentation

private const val CHAT_TEMPLATE_EXCEPTION = "CHAT_TEMPLATE_REQUEST_EXCEPTION"

private const val CHAT_MAP_EXCEPTION = "CHAT_MAP_REQUEST_EXCEPTION"

private const val DELETE_CHAT_MESSAGE_REQUEST_CODE = "DELETE_CHAT_MESSAGE_REQUEST_CODE"

/**
 * The stored key is "point", not "LOCATION"; match that when reading.
 */
private const val LOCATION = "point"
