/*
 * Domain contract that provides a stream of the driver's block information.
 */
package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.usecase.driverblock.DriverBlockInfo

interface DriverBlockRepository {

    fun observeDriverBlockInfo(): Observable<DriverBlockInfo>
}
