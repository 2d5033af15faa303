package ru.zenrenix.www.core.presentation.extensions

import java.util.Optional

fun <T : Any> Optional<T>.getOrNull(): T? = orElse(null)
