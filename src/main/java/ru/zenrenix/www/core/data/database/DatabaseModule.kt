/*
 * Supplies the Room database and every DAO to Hilt for the whole app. The database is built once
 * under AppDatabase.NAME with AppDatabase.MIGRATIONS added. Each DAO provider asks that one
 * database for its DAO, so all injected DAOs work on the same database instance and file.
 */
package ru.zenrenix.www.core.data.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.dao.SoundRuleDao
import ru.zenrenix.www.core.data.database.dao.OperatorDao
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.driverinfo.DriverInfoDao
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemSettingsDao
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemStatisticsDao
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartAttributeDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderWayPointDao
import ru.zenrenix.www.core.data.database.dao.order.PriorOrderDao
import ru.zenrenix.www.core.data.database.dao.order.QueueOrderDao

/**
 * SingletonComponent makes these bindings visible to every Hilt component in the app, including
 * the activity component that ChatModule is installed in.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME)
            .addMigrations(*AppDatabase.MIGRATIONS)
            .build()

    /**
     * The DAO providers are unscoped, so each injection calls the getter again on the single
     * database.
     */
    @Provides
    fun provideUserDao(database: AppDatabase): UserDao = database.getUserDao()

    @Provides
    fun provideDriverInfoDao(database: AppDatabase): DriverInfoDao = database.getDriverInfoDao()

    @Provides
    fun provideNewsDao(database: AppDatabase): NewsDao = database.getNewsDao()

    @Provides
    fun provideTemplateMessagesDao(database: AppDatabase): TemplateMessagesDao = database.getTemplateMessagesDao()

    /**
     * Supplies the TableVersionDao that BaseSync declares as an injected field.
     */
    @Provides
    fun provideTableVersionDao(database: AppDatabase): TableVersionDao = database.getTableVersionDao()

    @Provides
    fun provideOperatorDao(database: AppDatabase): OperatorDao = database.getOperatorDao()

    @Provides
    fun provideDriverDao(database: AppDatabase): DriverDao = database.getDriverDao()

    @Provides
    fun provideClientDao(database: AppDatabase): ClientDao = database.getClientDao()

    /**
     * Every provider here is a one-line pass-through, so adding an injectable DAO means a getter
     * in AppDatabase and a matching provider here.
     */
    @Provides
    fun provideChatSystemDao(database: AppDatabase): ChatSystemDao = database.getChatSystemDao()

    @Provides
    fun provideChatOperatorDao(database: AppDatabase): ChatOperatorDao = database.getChatOperatorDao()

    @Provides
    fun provideChatDriversDao(database: AppDatabase): ChatDriversDao = database.getChatDriversDao()

    @Provides
    fun provideChatDriverDao(database: AppDatabase): ChatDriverDao = database.getChatDriverDao()

    @Provides
    fun provideChatClientDao(database: AppDatabase): ChatClientDao = database.getChatClientDao()

    @Provides
    fun provideSoundRuleDao(database: AppDatabase): SoundRuleDao = database.getSoundRuleDao()

    @Provides
    fun provideWaybillDao(database: AppDatabase): WaybillDao = database.getWaybillDao()

    @Provides
    fun provideReferralSystemSettingsDao(database: AppDatabase): ReferralSystemSettingsDao = database.getReferralSystemSettingsDao()

    @Provides
    fun provideReferralSystemStatisticsDao(database: AppDatabase): ReferralSystemStatisticsDao = database.getReferralSystemStatisticsDao()

    @Provides
    fun provideCurrentOrderDao(database: AppDatabase): CurrentOrderDao = database.getCurrentOrderDao()

    @Provides
    fun provideCurrentCombineOrderPartDao(database: AppDatabase): CurrentCombineOrderPartDao = database.getCurrentCombineOrderPartDao()

    @Provides
    fun provideCurrentOrderWayPointDao(database: AppDatabase): CurrentOrderWayPointDao = database.getCurrentOrderWayPointDao()

    @Provides
    fun provideCurrentCombineOrderPartAttributeDao(database: AppDatabase): CurrentCombineOrderPartAttributeDao =
        database.getCurrentCombineOrderPartAttributeDao()

    @Provides
    fun providePriorOrderDao(database: AppDatabase): PriorOrderDao = database.getPriorOrderDao()

    @Provides
    fun provideQueueOrderDao(database: AppDatabase): QueueOrderDao = database.getQueueOrderDao()
}
