/*
 * Maps a server user id to a local user row and creates that row the first time the id is seen, so
 * other tables can refer to it by local id.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.zenrenix.www.core.data.database.entity.UserEntity

@Dao
abstract class UserDao : BaseDao<UserEntity> {

    @Query("SELECT * FROM users WHERE remote_id = :remoteId")
    abstract fun getUser(remoteId: Int): UserEntity?

    @Query("SELECT * FROM users")
    abstract fun getUsers(): List<UserEntity>

    /** The user with this remote id; a new one is added first. */
    @Transaction
    open fun getUserInstance(remoteId: Int): UserEntity {
        // The new row's id is the one insert returns, so no second read is needed.
        return getUser(remoteId) ?: UserEntity(id = insert(UserEntity(remoteId = remoteId)), remoteId = remoteId)
    }
}
