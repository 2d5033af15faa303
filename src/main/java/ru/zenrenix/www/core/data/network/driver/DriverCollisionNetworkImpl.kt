/*
 * Handles the server reporting a duplicate login for this driver. The method drops the connection,
 * wipes the stored password and auth token, marks the duplicate in preferences, resets the
 * candidate's authorization and then announces the event. A separate call clears the announcement.
 */
package ru.zenrenix.www.core.data.network.driver

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import java.util.Optional
import javax.inject.Inject

internal class DriverCollisionNetworkImpl @Inject constructor(
    private val network: Network,
    private val appPreference: AppPreference,
    private val candidateNetwork: CandidateNetwork,
) : BaseNetwork(), DriverCollisionNetwork {

    /**
     * An empty Optional means no duplicate has been reported. Being a BehaviorSubject, it replays
     * the latest state to new subscribers.
     */
    private val duplicateDriverSubject = BehaviorSubject.createDefault(Optional.empty<Boolean>())

    override fun observeDuplicateDriver(): Observable<Optional<Boolean>> {
        return duplicateDriverSubject
    }

    override fun onNextDuplicateDriver(value: Boolean) {
        network.clearConnection()

        appPreference.let {
            it.setPassword("")
            it.setAuthToken("")
            it.setDuplicateDriver(true)

            if (value) {
                // The duplicate time is recorded only when the value is true, while the duplicate
                // flag itself is set in both cases.
                it.setLastDuplicateDriverTime()
            }
        }

        // Authorization is reset and the credentials cleared before the event is emitted, so
        // observers reacting to it already see the logged-out state.
        candidateNetwork.resetAuthorization()
        duplicateDriverSubject.onNext(Optional.of(value))
    }

    override fun clearDuplicateDriver() {
        duplicateDriverSubject.onNext(Optional.empty())
    }
}
