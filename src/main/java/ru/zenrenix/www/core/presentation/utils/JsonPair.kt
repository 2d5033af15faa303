package ru.zenrenix.www.core.presentation.utils

/** A path split by extractFirstName: its first name and the rest of the path. */
data class JsonPair(val name: String, val path: String)
