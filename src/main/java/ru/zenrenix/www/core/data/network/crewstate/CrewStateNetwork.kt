package ru.zenrenix.www.core.data.network.crewstate

import io.reactivex.Observable

/**
 * The crew's states as the server sends them: the list the driver picks from and the current one.
 */
interface CrewStateNetwork {

    fun observeCrewStates(): Observable<CrewStatesResponse>

    fun observeCrewStatesVersion(): Observable<Int>

    fun observeCurrentCrewStateId(): Observable<Int>

    fun getCurrentCrewStateId(): Int

    fun requestCrewStates()

    fun sendCrewState(stateId: Int)

    fun receiveCrewStates(inBuffer: ByteArray)

    fun receiveCurrentCrewState(inBuffer: ByteArray)
}
