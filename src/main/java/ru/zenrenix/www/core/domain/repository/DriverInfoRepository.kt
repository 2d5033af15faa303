/*
 * A stream of the driver's data, where an empty Optional means no data.
 */
package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.driverinfo.DriverInfo

interface DriverInfoRepository {

    fun observeDriverInfo(): Observable<Optional<DriverInfo>>
}
