/*
 * Builds driver block information by combining the network block flags with three authorization
 * streams: result code, text and comment. Each combined emission yields one DriverBlockInfo with
 * time, balance and missing-coordinate blocks, plus a crew-block message.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import io.reactivex.functions.Function4
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.domain.repository.DriverBlockRepository
import ru.zenrenix.www.core.domain.usecase.driverblock.DriverBlockInfo
import ru.zenrenix.www.core.presentation.extensions.getOrNull

class DriverBlockRepositoryImpl @Inject constructor(
    private val driverBlockNetwork: DriverBlockNetwork,
    private val authorizationNetwork: AuthorizationNetwork
) : DriverBlockRepository {

    /**
     * combineLatest emits nothing until all four sources have emitted once, then re-emits on any
     * change using each source's latest value.
     */
    override fun observeDriverBlockInfo(): Observable<DriverBlockInfo> =
        Observable.combineLatest(
            driverBlockNetwork.observeDriverBlock(),
            authorizationNetwork.observeAuthorizationResult(),
            authorizationNetwork.observeAuthorizationText(),
            authorizationNetwork.observeAuthorizationComment(),
            Function4 { driverBlock, authorization, authorizationText, authorizationComment ->
                val blockedByTime = driverBlock.blockedByTime
                val blockedByTimeReason = driverBlock.blockedComment
                val blockedByBalance = driverBlock.blockByBalance
                val blockedByNoCoords = driverBlock.blockByNoCoords
                // Any nonzero authorization result counts as blocked for the message.
                val isCrewBlocked = authorization != 0
                // Text, newline, comment; absent parts become empty strings. Unblocked results
                // give an empty message.
                val noCrewMessage = buildString {
                    if (isCrewBlocked) {
                        append(authorizationText.getOrNull().orEmpty())
                        append("\n")
                        append(authorizationComment.getOrNull().orEmpty())
                    }
                }

                // The flag passed here is true only for result 3, unlike the message. Trimming
                // drops the separator: text "A" with no comment gives "A".
                DriverBlockInfo(
                    blockedByTime,
                    blockedByTimeReason,
                    blockedByNoCoords,
                    blockedByBalance,
                    authorization == 3,
                    noCrewMessage.trim()
                )
            }
        )
}
