package ru.zenrenix.www.core.data.network

/**
 * Base of the parsers of the server's packets.
 */
open class BaseNetwork
