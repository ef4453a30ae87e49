/*
 * Implements the Room database behind AlienEggDatabase with five tables: pet_state,
 * inventory_items, alienpedia_entries, achievements and minigame_scores. Room drives it through
 * the open delegate. On a new file it runs createAllTables and stamps the identity hash. When it
 * validates, it compares each table's live layout with the columns listed here. On open it starts
 * the invalidation tracker. The DDL, the validation blocks, the tracker and clearAllTables each
 * name the same five tables, so adding or renaming a table means changing all four places
 * together. One DAO instance is built on first use and bound to this database.
 */
package com.ixledor.alienegg.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Concrete database whose overrides are the hooks Room calls while opening, validating, clearing
 * and handing out the DAO.
 */
public class AlienEggDatabase_Impl : AlienEggDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to dao() still build a single
   * AlienEggDao_Impl, and every later call returns that same instance.
   */
  private val _alienEggDao: Lazy<AlienEggDao> = lazy {
    AlienEggDao_Impl(this)
  }


    /**
     * Builds the delegate Room uses to create, migrate, open and validate the schema. Each call
     * returns a new delegate object that closes over this database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is schema version 1. The first string must stay identical to the
        // identity hash that createAllTables inserts into room_master_table, because Room compares
        // the stored value against it when opening an existing file.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "4561b2332efa5688e145bfb6b9036aaf", "07387c7c05bba06294d122b07e309478") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Thirty columns, all NOT NULL and none with a DEFAULT clause, so every insert
                // must supply every value. Boolean fields such as isSleeping and Long timestamps
                // are both stored as INTEGER.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `pet_state` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `eggStateName` TEXT NOT NULL, `eggCareProgress` INTEGER NOT NULL, `evolutionStageName` TEXT NOT NULL, `adultEvolutionId` TEXT NOT NULL, `generationNumber` INTEGER NOT NULL, `hunger` INTEGER NOT NULL, `happiness` INTEGER NOT NULL, `hygiene` INTEGER NOT NULL, `health` INTEGER NOT NULL, `energy` INTEGER NOT NULL, `affection` INTEGER NOT NULL, `isSleeping` INTEGER NOT NULL, `ageMinutes` INTEGER NOT NULL, `commonFoodsFed` INTEGER NOT NULL, `fruitFoodsFed` INTEGER NOT NULL, `specialFoodsFed` INTEGER NOT NULL, `bathsTaken` INTEGER NOT NULL, `medicinesGiven` INTEGER NOT NULL, `playSessions` INTEGER NOT NULL, `pettingCount` INTEGER NOT NULL, `sleepMinutes` INTEGER NOT NULL, `minigamesCompleted` INTEGER NOT NULL, `lowHealthRecoveries` INTEGER NOT NULL, `memoryGamesWon` INTEGER NOT NULL, `rhythmGamesPlayed` INTEGER NOT NULL, `speedGamesPlayed` INTEGER NOT NULL, `equippedAccessoryId` TEXT NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // itemId is the TEXT primary key, so each item has at most one row. isUnlocked is
                // a Boolean held as INTEGER 0 or 1.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_items` (`itemId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, PRIMARY KEY(`itemId`))")
                // Mirrors AlienpediaEntity. Its Kotlin defaults (false, 0L, 0) are not repeated
                // here as SQL defaults, so they only apply when the entity object is built.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `alienpedia_entries` (`evolutionId` TEXT NOT NULL, `isDiscovered` INTEGER NOT NULL, `firstDiscoveredTimestamp` INTEGER NOT NULL, `timesEvolved` INTEGER NOT NULL, PRIMARY KEY(`evolutionId`))")
                // One row per achievementId. Progress, the two flags and the unlock time are all
                // INTEGER and all required.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`achievementId` TEXT NOT NULL, `currentProgress` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `isRewardClaimed` INTEGER NOT NULL, `unlockedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`achievementId`))")
                // One row per minigameId, holding the best score, the play count and the coin
                // total.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `minigame_scores` (`minigameId` TEXT NOT NULL, `highScore` INTEGER NOT NULL, `timesPlayed` INTEGER NOT NULL, `totalCoinsEarned` INTEGER NOT NULL, PRIMARY KEY(`minigameId`))")
                // Bookkeeping table that stores the schema identity hash. It is not one of the
                // five app tables and is left out of dropAllTables and clearAllTables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps a single row, so rerunning this step
                // overwrites the hash rather than adding a duplicate.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4561b2332efa5688e145bfb6b9036aaf')")
            }

            // Drops only the five app tables. room_master_table survives and is overwritten when
            // createAllTables runs again. Dropping does not take the tables' data anywhere else,
            // so all saved game state is lost.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `pet_state`")
                connection.execSQL("DROP TABLE IF EXISTS `inventory_items`")
                connection.execSQL("DROP TABLE IF EXISTS `alienpedia_entries`")
                connection.execSQL("DROP TABLE IF EXISTS `achievements`")
                connection.execSQL("DROP TABLE IF EXISTS `minigame_scores`")
            }

            // No seed rows are inserted after creation, so every table starts empty.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Must run on each open so that table change tracking is wired to this connection
            // before queries rely on observers being notified.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes FTS sync triggers before migrations run, so they do not fire against tables
            // a migration alters.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // No work after migration; the schema check happens separately in onValidateSchema.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks the tables in a fixed order and returns at the first mismatch, so a broken
            // pet_state hides any later differences. Only when all five match does the result
            // report success.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Map equality ignores order, but LinkedHashMap keeps insertion order, so the
                // Expected text in a failure message lists the columns in declaration order.
                val _columnsPetState: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                // The arguments are the column name, its SQL type, a not-null flag set to true,
                // primary key position 1 marking the single-column key (0 on every other column),
                // no default value, and a marker saying the description comes from the entity.
                _columnsPetState.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("eggStateName", TableInfo.Column("eggStateName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("eggCareProgress", TableInfo.Column("eggCareProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("evolutionStageName", TableInfo.Column("evolutionStageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("adultEvolutionId", TableInfo.Column("adultEvolutionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("generationNumber", TableInfo.Column("generationNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("hunger", TableInfo.Column("hunger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("happiness", TableInfo.Column("happiness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("hygiene", TableInfo.Column("hygiene", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("health", TableInfo.Column("health", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("energy", TableInfo.Column("energy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("affection", TableInfo.Column("affection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("isSleeping", TableInfo.Column("isSleeping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("ageMinutes", TableInfo.Column("ageMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("commonFoodsFed", TableInfo.Column("commonFoodsFed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("fruitFoodsFed", TableInfo.Column("fruitFoodsFed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("specialFoodsFed", TableInfo.Column("specialFoodsFed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("bathsTaken", TableInfo.Column("bathsTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("medicinesGiven", TableInfo.Column("medicinesGiven", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("playSessions", TableInfo.Column("playSessions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("pettingCount", TableInfo.Column("pettingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("sleepMinutes", TableInfo.Column("sleepMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("minigamesCompleted", TableInfo.Column("minigamesCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("lowHealthRecoveries", TableInfo.Column("lowHealthRecoveries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("memoryGamesWon", TableInfo.Column("memoryGamesWon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("rhythmGamesPlayed", TableInfo.Column("rhythmGamesPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("speedGamesPlayed", TableInfo.Column("speedGamesPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("equippedAccessoryId", TableInfo.Column("equippedAccessoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPetState.put("lastUpdatedTimestamp", TableInfo.Column("lastUpdatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Left empty because pet_state declares no foreign keys or indices. The live table
                // must have none either, or the comparison below fails.
                val _foreignKeysPetState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPetState: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPetState: TableInfo = TableInfo("pet_state", _columnsPetState, _foreignKeysPetState, _indicesPetState)
                // Reads the layout that actually exists on the connection, including columns,
                // foreign keys and indices, for comparison with the expected description.
                val _existingPetState: TableInfo = read(connection, "pet_state")
                // For example, if the file's pet_state lacks the affection column, the two
                // descriptions differ and validation stops here with a failure naming PetEntity.
                if (!_infoPetState.equals(_existingPetState)) {
                    // The message carries the expected and the found descriptions one after the
                    // other, so a mismatch can be diagnosed from the text alone.
                    return RoomOpenDelegate.ValidationResult(false, "pet_state(com.ixledor.alienegg.database.PetEntity).\n" + " Expected:\n" + _infoPetState + "\n" + " Found:\n" + _existingPetState)
                }
                val _columnsInventoryItems: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsInventoryItems.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInventoryItems.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInventoryItems.put("isUnlocked", TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInventoryItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesInventoryItems: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoInventoryItems: TableInfo = TableInfo("inventory_items", _columnsInventoryItems, _foreignKeysInventoryItems, _indicesInventoryItems)
                val _existingInventoryItems: TableInfo = read(connection, "inventory_items")
                // Same check for inventory_items: itemId is the primary key, and quantity and
                // isUnlocked are required integers.
                if (!_infoInventoryItems.equals(_existingInventoryItems)) {
                    return RoomOpenDelegate.ValidationResult(false, "inventory_items(com.ixledor.alienegg.database.InventoryEntity).\n" + " Expected:\n" + _infoInventoryItems + "\n" + " Found:\n" + _existingInventoryItems)
                }
                val _columnsAlienpediaEntries: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsAlienpediaEntries.put("evolutionId", TableInfo.Column("evolutionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAlienpediaEntries.put("isDiscovered", TableInfo.Column("isDiscovered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAlienpediaEntries.put("firstDiscoveredTimestamp", TableInfo.Column("firstDiscoveredTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAlienpediaEntries.put("timesEvolved", TableInfo.Column("timesEvolved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAlienpediaEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAlienpediaEntries: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAlienpediaEntries: TableInfo = TableInfo("alienpedia_entries", _columnsAlienpediaEntries, _foreignKeysAlienpediaEntries, _indicesAlienpediaEntries)
                // The alienpedia_entries layout is read and compared like the tables before it.
                val _existingAlienpediaEntries: TableInfo = read(connection, "alienpedia_entries")
                if (!_infoAlienpediaEntries.equals(_existingAlienpediaEntries)) {
                    return RoomOpenDelegate.ValidationResult(false, "alienpedia_entries(com.ixledor.alienegg.database.AlienpediaEntity).\n" + " Expected:\n" + _infoAlienpediaEntries + "\n" + " Found:\n" + _existingAlienpediaEntries)
                }
                val _columnsAchievements: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsAchievements.put("achievementId", TableInfo.Column("achievementId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAchievements.put("currentProgress", TableInfo.Column("currentProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAchievements.put("isUnlocked", TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAchievements.put("isRewardClaimed", TableInfo.Column("isRewardClaimed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAchievements.put("unlockedTimestamp", TableInfo.Column("unlockedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAchievements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAchievements: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAchievements: TableInfo = TableInfo("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements)
                // The achievements layout is read and compared like the tables before it.
                val _existingAchievements: TableInfo = read(connection, "achievements")
                if (!_infoAchievements.equals(_existingAchievements)) {
                    return RoomOpenDelegate.ValidationResult(false, "achievements(com.ixledor.alienegg.database.AchievementEntity).\n" + " Expected:\n" + _infoAchievements + "\n" + " Found:\n" + _existingAchievements)
                }
                val _columnsMinigameScores: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsMinigameScores.put("minigameId", TableInfo.Column("minigameId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMinigameScores.put("highScore", TableInfo.Column("highScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMinigameScores.put("timesPlayed", TableInfo.Column("timesPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMinigameScores.put("totalCoinsEarned", TableInfo.Column("totalCoinsEarned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMinigameScores: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesMinigameScores: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoMinigameScores: TableInfo = TableInfo("minigame_scores", _columnsMinigameScores, _foreignKeysMinigameScores, _indicesMinigameScores)
                // minigame_scores is the last table checked.
                val _existingMinigameScores: TableInfo = read(connection, "minigame_scores")
                if (!_infoMinigameScores.equals(_existingMinigameScores)) {
                    return RoomOpenDelegate.ValidationResult(false, "minigame_scores(com.ixledor.alienegg.database.MinigameScoreEntity).\n" + " Expected:\n" + _infoMinigameScores + "\n" + " Found:\n" + _existingMinigameScores)
                }
                // Reached only when all five comparisons match. A null message means no error
                // text.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Room uses this tracker to decide which observers to notify after writes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no views and no FTS shadow tables, so both maps stay empty.
        val _viewTables: MutableMap<String, String> = mutableMapOf()
        val _shadowTablesMap: MutableMap<String, MutableSet<String>> = mutableMapOf()
        // Only these five names are tracked. A new table left out here would never trigger
        // invalidation for queries that read it.
        return InvalidationTracker(this, _viewTables, _shadowTablesMap, "pet_state", "inventory_items", "alienpedia_entries", "achievements", "minigame_scores")
    }

    override fun clearAllTables() {
        // Deletes the rows from the five tables while keeping their structure and
        // room_master_table. The false flag matches the empty foreign key sets declared in
        // validation.
        super.performClear(false, "pet_state", "inventory_items", "alienpedia_entries", "achievements", "minigame_scores")
    }

    /**
     * Maps the DAO to the converter classes its implementation reports, so Room can check that
     * those converters were supplied before the DAO is used.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(AlienEggDao::class, AlienEggDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, because no auto-migration specs are declared.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no auto-migrations, so nothing here covers a move away from schema version 1.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Returns the lazily built DAO, so all callers share one instance tied to this database.
     */
    public override fun dao(): AlienEggDao = _alienEggDao.value
}
