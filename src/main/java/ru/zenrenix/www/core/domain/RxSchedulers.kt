/*
 * Supplies the Android main-thread scheduler as an injectable object, which BaseModel and ioToMain
 * use.
 */
package ru.zenrenix.www.core.domain

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class RxSchedulers @Inject constructor() {

    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
