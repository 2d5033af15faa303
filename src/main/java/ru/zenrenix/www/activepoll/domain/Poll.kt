package ru.zenrenix.www.activepoll.domain

/** A poll the dispatcher put to the driver: its id and the id of its [PollType]. */
data class Poll(val id: Int, val pollTypeId: Int)
