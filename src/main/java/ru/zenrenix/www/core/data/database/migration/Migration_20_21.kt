/*
 * Upgrades the Room database from schema version 20 to 21 by running a fixed sequence of SQL
 * statements against the open database. It first adds columns with defaults to existing tables,
 * then creates new tables with their indexes. It then rebuilds `Waybill` by copying it into a new
 * table, dropping the old one and renaming the copy, and recreates its indexes. The rebuilt table
 * is checked last with `foreignKeyCheck`, which throws with a message built by
 * `processForeignKeyCheckFailure` if any row breaks a foreign key.
 */
package ru.zenrenix.www.core.data.database.migration

import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room selects this migration from its start and end versions (20, 21) when it opens a database
 * file stored at version 20 and the code expects 21.
 */
class Migration_20_21 : Migration(20, 21) {
    /**
     * Statements run strictly in the order written: columns first, then new tables, then the
     * `Waybill` rebuild, then the foreign key check, which must see the final renamed table. If
     * any statement throws, the migration fails.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite rejects adding a NOT NULL column without a non-null DEFAULT, so each such column
        // carries one, and every existing row gets that value. Here existing orders read
        // `useSeparateAccount` as 0 (false).
        db.execSQL("ALTER TABLE `CurrentOrder` ADD COLUMN `useSeparateAccount` INTEGER NOT NULL DEFAULT 0")
        // SQLite's ALTER TABLE adds one column per statement, hence one call per column. Existing
        // parts rows get '' for text and 0 for numbers unless a different default is given.
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `shortSourceAddress` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useSeparateAccount` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startAddressId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `finishAddressId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `tariffId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `stopIds` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `stopZoneIds` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startAddressZoneId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `finishAddressZoneId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `attributesSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `attributesPercent` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `attributeNames` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `sourceDistCountry` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientDisplayName` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientMinBalance` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientBalance` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientBonusBalance` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `totalSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `sum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `cashlessSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `bonusSumRounding` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `maxBonusSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientCommentForDriver` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startUdsName` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `discountName` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startUdsId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `discountId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useBonusSumRounding` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientUseMinBalance` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientUseBankCard` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isCashless` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientUseMaxBonus` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `canUseBonus` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useMaxBonusSum` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `cashSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `needWaitPayment` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `waitPayTimeout` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `fiscalStatus` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `fiscalOperationsDenied` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `discountCardName` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taxmZonesSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taxmTotalDiscSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taxmTotalDiscPercent` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isPrior` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isBackFree` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isCountry` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isInterCity` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isHourly` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `showSourceTime` INTEGER NOT NULL DEFAULT 0")
        // Text defaults are stored exactly as written. Existing rows receive 'UNKNOWN' here, while
        // other columns below use 'Unknown', 'None' or 'CLIENT_INSIDE', so each spelling and case
        // matters separately.
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `paymentSystem` TEXT NOT NULL DEFAULT 'UNKNOWN'")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taximeterExtraInfo` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `driverCanChatWithClient` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `chatClientMaxReadMessageId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `startWaitDate` INTEGER NOT NULL DEFAULT 0")
        // Unlike the other integer columns, existing rows get -1 here rather than 0.
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `taximeterState` INTEGER NOT NULL DEFAULT -1")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useAutoPayment` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `autoPaymentStatus` TEXT NOT NULL DEFAULT 'Unknown'")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `fastAutoPaymentEnabled` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `paymentPaySystem` TEXT NOT NULL DEFAULT 'UNKNOWN'")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `email` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `qrCodeStatus` TEXT NOT NULL DEFAULT 'None'")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `qrCode` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `tripCalcState` TEXT NOT NULL DEFAULT 'CLIENT_INSIDE'")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `useClientAgreement` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `statusDate` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `driverStartAddressDate` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `creationWay` TEXT NOT NULL DEFAULT 'UNKNOWN'")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `partIndex` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `bonusSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `clientRemoteId` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `bankCardSum` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `isStartAddressDateEnabledForNotPreOrder` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `CurrentCombineOrderParts` ADD COLUMN `costForDriver` REAL NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `OrderSettings` ADD COLUMN `passedStopRadius` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `OrderSettings` ADD COLUMN `canSeePreOrders` INTEGER NOT NULL DEFAULT 0")
        // This is the only added column that allows NULL, so existing filter rows get NULL rather
        // than a number.
        db.execSQL("ALTER TABLE `OrderFiltersDistrs` ADD COLUMN `remoteId` INTEGER DEFAULT NULL")
        // The default is 1 here, so every existing filter row reads as added to the menu after the
        // upgrade.
        db.execSQL("ALTER TABLE `OrderFiltersDistrs` ADD COLUMN `isAddedToMenu` INTEGER NOT NULL DEFAULT 1")

        // The new table starts empty, so no foreign key check is needed. ON DELETE CASCADE removes
        // its rows whenever the referenced part or `Attributes` row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentCombineOrderPartsAttributes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `orderPartId` INTEGER NOT NULL, `booleanValue` INTEGER NOT NULL, `stringValue` TEXT NOT NULL, `doubleValue` REAL NOT NULL, FOREIGN KEY(`orderPartId`) REFERENCES `CurrentCombineOrderParts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`attributeId`) REFERENCES `Attributes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes on both foreign key columns. Their names follow the index_<table>_<column>
        // pattern, which must match the schema Room validates after the migration, or opening the
        // database fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CurrentCombineOrderPartsAttributes_orderPartId` ON `CurrentCombineOrderPartsAttributes` (`orderPartId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CurrentCombineOrderPartsAttributes_attributeId` ON `CurrentCombineOrderPartsAttributes` (`attributeId`)")

        // `index` is backquoted because it is an SQL keyword. This table has no foreign keys, so
        // its rows are not tied to any order row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentOrderWayPoints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `type` TEXT NOT NULL, `index` INTEGER NOT NULL, `passed` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CurrentOrderWayPoints_id` ON `CurrentOrderWayPoints` (`id`)")

        // `userId` is the only nullable column. `send` has its own default of 0, so inserts that
        // omit it still succeed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DistribsSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `useDistribOrders` INTEGER NOT NULL, `driverUseOwnParams` INTEGER NOT NULL, `collectionId` INTEGER NOT NULL, `userId` INTEGER, `send` INTEGER NOT NULL DEFAULT 0)")
        // The unique index allows at most one settings row per non-null `userId`. SQLite unique
        // indexes still permit several rows with NULL `userId`.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DistribsSettings_userId` ON `DistribsSettings` (`userId`)")

        db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralSystemSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isUsedReferralSystem` INTEGER NOT NULL, `driverSum` REAL NOT NULL, `driverPercent` REAL NOT NULL, `driverDynamicPriority` INTEGER NOT NULL, `driverDynamicPriorityTime` INTEGER NOT NULL, `driverOrdersCount` INTEGER NOT NULL, `invitedDriverSum` REAL NOT NULL, `invitedDriverDynamicPriority` INTEGER NOT NULL, `invitedDriverDynamicPriorityTime` INTEGER NOT NULL)")
        // Statistics rows are deleted along with their `Users` row through the cascade. The same
        // holds for `DriverInfo` below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralSystemStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `invitedDriversCount` INTEGER NOT NULL, `invitedDriversSum` REAL NOT NULL, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReferralSystemStatistics_userId` ON `ReferralSystemStatistics` (`userId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DriverInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `referralCode` TEXT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DriverInfo_userId` ON `DriverInfo` (`userId`)")

        // SQLite's ALTER TABLE cannot change a table's constraints, so `Waybill` is rebuilt. The
        // new definition, including the foreign key on `userId` to `Users`, is created under a
        // temporary name first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Waybill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `waybillUri` TEXT, FOREIGN KEY(`userId`) REFERENCES `Users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Columns are copied by name, and `id` values are kept, so anything referring to a waybill
        // by `id` still finds it. The old table must have all five columns or this statement
        // fails.
        db.execSQL("INSERT INTO `_new_Waybill` (`id`,`remoteId`,`version`,`userId`,`waybillUri`) SELECT `id`,`remoteId`,`version`,`userId`,`waybillUri` FROM `Waybill`")
        // The drop must come after the copy, otherwise the rows would be lost.
        db.execSQL("DROP TABLE `Waybill`")
        // The rename gives the rebuilt table the name the entity and other code use.
        db.execSQL("ALTER TABLE `_new_Waybill` RENAME TO `Waybill`")
        // The old table's indexes are dropped with it, so they are recreated here. If the copied
        // data holds duplicate `remoteId` values, creating this unique index fails and the
        // migration stops.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Waybill_remoteId` ON `Waybill` (`remoteId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Waybill_userId` ON `Waybill` (`userId`)")
        // Copied rows may point at `userId` values with no matching `Users` row. Checking after
        // the rename inspects the final table and turns any such row into an exception.
        foreignKeyCheck(db, "Waybill")
    }

    // Throws if the rebuilt table has rows violating its foreign keys
    private fun foreignKeyCheck(db: SupportSQLiteDatabase, tableName: String) {
        db.query("PRAGMA foreign_key_check(`$tableName`)").use {
            // A count of 0 means no violations, and the method returns normally. For example, two
            // waybills pointing at a missing user give a count of 2 and lead to the throw.
            if (it.count > 0) {
                // The message is built while the cursor is still open inside `use`, because
                // `processForeignKeyCheckFailure` reads its rows.
                throw SQLiteConstraintException(processForeignKeyCheckFailure(it))
            }
        }
    }

    /**
     * Runs `block` on the cursor and closes the cursor afterwards, whether `block` returns or
     * throws, then returns the block's result.
     */
    private inline fun <R> Cursor.useCursor(block: (Cursor) -> R): R {
        return use { block(it) }
    }

    private fun processForeignKeyCheckFailure(cursor: Cursor): String {
        val errorMsg = StringBuilder()
        // Taken before the loop as the total number of violating rows, independent of how many
        // distinct constraints they involve.
        val rowsAffected = cursor.count
        val map = mutableMapOf<String, String>()
        // The cursor starts before the first row, so `moveToNext` visits every row once and
        // returns false after the last one.
        while (cursor.moveToNext()) {
            // The table name is appended only once, from the first row. Every row names the same
            // table because the check targeted a single table.
            if (cursor.isFirst) {
                errorMsg.append("Foreign key violation(s) detected in '")
                    .append(cursor.getString(0))
                    .append("'.\n")
            }
            // Rows are grouped by foreign key id, so several rows breaking the same constraint
            // count once. For example, three rows with ids 0, 0 and 1 give 2 distinct violations
            // and 3 rows in violation.
            val constraintIndex = cursor.getString(3)
            if (!map.containsKey(constraintIndex)) {
                // Only the first parent table seen for each constraint is kept. All rows of one
                // constraint name the same parent anyway.
                map[constraintIndex] = cursor.getString(2)
            }
        }
        // Summary counts come before the details. `map.keys.size` is the number of distinct
        // constraints, and `rowsAffected` is the raw row count.
        errorMsg.append("Number of different violations discovered: ")
            .append(map.keys.size)
            .append("\nNumber of rows in violation: ")
            .append(rowsAffected)
            .append("\nViolation(s) detected in the following constraint(s):\n")
        map.entries.forEach { (key, value) ->
            errorMsg.append("\tParent Table = ")
                .append(value)
                .append(", Foreign Key Constraint Index = ")
                .append(key)
                .append("\n")
        }
        // The returned text becomes the message of the `SQLiteConstraintException` thrown by
        // `foreignKeyCheck`.
        return errorMsg.toString()
    }
}
