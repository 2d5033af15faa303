package ru.zenrenix.www.core.presentation.utils

/**
 * lazy without synchronization, for values read on the main thread only.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
