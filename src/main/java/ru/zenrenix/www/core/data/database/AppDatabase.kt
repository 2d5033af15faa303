package ru.zenrenix.www.core.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.dao.driverinfo.DriverInfoDao
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.database.entity.driverinfo.DriverInfoEntity

@Database(
    entities = [UserEntity::class, DriverInfoEntity::class,
        NewsEntity::class, TemplateMessageEntity::class, TableVersionEntity::class],
    version = 24,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao

    abstract fun getDriverInfoDao(): DriverInfoDao

    abstract fun getNewsDao(): NewsDao

    abstract fun getTemplateMessagesDao(): TemplateMessagesDao

    abstract fun getTableVersionDao(): TableVersionDao

    companion object {
        const val NAME = "app_database"

        /** The upgrades of older databases that the schema's history keeps. */
        val MIGRATIONS: Array<Migration> = arrayOf(
            AppDatabase_AutoMigration_20_21_Impl(),
            AppDatabase_AutoMigration_22_23_Impl(),
            AppDatabase_AutoMigration_23_24_Impl()
        )
    }
}
