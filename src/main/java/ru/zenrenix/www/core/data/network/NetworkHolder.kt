package ru.zenrenix.www.core.data.network

/**
 * A value received from the server, or none (value null) before it comes or after it is cleared.
 */
data class NetworkHolder<T>(val value: T? = null)
