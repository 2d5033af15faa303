/*
 * Upgrades the Room SQLite schema from version 20 to 21 in a single migrate call. It adds columns
 * to CurrentOrder, CurrentCombineOrderParts, OrderSettings and OrderFiltersDistrs, creates six new
 * tables with their indices, and rebuilds Waybill by copying it into a temporary table, dropping
 * the old one and renaming. The statements run in the listed order on the one connection Room
 * passes in. The closing foreign key check covers the rebuilt Waybill. Afterwards Room compares
 * the result with the schema it expects for version 21 and fails the open if they differ.
 */
package ru.zenrenix.www.core.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_20_21_Impl extends Migration {
  public AppDatabase_AutoMigration_20_21_Impl() {
    // The pair (20, 21) means Room picks this migration only for a database stored at version 20
    // and records version 21 once it finishes.
    super(20, 21);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // Existing CurrentOrder rows read useSeparateAccount as 0 after the upgrade, because SQLite
    // fills an added column with its default on every old row.
    db.execSQL("ALTER TABLE `CurrentOrder` ADD COLUMN `useSeparateAccount` INTEGER NOT NULL DEFAULT 0");
    // From here through costForDriver, CurrentCombineOrderParts gets its new columns one ALTER at
    // a time, since SQLite's ADD COLUMN takes one column per statement. TEXT columns default to ''
    // and numeric ones to 0, so that old rows satisfy NOT NULL, which SQLite refuses to add
    // without a non-null default.
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `shortSourceAddress` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useSeparateAccount` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startAddressId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `finishAddressId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `tariffId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `stopIds` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `stopZoneIds` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startAddressZoneId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `finishAddressZoneId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `attributesSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `attributesPercent` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `attributeNames` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `sourceDistCountry` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientDisplayName` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientMinBalance` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientBalance` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientBonusBalance` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `totalSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `sum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `cashlessSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `bonusSumRounding` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `maxBonusSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientCommentForDriver` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startUdsName` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `discountName` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startUdsId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `discountId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useBonusSumRounding` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientUseMinBalance` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientUseBankCard` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isCashless` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientUseMaxBonus` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `canUseBonus` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useMaxBonusSum` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `cashSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `needWaitPayment` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `waitPayTimeout` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `fiscalStatus` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `fiscalOperationsDenied` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `discountCardName` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taxmZonesSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taxmTotalDiscSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taxmTotalDiscPercent` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isPrior` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isBackFree` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isCountry` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isInterCity` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isHourly` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `showSourceTime` INTEGER NOT NULL DEFAULT 0");
    // This column and autoPaymentStatus, paymentPaySystem, qrCodeStatus, tripCalcState and
    // creationWay default to a word rather than '', so existing rows hold that exact word. These
    // defaults have to match the version 21 schema Room checks after migrating.
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `paymentSystem` TEXT NOT NULL DEFAULT 'UNKNOWN'");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taximeterExtraInfo` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `driverCanChatWithClient` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `chatClientMaxReadMessageId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startWaitDate` INTEGER NOT NULL DEFAULT 0");
    // taximeterState is the only integer column of this table whose default is not 0, so existing
    // part rows start at -1.
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taximeterState` INTEGER NOT NULL DEFAULT -1");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useAutoPayment` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `autoPaymentStatus` TEXT NOT NULL DEFAULT 'Unknown'");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `fastAutoPaymentEnabled` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `paymentPaySystem` TEXT NOT NULL DEFAULT 'UNKNOWN'");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `email` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `qrCodeStatus` TEXT NOT NULL DEFAULT 'None'");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `qrCode` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `tripCalcState` TEXT NOT NULL DEFAULT 'CLIENT_INSIDE'");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useClientAgreement` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `statusDate` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `driverStartAddressDate` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `creationWay` TEXT NOT NULL DEFAULT 'UNKNOWN'");
    // partIndex defaults to 0, so every part row that existed before this version gets index 0.
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `partIndex` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `bonusSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientRemoteId` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `bankCardSum` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isStartAddressDateEnabledForNotPreOrder` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `costForDriver` REAL NOT NULL DEFAULT 0");
    // Existing OrderSettings rows get 0 in both added columns.
    db.execSQL("ALTER TABLE `OrderSettings` ADD COLUMN `passedStopRadius` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `OrderSettings` ADD COLUMN `canSeePreOrders` INTEGER NOT NULL DEFAULT 0");
    // remoteId is the only column added in this migration that is nullable, so its NULL default
    // leaves existing OrderFiltersDistrs rows without a remote id. isAddedToMenu, in contrast,
    // starts at 1 on those rows.
    db.execSQL("ALTER TABLE `OrderFiltersDistrs` ADD COLUMN `remoteId` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `OrderFiltersDistrs` ADD COLUMN `isAddedToMenu` INTEGER NOT NULL DEFAULT 1");
    // Each row links one CurrentCombineOrderParts row with one Attributes row. ON DELETE CASCADE
    // removes it when either parent row is deleted, as long as SQLite enforces foreign keys on the
    // connection.
    db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentCombineOrderPartsAttributes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `orderPartId` INTEGER NOT NULL, `booleanValue` INTEGER NOT NULL, `stringValue` TEXT NOT NULL, `doubleValue` REAL NOT NULL, FOREIGN KEY(`orderPartId`) REFERENCES `CurrentCombineOrderParts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`attributeId`) REFERENCES `Attributes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Indices on both foreign key columns let SQLite find child rows by parent id during a cascade
    // or a filtered query instead of scanning the whole table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CurrentCombineOrderPartsAttributes_orderPartId` ON `CurrentCombineOrderPartsAttributes` (`orderPartId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CurrentCombineOrderPartsAttributes_attributeId` ON `CurrentCombineOrderPartsAttributes` (`attributeId`)");
    // The `index` column shares its name with an SQL keyword, and the backticks keep it an
    // identifier. Nothing here is tied to CurrentOrder by a foreign key, so deleting an order
    // leaves its way points in place.
    db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentOrderWayPoints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `type` TEXT NOT NULL, `index` INTEGER NOT NULL, `passed` INTEGER NOT NULL)");
    // The unique index is on the primary key id and has to exist because the version 21 schema
    // Room validates declares it.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CurrentOrderWayPoints_id` ON `CurrentOrderWayPoints` (`id`)");
    // userId is nullable here. The unique index allows at most one row per non-null userId, while
    // SQLite lets several rows with NULL userId coexist. send carries DEFAULT 0 in the table
    // definition itself.
    db.execSQL("CREATE TABLE IF NOT EXISTS `DistribsSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `useDistribOrders` INTEGER NOT NULL, `driverUseOwnParams` INTEGER NOT NULL, `collectionId` INTEGER NOT NULL, `userId` INTEGER, `send` INTEGER NOT NULL DEFAULT 0)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DistribsSettings_userId` ON `DistribsSettings` (`userId`)");
    // This table has no foreign key or index, so its rows are not tied to or removed with any
    // user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralSystemSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isUsedReferralSystem` INTEGER NOT NULL, `driverSum` REAL NOT NULL, `driverPercent` REAL NOT NULL, `driverDynamicPriority` INTEGER NOT NULL, `driverDynamicPriorityTime` INTEGER NOT NULL, `driverOrdersCount` INTEGER NOT NULL, `invitedDriverSum` REAL NOT NULL, `invitedDriverDynamicPriority` INTEGER NOT NULL, `invitedDriverDynamicPriorityTime` INTEGER NOT NULL)");
    // Each statistics row belongs to a Users row and is deleted with it through the cascade.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralSystemStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `invitedDriversCount` INTEGER NOT NULL, `invitedDriversSum` REAL NOT NULL, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReferralSystemStatistics_userId` ON `ReferralSystemStatistics` (`userId`)");
    // The userId index created next is not unique, so the schema allows several DriverInfo rows
    // for one user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `DriverInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `referralCode` TEXT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_DriverInfo_userId` ON `DriverInfo` (`userId`)");
    // SQLite's ALTER TABLE cannot change the keys or constraints of existing columns, so Waybill
    // is rebuilt instead. The new definition is created under a temporary name so that the data
    // can be copied before the old table goes.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Waybill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `waybillUri` TEXT, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The column lists are spelled out on both sides, so each row keeps its id and its nullable
    // waybillUri carries over as is, including NULL.
    db.execSQL("INSERT INTO `_new_Waybill` (`id`,`remoteId`,`version`,`userId`,`waybillUri`) SELECT `id`,`remoteId`,`version`,`userId`,`waybillUri` FROM `Waybill`");
    // The drop comes only after the copy has put every row into _new_Waybill, and it also removes
    // the old table's indices.
    db.execSQL("DROP TABLE `Waybill`");
    // Renaming gives the rebuilt table the name the rest of the schema and queries refer to.
    db.execSQL("ALTER TABLE `_new_Waybill` RENAME TO `Waybill`");
    // Indices are recreated after the rename because the drop took the old ones with it. The
    // unique index on remoteId makes this statement fail if any copied rows share a remoteId.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Waybill_remoteId` ON `Waybill` (`remoteId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Waybill_userId` ON `Waybill` (`userId`)");
    // Runs SQLite's foreign_key_check on Waybill and throws if any copied row points at a missing
    // Users row, which fails the migration.
    DBUtil.foreignKeyCheck(db, "Waybill");
  }
}
