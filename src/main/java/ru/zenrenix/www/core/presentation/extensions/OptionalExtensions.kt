package ru.zenrenix.www.core.presentation.extensions

import java.util.Optional

/** The value, or null when empty. */
fun <T> Optional<T>.getOrNull(): T? = orElse(null)
