/*
 * Upgrades the Room schema from version 22 to 23 by only creating the CurrentWayBill table and its
 * two indices, leaving existing tables and rows unchanged. Each CurrentWayBill row belongs to a
 * Users row and is removed with it by the cascade, and the unique remoteId index allows at most
 * one row per remote id.
 */
package ru.zenrenix.www.core.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentWayBill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `status` TEXT NOT NULL, `medicalState` TEXT NOT NULL, `techState` TEXT NOT NULL, `qrCodeHash` TEXT NOT NULL, `qrCode` TEXT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CurrentWayBill_remoteId` ON `CurrentWayBill` (`remoteId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CurrentWayBill_userId` ON `CurrentWayBill` (`userId`)");
  }
}
