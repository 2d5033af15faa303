/*
 * Upgrades the Room schema from version 23 to 24. CurrentOrder and CurrentCombineOrderParts each
 * gain lastConnectToClientDate and lastConnectToOperatorDate, which read 0 on existing rows. Two
 * new tables with the same column layout, MyPriorOrders and MyQueueOrders, are created, each with
 * a unique index on remoteId.
 */
package ru.zenrenix.www.core.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CurrentOrder` ADD COLUMN `lastConnectToClientDate` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentOrder` ADD COLUMN `lastConnectToOperatorDate` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `lastConnectToClientDate` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `lastConnectToOperatorDate` INTEGER NOT NULL DEFAULT 0");
    // Neither new table has a foreign key to Users, so deleting a user leaves its rows in place.
    // The unique remoteId index lets a remote id appear only once per table whatever its userId.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MyPriorOrders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `lastConnectToClientDate` INTEGER NOT NULL DEFAULT 0, `isOrderPart` INTEGER NOT NULL)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyPriorOrders_remoteId` ON `MyPriorOrders` (`remoteId`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `MyQueueOrders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `lastConnectToClientDate` INTEGER NOT NULL DEFAULT 0, `isOrderPart` INTEGER NOT NULL)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyQueueOrders_remoteId` ON `MyQueueOrders` (`remoteId`)");
  }
}
