/*
 * Declares a file-private string constant used as a preference key.
 */
package ru.zenrenix.www.preferences

private const val FREE_ORDER_SHOW_MESSAGE_PERIOD = "freeOrderShowMessagePeriod"
