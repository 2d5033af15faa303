/*
 * Decodes crew-state messages from the server into observable state and sends crew-state requests
 * through Network. A states message yields a version number and a list of states. The version is
 * published separately from the list. A current-state message updates only the selected state id.
 * Each stream suppresses repeated equal values.
 */
package ru.zenrenix.www.core.data.network.crew

import io.reactivex.Observable
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateResponse
import ru.zenrenix.www.core.data.network.crewstate.CrewStatesResponse
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.utils.Utils
import javax.inject.Inject

class CrewStateNetworkImpl @Inject constructor(
    private val network: Network,
) : BaseNetwork(), CrewStateNetwork {

    /**
     * The version and the current state id both start at 0 until the server reports real values.
     */
    private val crewStateVersionSubject = NetworkSubject(0)
    private val currentCrewStateSubject = NetworkSubject(0)
    private val crewStatesSubject = NetworkSubject(CrewStatesResponse())

    override fun observeCrewStates(): Observable<CrewStatesResponse> {
        return crewStatesSubject.observeValue().distinctUntilChanged()
    }

    override fun observeCrewStatesVersion(): Observable<Int> {
        return crewStateVersionSubject.observeValue().distinctUntilChanged()
    }

    override fun observeCurrentCrewStateId(): Observable<Int> {
        return currentCrewStateSubject.observeValue().distinctUntilChanged()
    }

    override fun getCurrentCrewStateId(): Int {
        return currentCrewStateSubject.notNullValue
    }

    override fun requestCrewStates() {
        network.sendCrewStatesReq()
    }

    override fun sendCrewState(stateId: Int) {
        network.sendSetCrewState(stateId)
    }

    override fun receiveCrewStates(inBuffer: ByteArray) {
        // The message starts with a 4-byte version at offset 0 and a 4-byte record count at offset
        // 4, and the records follow from offset 8.
        val version = Utils.ByteaToInt(inBuffer, 0)

        val size = Utils.ByteaToInt(inBuffer, 4)

        // With zero records only the version is published, and the previously published list stays
        // as it was.
        if (size == 0) {
            crewStateVersionSubject.onNext(version)
            return
        }

        val states = mutableListOf<CrewStateResponse>()

        var destPos = 8
        // Each record is a 4-byte id, 1 system-state byte, a 4-byte name length, that many name
        // bytes and 1 flag byte, so it spans 10 + length bytes. A name of 5 bytes makes the record
        // 15 bytes long, so the next one starts at 8 + 15 = 23.
        for (i in 0 until size) {
            val stateId = Utils.ByteaToInt(inBuffer, destPos)
            destPos += 4

            val systemState = inBuffer[destPos]
            destPos += 1

            val stateNameLength = Utils.ByteaToInt(inBuffer, destPos)
            destPos += 4

            val stateName = Utils.ByteaToString(
                inBuffer,
                destPos,
                stateNameLength,
                network.getCharsetName(),
            )
            destPos += stateNameLength

            val allowCustomWorkType = inBuffer[destPos].toInt() == 1
            destPos += 1

            states.add(
                CrewStateResponse(
                    id = stateId,
                    name = stateName.trim(),
                    systemState = CrewSystemState.values()[systemState.toInt()],
                    allowCustomWorkType = allowCustomWorkType,
                )
            )
        }

        // The version is emitted before the list, so version observers learn of it first, and the
        // same version is also stored inside the list response.
        crewStateVersionSubject.onNext(version)
        crewStatesSubject.onNext(
            CrewStatesResponse(
                version = version,
                items = states,
            )
        )
    }

    override fun receiveCurrentCrewState(inBuffer: ByteArray) {
        val currentCrewStateId = Utils.ByteaToInt(inBuffer, 0)
        currentCrewStateSubject.onNext(currentCrewStateId)
    }
}
