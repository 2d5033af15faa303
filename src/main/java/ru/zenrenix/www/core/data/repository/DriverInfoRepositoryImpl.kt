/*
 * Exposes driver info from the network as an optional stream, converting each present response
 * into a DriverInfo.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.toOptional
import ru.zenrenix.www.core.domain.repository.DriverInfoRepository
import ru.zenrenix.www.core.domain.usecase.driverinfo.DriverInfo

class DriverInfoRepositoryImpl @Inject constructor(
    private val driverInfoNetwork: DriverInfoNetwork
) : DriverInfoRepository {

    /**
     * toOptional wraps each network emission in an Optional; the inner Optional.map converts only
     * present responses and leaves empty ones empty.
     */
    override fun observeDriverInfo(): Observable<Optional<DriverInfo>> =
        driverInfoNetwork
            .observeDriverInfo()
            .toOptional()
            .map { it.map { driverInfoResponse -> driverInfoResponse.toDriverInfo() } }
}
