/*
 * Holds the current driver in a BehaviorSubject that starts with no value. setUser loads the
 * driver through UserDao and publishes it, so observers receive the latest driver on subscribing.
 */
package ru.zenrenix.www.core.data.usersource

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.entity.UserEntity

@Singleton
class UserSourceImpl @Inject constructor(
    private val userDao: UserDao
) : UserSource {

    private val userSubject = BehaviorSubject.create<UserEntity>()

    /**
     * requireNotNull throws IllegalArgumentException if setUser has not run yet.
     */
    override fun getUser(): UserEntity = requireNotNull(userSubject.value)

    override fun observeUser(): Observable<UserEntity> = userSubject.hide()

    /** Makes the driver with this id on the server the user, stored when new. */
    fun setUser(remoteId: Int) {
        userSubject.onNext(userDao.getUserInstance(remoteId))
    }
}
