package ru.zenrenix.www.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The version of the server's list last stored in a table, per table.
 */
@Entity(tableName = "table_versions")
data class TableVersionEntity(
    @PrimaryKey
    @ColumnInfo(name = "table_name")
    val tableName: String,
    val version: Int
)
