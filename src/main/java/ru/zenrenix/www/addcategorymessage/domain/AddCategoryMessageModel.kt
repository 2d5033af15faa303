/*
 * Keeps the screen state, which is seeded once at construction with the repository's permission
 * flag, and passes driver lookups on to the repository.
 */
package ru.zenrenix.www.addcategorymessage.domain

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.addcategorymessage.data.AddCategoryMessageRepository
import ru.zenrenix.www.core.domain.BaseModel

class AddCategoryMessageModel @Inject constructor(
    private val repository: AddCategoryMessageRepository
) : BaseModel<AddCategoryMessageState>(
    AddCategoryMessageState(isCanSendMessageToDrivers = repository.isCanSendMessageToDrivers())
), AddCategoryMessageInteractor {

    /**
     * The lookup runs on the io scheduler, and its result is delivered on schedulers.main() of the
     * base model.
     */
    override fun getDriver(driverName: String): Single<Driver> =
        repository.getDriver(driverName)
            .subscribeOn(Schedulers.io())
            .observeOn(schedulers.main())
}
