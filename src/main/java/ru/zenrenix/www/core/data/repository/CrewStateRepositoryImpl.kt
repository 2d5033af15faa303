/*
 * Provides the current crew state by joining the network's current state id with the database
 * record for that id. Both the stream and the one-shot getter fall back to a default CrewState().
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.domain.repository.CrewStateRepository
import ru.zenrenix.www.core.domain.usecase.crewstate.CrewState
import ru.zenrenix.www.core.presentation.extensions.getOrNull

class CrewStateRepositoryImpl @Inject constructor(
    private val crewStateNetwork: CrewStateNetwork,
    private val crewStateDao: CrewStateDao
) : CrewStateRepository {

    /**
     * switchMap drops the previous database subscription whenever the current id changes, so only
     * the latest id's record is observed.
     */
    override fun observeCrewState(): Observable<CrewState> =
        crewStateNetwork.observeCurrentCrewStateId()
            .switchMap(crewStateDao::observeCrewState)
            .map {
                // An absent record maps to CrewState() rather than ending the stream.
                it
                    .getOrNull()
                    ?.toCrewState()
                    ?: CrewState()
            }

    /**
     * Synchronous snapshot reading the id and record once.
     */
    override fun getCrewState(): CrewState =
        crewStateDao
            .getCrewState(crewStateNetwork.getCurrentCrewStateId())
            ?.toCrewState() ?: CrewState()
}
