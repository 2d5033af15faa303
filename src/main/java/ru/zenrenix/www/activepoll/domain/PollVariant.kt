package ru.zenrenix.www.activepoll.domain

/** One answer of a poll that the driver may pick. */
data class PollVariant(val id: Int, val name: String)
