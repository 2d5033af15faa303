/*
 * Stores a driver's chat templates, each row tied to a users row through user_id. Deleting the
 * user deletes the user's templates through the cascading foreign key, and the user_id index
 * serves the per-user queries.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A chat template of a driver; isFromServer marks those the server sent.
 */
@Entity(
    tableName = "template_messages",
    indices = [Index(value = ["user_id"])],
    foreignKeys = [ForeignKey(
        entity = UserEntity::class,
        parentColumns = ["id"],
        childColumns = ["user_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * An id of 0 lets Room assign the key on insert; later edits through updateText change only the
 * text.
 */
data class TemplateMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val text: String,
    @ColumnInfo(name = "is_from_server")
    val isFromServer: Boolean,
    @ColumnInfo(name = "user_id")
    val userId: Long
)
