package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.zenrenix.www.core.data.database.entity.ClientEntity

@Dao
abstract class ClientDao : BaseDao<ClientEntity> {

    @Query("SELECT * FROM clients WHERE name = :name AND remote_id = :remoteId")
    abstract fun getClient(name: String, remoteId: Int): ClientEntity?

    /** The client of this name and server id; a new one is added first. */
    @Transaction
    open fun getClientInstance(name: String, remoteId: Int): ClientEntity =
        getClient(name, remoteId) ?: ClientEntity(id = insert(ClientEntity(name = name, remoteId = remoteId)), name = name, remoteId = remoteId)
}
