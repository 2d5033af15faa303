/*
 * Declares the app's single Room database: the entity classes that become its tables, the schema
 * version, the converters for column types Room cannot store by itself, and one abstract getter
 * per DAO, whose bodies Room generates. DatabaseModule builds it under NAME with MIGRATIONS added
 * and hands out each DAO through these getters. Chat messages are kept in separate entity classes
 * by partner kind and by direction, incoming or outgoing.
 */
package ru.zenrenix.www.core.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.converter.LocalDateTimeConverter
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.dao.OperatorDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.dao.SoundRuleDao
import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao
import ru.zenrenix.www.core.data.database.entity.ClientEntity
import ru.zenrenix.www.core.data.database.entity.DriverEntity
import ru.zenrenix.www.core.data.database.entity.OperatorEntity
import ru.zenrenix.www.core.data.database.dao.driverinfo.DriverInfoDao
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.driverinfo.DriverInfoEntity
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemSettingsDao
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemStatisticsDao
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemSettingsEntity
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemStatisticsEntity
import ru.zenrenix.www.core.data.database.entity.waybill.CurrentWaybillEntity
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePointListConverter
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartAttributeDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderWayPointDao
import ru.zenrenix.www.core.data.database.dao.order.PriorOrderDao
import ru.zenrenix.www.core.data.database.dao.order.QueueOrderDao
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartAttributeEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderWayPointEntity
import ru.zenrenix.www.core.data.database.entity.order.PriorOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.QueueOrderEntity

/**
 * Each listed class becomes a table, and only listed classes can back DAO queries. After a schema
 * change the version must go up. Opening a database written at an older version then needs a
 * migration path to the new one, since the builder adds no destructive fallback; without such a
 * path Room throws when it opens the file. exportSchema = false means no schema file is written at
 * build time.
 */
@Database(
    entities = [UserEntity::class, DriverInfoEntity::class,
        NewsEntity::class, TemplateMessageEntity::class, TableVersionEntity::class,
        OperatorEntity::class, DriverEntity::class, ClientEntity::class, SystemIncomingMessageEntity::class,
        OperatorIncomingMessageEntity::class, OperatorsOutComingMessageEntity::class, DriversOutComingMessageEntity::class,
        DriverIncomingMessageEntity::class, DriverOutComingMessageEntity::class,
        ClientIncomingMessageEntity::class, ClientOutComingMessageEntity::class,
        SoundRuleEntity::class,
        CurrentWaybillEntity::class, WaybillEntity::class, ReferralSystemSettingsEntity::class, ReferralSystemStatisticsEntity::class,
        CurrentOrderEntity::class, CurrentCombineOrderPartEntity::class, CurrentOrderWayPointEntity::class,
        CurrentCombineOrderPartAttributeEntity::class, PriorOrderEntity::class, QueueOrderEntity::class],
    version = 25,
    exportSchema = false
)
/**
 * Converters declared on the database apply to every entity and DAO in it; LocalDateTimeConverter
 * stores each LocalDateTime as one INTEGER of epoch nanoseconds.
 */
@TypeConverters(LocalDateTimeConverter::class, DBRoutePointListConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * DatabaseModule's providers call these getters to hand each DAO to Hilt.
     */
    abstract fun getUserDao(): UserDao

    abstract fun getDriverInfoDao(): DriverInfoDao

    abstract fun getNewsDao(): NewsDao

    abstract fun getTemplateMessagesDao(): TemplateMessagesDao

    /**
     * BaseSync reads and writes its table versions through this DAO type, comparing the stored
     * version against the one the server sends.
     */
    abstract fun getTableVersionDao(): TableVersionDao

    abstract fun getOperatorDao(): OperatorDao

    abstract fun getDriverDao(): DriverDao

    abstract fun getClientDao(): ClientDao

    /**
     * The five chat DAOs are named after the same partner kinds as ChatDatabaseSource's methods:
     * system, operators, drivers as a group, one driver and one client.
     */
    abstract fun getChatSystemDao(): ChatSystemDao

    abstract fun getChatOperatorDao(): ChatOperatorDao

    abstract fun getChatDriversDao(): ChatDriversDao

    abstract fun getChatDriverDao(): ChatDriverDao

    abstract fun getChatClientDao(): ChatClientDao

    abstract fun getSoundRuleDao(): SoundRuleDao

    abstract fun getWaybillDao(): WaybillDao

    abstract fun getReferralSystemSettingsDao(): ReferralSystemSettingsDao

    abstract fun getReferralSystemStatisticsDao(): ReferralSystemStatisticsDao

    /**
     * The order DAOs are named for the current order, its combined parts with their attributes,
     * its way points, and prior and queue orders.
     */
    abstract fun getCurrentOrderDao(): CurrentOrderDao

    abstract fun getCurrentCombineOrderPartDao(): CurrentCombineOrderPartDao

    abstract fun getCurrentOrderWayPointDao(): CurrentOrderWayPointDao

    abstract fun getCurrentCombineOrderPartAttributeDao(): CurrentCombineOrderPartAttributeDao

    abstract fun getPriorOrderDao(): PriorOrderDao

    abstract fun getQueueOrderDao(): QueueOrderDao

    /**
     * Kept in the companion so that DatabaseModule can reach them without a database instance.
     */
    companion object {
        /**
         * File name under the app's database directory; changing it makes Room open a new, empty
         * database and leave the old file behind.
         */
        const val NAME = "app_database"

        /** The upgrades of older databases that the schema's history keeps. */
        val MIGRATIONS: Array<Migration> = arrayOf(
            AppDatabase_AutoMigration_20_21_Impl(),
            AppDatabase_AutoMigration_22_23_Impl(),
            AppDatabase_AutoMigration_23_24_Impl()
        )
    }
}
