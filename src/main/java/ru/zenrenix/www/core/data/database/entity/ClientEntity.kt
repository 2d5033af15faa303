package ru.zenrenix.www.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** An order's client as the server names it: name and the client's id on the server. */
@Entity(tableName = "clients", indices = [Index(value = ["name", "remote_id"], unique = true)])
data class ClientEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int
)
