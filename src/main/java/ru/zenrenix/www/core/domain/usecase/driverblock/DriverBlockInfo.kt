package ru.zenrenix.www.core.domain.usecase.driverblock

import java.time.LocalDateTime

/** Everything that keeps the driver from working, and the server's words on the crew's block. */
data class DriverBlockInfo(
    val blockedByTime: LocalDateTime,
    val blockedByTimeReason: String,
    val blockedByNoCoords: Boolean,
    val blockedByBalance: Boolean,
    val isCrewNotFound: Boolean,
    val noCrewMessage: String
)
