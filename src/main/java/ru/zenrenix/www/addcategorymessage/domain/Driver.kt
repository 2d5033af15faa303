package ru.zenrenix.www.addcategorymessage.domain

/** A driver to write to, found by name. */
data class Driver(val id: Long, val name: String)
