package ru.zenrenix.www.addcategorymessage.domain

import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface AddCategoryMessageInteractor : Interactor<AddCategoryMessageState> {

    /** The driver of this name, added to the known drivers if new. */
    fun getDriver(driverName: String): Single<Driver>
}
