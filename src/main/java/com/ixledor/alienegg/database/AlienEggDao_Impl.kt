/*
 * Stores and reads saved game state in five SQLite tables through a Room database: a pet row,
 * inventory items, alienpedia entries, achievements and minigame scores. Every save method runs a
 * prepared INSERT OR REPLACE inside a write transaction, so saving a row whose key already exists
 * overwrites that row. Every get method runs a one-shot read-only query, maps at most the first
 * matching row to an entity, and returns null when nothing matches. Every observe method returns a
 * Flow that re-runs its SELECT when its table changes through this database, so a save reaches the
 * observers of that table. Booleans are stored as 0/1 integers, and Int fields are widened to Long
 * on write and narrowed with toInt on read.
 */
package com.ixledor.alienegg.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements AlienEggDao on the RoomDatabase passed to the constructor. It holds one insert
 * adapter per table, built once in init and reused by every save call, so repeated saves build no
 * new adapter objects.
 */
@Suppress("UNCHECKED_CAST")
public class AlienEggDao_Impl(
  __db: RoomDatabase,
) : AlienEggDao {
  /**
   * The database that every transaction, query and flow in this class goes through. It is assigned
   * in init from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Writes PetEntity rows to pet_state. Its bind order must match the 30-column list in its query
   * text.
   */
  private val __insertAdapterOfPetEntity: EntityInsertAdapter<PetEntity>

  /**
   * Writes InventoryEntity rows to inventory_items, three columns per row.
   */
  private val __insertAdapterOfInventoryEntity: EntityInsertAdapter<InventoryEntity>

  /**
   * Writes AlienpediaEntity rows to alienpedia_entries, four columns per row.
   */
  private val __insertAdapterOfAlienpediaEntity: EntityInsertAdapter<AlienpediaEntity>

  /**
   * Writes AchievementEntity rows to achievements, five columns per row.
   */
  private val __insertAdapterOfAchievementEntity: EntityInsertAdapter<AchievementEntity>

  /**
   * Writes MinigameScoreEntity rows to minigame_scores, four columns per row.
   */
  private val __insertAdapterOfMinigameScoreEntity: EntityInsertAdapter<MinigameScoreEntity>
  /**
   * Builds the five adapters once per DAO instance. Each adapter pairs an SQL text with a bind
   * function and is handed a connection only when insert is called, so no connection is held
   * between calls.
   */
  init {
    this.__db = __db
    // The object expression supplies the two pieces the adapter needs: the statement text and how
    // one entity fills its placeholders.
    this.__insertAdapterOfPetEntity = object : EntityInsertAdapter<PetEntity>() {
      // On a primary-key or unique-constraint conflict, INSERT OR REPLACE deletes the old row and
      // inserts the new one, so every column is overwritten rather than merged. The text names 30
      // columns and 30 placeholders. Adding a PetEntity field means extending the column list, the
      // placeholders and bind together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pet_state` (`id`,`name`,`eggStateName`,`eggCareProgress`,`evolutionStageName`,`adultEvolutionId`,`generationNumber`,`hunger`,`happiness`,`hygiene`,`health`,`energy`,`affection`,`isSleeping`,`ageMinutes`,`commonFoodsFed`,`fruitFoodsFed`,`specialFoodsFed`,`bathsTaken`,`medicinesGiven`,`playSessions`,`pettingCount`,`sleepMinutes`,`minigamesCompleted`,`lowHealthRecoveries`,`memoryGamesWon`,`rhythmGamesPlayed`,`speedGamesPlayed`,`equippedAccessoryId`,`lastUpdatedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 in the order of the column list above. Binding a value to
      // the wrong number stores it in another column without any error.
      protected override fun bind(statement: SQLiteStatement, entity: PetEntity) {
        // Int fields are widened with toLong because integers bind as 64-bit values. Every Int
        // value fits exactly, so nothing is lost on write.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.eggStateName)
        statement.bindLong(4, entity.eggCareProgress.toLong())
        statement.bindText(5, entity.evolutionStageName)
        statement.bindText(6, entity.adultEvolutionId)
        statement.bindLong(7, entity.generationNumber.toLong())
        statement.bindLong(8, entity.hunger.toLong())
        statement.bindLong(9, entity.happiness.toLong())
        statement.bindLong(10, entity.hygiene.toLong())
        statement.bindLong(11, entity.health.toLong())
        statement.bindLong(12, entity.energy.toLong())
        statement.bindLong(13, entity.affection.toLong())
        // The flag is written as 1 for true and 0 for false. Readers turn any non-zero stored
        // value back into true.
        val _tmp: Int = if (entity.isSleeping) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        statement.bindLong(15, entity.ageMinutes.toLong())
        statement.bindLong(16, entity.commonFoodsFed.toLong())
        statement.bindLong(17, entity.fruitFoodsFed.toLong())
        statement.bindLong(18, entity.specialFoodsFed.toLong())
        statement.bindLong(19, entity.bathsTaken.toLong())
        statement.bindLong(20, entity.medicinesGiven.toLong())
        statement.bindLong(21, entity.playSessions.toLong())
        statement.bindLong(22, entity.pettingCount.toLong())
        statement.bindLong(23, entity.sleepMinutes.toLong())
        statement.bindLong(24, entity.minigamesCompleted.toLong())
        statement.bindLong(25, entity.lowHealthRecoveries.toLong())
        statement.bindLong(26, entity.memoryGamesWon.toLong())
        statement.bindLong(27, entity.rhythmGamesPlayed.toLong())
        statement.bindLong(28, entity.speedGamesPlayed.toLong())
        // The third text column after name and the two stage names. It binds through bindText like
        // them.
        statement.bindText(29, entity.equippedAccessoryId)
        // Already a Long, so it binds without conversion. Readers take it back with getLong and no
        // narrowing.
        statement.bindLong(30, entity.lastUpdatedTimestamp)
      }
    }
    // Same pattern as the pet adapter, for the three inventory columns.
    this.__insertAdapterOfInventoryEntity = object : EntityInsertAdapter<InventoryEntity>() {
      // Replace semantics mean that saving an item with quantity 0 stores a row with quantity 0.
      // It does not delete the row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventory_items` (`itemId`,`quantity`,`isUnlocked`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryEntity) {
        // itemId is the first column in the list, so it takes placeholder 1.
        statement.bindText(1, entity.itemId)
        statement.bindLong(2, entity.quantity.toLong())
        // Stored as 0 or 1, like every boolean column in this class.
        val _tmp: Int = if (entity.isUnlocked) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    // Adapter for the four alienpedia columns.
    this.__insertAdapterOfAlienpediaEntity = object : EntityInsertAdapter<AlienpediaEntity>() {
      // Saving an entry replaces the whole row, including firstDiscoveredTimestamp. To keep the
      // original first-discovery time, the caller must pass the stored value back in.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `alienpedia_entries` (`evolutionId`,`isDiscovered`,`firstDiscoveredTimestamp`,`timesEvolved`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AlienpediaEntity) {
        statement.bindText(1, entity.evolutionId)
        val _tmp: Int = if (entity.isDiscovered) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // A Long field, bound as given with no conversion.
        statement.bindLong(3, entity.firstDiscoveredTimestamp)
        statement.bindLong(4, entity.timesEvolved.toLong())
      }
    }
    // Adapter for the five achievement columns. It is the only adapter with two boolean columns.
    this.__insertAdapterOfAchievementEntity = object : EntityInsertAdapter<AchievementEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `achievements` (`achievementId`,`currentProgress`,`isUnlocked`,`isRewardClaimed`,`unlockedTimestamp`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AchievementEntity) {
        statement.bindText(1, entity.achievementId)
        statement.bindLong(2, entity.currentProgress.toLong())
        val _tmp: Int = if (entity.isUnlocked) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // The second flag gets its own temporary so that the two booleans go to placeholders 3 and
        // 4 independently.
        val _tmp_1: Int = if (entity.isRewardClaimed) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        // Bound as stored on the entity. Nothing in this method ties it to isUnlocked.
        statement.bindLong(5, entity.unlockedTimestamp)
      }
    }
    // Adapter for the four minigame score columns.
    this.__insertAdapterOfMinigameScoreEntity = object :
        EntityInsertAdapter<MinigameScoreEntity>() {
      // The statement stores highScore as given and never compares it with the value already
      // stored. Any maximum must be worked out before saveMinigameScore is called.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `minigame_scores` (`minigameId`,`highScore`,`timesPlayed`,`totalCoinsEarned`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MinigameScoreEntity) {
        // minigameId takes placeholder 1, and the three Int counters follow in column order.
        statement.bindText(1, entity.minigameId)
        statement.bindLong(2, entity.highScore.toLong())
        statement.bindLong(3, entity.timesPlayed.toLong())
        statement.bindLong(4, entity.totalCoinsEarned.toLong())
      }
    }
  }

  /**
   * false marks the work as a write and true wraps it in a transaction, so the insert is committed
   * when the call returns. An exception inside the block rolls the transaction back and is
   * rethrown to the caller.
   */
  public override suspend fun savePet(pet: PetEntity): Unit = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfPetEntity.insert(_connection, pet)
  }

  /**
   * Single-row variant using the same write transaction as savePet.
   */
  public override suspend fun saveInventoryItem(item: InventoryEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryEntity.insert(_connection, item)
  }

  /**
   * All items are inserted inside one transaction, so a failure partway through also undoes the
   * items written before it. An empty list writes nothing. If the list holds two items with the
   * same key, the later one is inserted last and replaces the earlier one.
   */
  public override suspend fun saveInventoryItems(items: List<InventoryEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryEntity.insert(_connection, items)
  }

  /**
   * Writes one alienpedia entry in its own write transaction.
   */
  public override suspend fun saveAlienpediaEntry(entry: AlienpediaEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAlienpediaEntity.insert(_connection, entry)
  }

  /**
   * Writes one achievement in its own write transaction.
   */
  public override suspend fun saveAchievement(achievement: AchievementEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAchievementEntity.insert(_connection, achievement)
  }

  /**
   * Writes one minigame score in its own write transaction. The row is fully replaced, so counters
   * are not added to the stored values.
   */
  public override suspend fun saveMinigameScore(score: MinigameScoreEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMinigameScoreEntity.insert(_connection, score)
  }

  /**
   * Emits the pet row now and again after each change to pet_state. It emits null while no row
   * with id 1 exists.
   */
  public override fun observePet(): Flow<PetEntity?> {
    // Only id 1 is read. A pet saved with any other id is stored but is never emitted here or
    // returned by getPetOnce.
    val _sql: String = "SELECT * FROM pet_state WHERE id = 1"
    // false runs each query without a transaction. The array names the tables whose changes make
    // Room run this block again and emit its new result, so only writes to pet_state wake this
    // flow.
    return createFlow(__db, false, arrayOf("pet_state")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when a column lookup or entity construction throws, so a
      // failed run does not leave the statement open.
      try {
        // Column positions are looked up by name, so the reads below do not depend on the column
        // order that SELECT * returns. A missing column throws instead of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEggStateName: Int = getColumnIndexOrThrow(_stmt, "eggStateName")
        val _columnIndexOfEggCareProgress: Int = getColumnIndexOrThrow(_stmt, "eggCareProgress")
        val _columnIndexOfEvolutionStageName: Int = getColumnIndexOrThrow(_stmt, "evolutionStageName")
        val _columnIndexOfAdultEvolutionId: Int = getColumnIndexOrThrow(_stmt, "adultEvolutionId")
        val _columnIndexOfGenerationNumber: Int = getColumnIndexOrThrow(_stmt, "generationNumber")
        val _columnIndexOfHunger: Int = getColumnIndexOrThrow(_stmt, "hunger")
        val _columnIndexOfHappiness: Int = getColumnIndexOrThrow(_stmt, "happiness")
        val _columnIndexOfHygiene: Int = getColumnIndexOrThrow(_stmt, "hygiene")
        val _columnIndexOfHealth: Int = getColumnIndexOrThrow(_stmt, "health")
        val _columnIndexOfEnergy: Int = getColumnIndexOrThrow(_stmt, "energy")
        val _columnIndexOfAffection: Int = getColumnIndexOrThrow(_stmt, "affection")
        val _columnIndexOfIsSleeping: Int = getColumnIndexOrThrow(_stmt, "isSleeping")
        val _columnIndexOfAgeMinutes: Int = getColumnIndexOrThrow(_stmt, "ageMinutes")
        val _columnIndexOfCommonFoodsFed: Int = getColumnIndexOrThrow(_stmt, "commonFoodsFed")
        val _columnIndexOfFruitFoodsFed: Int = getColumnIndexOrThrow(_stmt, "fruitFoodsFed")
        val _columnIndexOfSpecialFoodsFed: Int = getColumnIndexOrThrow(_stmt, "specialFoodsFed")
        val _columnIndexOfBathsTaken: Int = getColumnIndexOrThrow(_stmt, "bathsTaken")
        val _columnIndexOfMedicinesGiven: Int = getColumnIndexOrThrow(_stmt, "medicinesGiven")
        val _columnIndexOfPlaySessions: Int = getColumnIndexOrThrow(_stmt, "playSessions")
        val _columnIndexOfPettingCount: Int = getColumnIndexOrThrow(_stmt, "pettingCount")
        val _columnIndexOfSleepMinutes: Int = getColumnIndexOrThrow(_stmt, "sleepMinutes")
        val _columnIndexOfMinigamesCompleted: Int = getColumnIndexOrThrow(_stmt, "minigamesCompleted")
        val _columnIndexOfLowHealthRecoveries: Int = getColumnIndexOrThrow(_stmt, "lowHealthRecoveries")
        val _columnIndexOfMemoryGamesWon: Int = getColumnIndexOrThrow(_stmt, "memoryGamesWon")
        val _columnIndexOfRhythmGamesPlayed: Int = getColumnIndexOrThrow(_stmt, "rhythmGamesPlayed")
        val _columnIndexOfSpeedGamesPlayed: Int = getColumnIndexOrThrow(_stmt, "speedGamesPlayed")
        val _columnIndexOfEquippedAccessoryId: Int = getColumnIndexOrThrow(_stmt, "equippedAccessoryId")
        val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        // Declared without a value and assigned in exactly one branch below, so the compiler
        // checks that both paths set it.
        val _result: PetEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // toInt keeps only the low 32 bits of the stored value, so an out-of-range value wraps.
          // For example, 4294967297 reads back as 1. Every Int counter below is narrowed the same
          // way.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEggStateName: String
          _tmpEggStateName = _stmt.getText(_columnIndexOfEggStateName)
          val _tmpEggCareProgress: Int
          _tmpEggCareProgress = _stmt.getLong(_columnIndexOfEggCareProgress).toInt()
          val _tmpEvolutionStageName: String
          _tmpEvolutionStageName = _stmt.getText(_columnIndexOfEvolutionStageName)
          val _tmpAdultEvolutionId: String
          _tmpAdultEvolutionId = _stmt.getText(_columnIndexOfAdultEvolutionId)
          val _tmpGenerationNumber: Int
          _tmpGenerationNumber = _stmt.getLong(_columnIndexOfGenerationNumber).toInt()
          val _tmpHunger: Int
          _tmpHunger = _stmt.getLong(_columnIndexOfHunger).toInt()
          val _tmpHappiness: Int
          _tmpHappiness = _stmt.getLong(_columnIndexOfHappiness).toInt()
          val _tmpHygiene: Int
          _tmpHygiene = _stmt.getLong(_columnIndexOfHygiene).toInt()
          val _tmpHealth: Int
          _tmpHealth = _stmt.getLong(_columnIndexOfHealth).toInt()
          val _tmpEnergy: Int
          _tmpEnergy = _stmt.getLong(_columnIndexOfEnergy).toInt()
          val _tmpAffection: Int
          _tmpAffection = _stmt.getLong(_columnIndexOfAffection).toInt()
          val _tmpIsSleeping: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSleeping).toInt()
          // Any non-zero stored value counts as true. For example, a stored 2 reads as true, just
          // like 1.
          _tmpIsSleeping = _tmp != 0
          val _tmpAgeMinutes: Int
          _tmpAgeMinutes = _stmt.getLong(_columnIndexOfAgeMinutes).toInt()
          val _tmpCommonFoodsFed: Int
          _tmpCommonFoodsFed = _stmt.getLong(_columnIndexOfCommonFoodsFed).toInt()
          val _tmpFruitFoodsFed: Int
          _tmpFruitFoodsFed = _stmt.getLong(_columnIndexOfFruitFoodsFed).toInt()
          val _tmpSpecialFoodsFed: Int
          _tmpSpecialFoodsFed = _stmt.getLong(_columnIndexOfSpecialFoodsFed).toInt()
          val _tmpBathsTaken: Int
          _tmpBathsTaken = _stmt.getLong(_columnIndexOfBathsTaken).toInt()
          val _tmpMedicinesGiven: Int
          _tmpMedicinesGiven = _stmt.getLong(_columnIndexOfMedicinesGiven).toInt()
          val _tmpPlaySessions: Int
          _tmpPlaySessions = _stmt.getLong(_columnIndexOfPlaySessions).toInt()
          val _tmpPettingCount: Int
          _tmpPettingCount = _stmt.getLong(_columnIndexOfPettingCount).toInt()
          val _tmpSleepMinutes: Int
          _tmpSleepMinutes = _stmt.getLong(_columnIndexOfSleepMinutes).toInt()
          val _tmpMinigamesCompleted: Int
          _tmpMinigamesCompleted = _stmt.getLong(_columnIndexOfMinigamesCompleted).toInt()
          val _tmpLowHealthRecoveries: Int
          _tmpLowHealthRecoveries = _stmt.getLong(_columnIndexOfLowHealthRecoveries).toInt()
          val _tmpMemoryGamesWon: Int
          _tmpMemoryGamesWon = _stmt.getLong(_columnIndexOfMemoryGamesWon).toInt()
          val _tmpRhythmGamesPlayed: Int
          _tmpRhythmGamesPlayed = _stmt.getLong(_columnIndexOfRhythmGamesPlayed).toInt()
          val _tmpSpeedGamesPlayed: Int
          _tmpSpeedGamesPlayed = _stmt.getLong(_columnIndexOfSpeedGamesPlayed).toInt()
          val _tmpEquippedAccessoryId: String
          _tmpEquippedAccessoryId = _stmt.getText(_columnIndexOfEquippedAccessoryId)
          val _tmpLastUpdatedTimestamp: Long
          // Read with getLong and left as a Long, so no narrowing applies to the timestamp.
          _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
          // Arguments are positional and must follow the PetEntity constructor's parameter order.
          // Swapping two String or two Int values here would still compile but would put values in
          // the wrong fields.
          _result = PetEntity(_tmpId,_tmpName,_tmpEggStateName,_tmpEggCareProgress,_tmpEvolutionStageName,_tmpAdultEvolutionId,_tmpGenerationNumber,_tmpHunger,_tmpHappiness,_tmpHygiene,_tmpHealth,_tmpEnergy,_tmpAffection,_tmpIsSleeping,_tmpAgeMinutes,_tmpCommonFoodsFed,_tmpFruitFoodsFed,_tmpSpecialFoodsFed,_tmpBathsTaken,_tmpMedicinesGiven,_tmpPlaySessions,_tmpPettingCount,_tmpSleepMinutes,_tmpMinigamesCompleted,_tmpLowHealthRecoveries,_tmpMemoryGamesWon,_tmpRhythmGamesPlayed,_tmpSpeedGamesPlayed,_tmpEquippedAccessoryId,_tmpLastUpdatedTimestamp)
        } else {
          // This branch is taken when pet_state has no row with id 1, for example before the first
          // savePet.
          _result = null
        }
        // As the last expression of the try block, this becomes the lambda result. It is emitted
        // only after the finally has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the same row as observePet, with the same column mapping. It returns null
   * when the row is absent.
   */
  public override suspend fun getPetOnce(): PetEntity? {
    val _sql: String = "SELECT * FROM pet_state WHERE id = 1"
    // true marks the work as read-only and false skips the transaction, since a single SELECT
    // needs none.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEggStateName: Int = getColumnIndexOrThrow(_stmt, "eggStateName")
        val _columnIndexOfEggCareProgress: Int = getColumnIndexOrThrow(_stmt, "eggCareProgress")
        val _columnIndexOfEvolutionStageName: Int = getColumnIndexOrThrow(_stmt, "evolutionStageName")
        val _columnIndexOfAdultEvolutionId: Int = getColumnIndexOrThrow(_stmt, "adultEvolutionId")
        val _columnIndexOfGenerationNumber: Int = getColumnIndexOrThrow(_stmt, "generationNumber")
        val _columnIndexOfHunger: Int = getColumnIndexOrThrow(_stmt, "hunger")
        val _columnIndexOfHappiness: Int = getColumnIndexOrThrow(_stmt, "happiness")
        val _columnIndexOfHygiene: Int = getColumnIndexOrThrow(_stmt, "hygiene")
        val _columnIndexOfHealth: Int = getColumnIndexOrThrow(_stmt, "health")
        val _columnIndexOfEnergy: Int = getColumnIndexOrThrow(_stmt, "energy")
        val _columnIndexOfAffection: Int = getColumnIndexOrThrow(_stmt, "affection")
        val _columnIndexOfIsSleeping: Int = getColumnIndexOrThrow(_stmt, "isSleeping")
        val _columnIndexOfAgeMinutes: Int = getColumnIndexOrThrow(_stmt, "ageMinutes")
        val _columnIndexOfCommonFoodsFed: Int = getColumnIndexOrThrow(_stmt, "commonFoodsFed")
        val _columnIndexOfFruitFoodsFed: Int = getColumnIndexOrThrow(_stmt, "fruitFoodsFed")
        val _columnIndexOfSpecialFoodsFed: Int = getColumnIndexOrThrow(_stmt, "specialFoodsFed")
        val _columnIndexOfBathsTaken: Int = getColumnIndexOrThrow(_stmt, "bathsTaken")
        val _columnIndexOfMedicinesGiven: Int = getColumnIndexOrThrow(_stmt, "medicinesGiven")
        val _columnIndexOfPlaySessions: Int = getColumnIndexOrThrow(_stmt, "playSessions")
        val _columnIndexOfPettingCount: Int = getColumnIndexOrThrow(_stmt, "pettingCount")
        val _columnIndexOfSleepMinutes: Int = getColumnIndexOrThrow(_stmt, "sleepMinutes")
        val _columnIndexOfMinigamesCompleted: Int = getColumnIndexOrThrow(_stmt, "minigamesCompleted")
        val _columnIndexOfLowHealthRecoveries: Int = getColumnIndexOrThrow(_stmt, "lowHealthRecoveries")
        val _columnIndexOfMemoryGamesWon: Int = getColumnIndexOrThrow(_stmt, "memoryGamesWon")
        val _columnIndexOfRhythmGamesPlayed: Int = getColumnIndexOrThrow(_stmt, "rhythmGamesPlayed")
        val _columnIndexOfSpeedGamesPlayed: Int = getColumnIndexOrThrow(_stmt, "speedGamesPlayed")
        val _columnIndexOfEquippedAccessoryId: Int = getColumnIndexOrThrow(_stmt, "equippedAccessoryId")
        val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _result: PetEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEggStateName: String
          _tmpEggStateName = _stmt.getText(_columnIndexOfEggStateName)
          val _tmpEggCareProgress: Int
          _tmpEggCareProgress = _stmt.getLong(_columnIndexOfEggCareProgress).toInt()
          val _tmpEvolutionStageName: String
          _tmpEvolutionStageName = _stmt.getText(_columnIndexOfEvolutionStageName)
          val _tmpAdultEvolutionId: String
          _tmpAdultEvolutionId = _stmt.getText(_columnIndexOfAdultEvolutionId)
          val _tmpGenerationNumber: Int
          _tmpGenerationNumber = _stmt.getLong(_columnIndexOfGenerationNumber).toInt()
          val _tmpHunger: Int
          _tmpHunger = _stmt.getLong(_columnIndexOfHunger).toInt()
          val _tmpHappiness: Int
          _tmpHappiness = _stmt.getLong(_columnIndexOfHappiness).toInt()
          val _tmpHygiene: Int
          _tmpHygiene = _stmt.getLong(_columnIndexOfHygiene).toInt()
          val _tmpHealth: Int
          _tmpHealth = _stmt.getLong(_columnIndexOfHealth).toInt()
          val _tmpEnergy: Int
          _tmpEnergy = _stmt.getLong(_columnIndexOfEnergy).toInt()
          val _tmpAffection: Int
          _tmpAffection = _stmt.getLong(_columnIndexOfAffection).toInt()
          val _tmpIsSleeping: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSleeping).toInt()
          _tmpIsSleeping = _tmp != 0
          val _tmpAgeMinutes: Int
          _tmpAgeMinutes = _stmt.getLong(_columnIndexOfAgeMinutes).toInt()
          val _tmpCommonFoodsFed: Int
          _tmpCommonFoodsFed = _stmt.getLong(_columnIndexOfCommonFoodsFed).toInt()
          val _tmpFruitFoodsFed: Int
          _tmpFruitFoodsFed = _stmt.getLong(_columnIndexOfFruitFoodsFed).toInt()
          val _tmpSpecialFoodsFed: Int
          _tmpSpecialFoodsFed = _stmt.getLong(_columnIndexOfSpecialFoodsFed).toInt()
          val _tmpBathsTaken: Int
          _tmpBathsTaken = _stmt.getLong(_columnIndexOfBathsTaken).toInt()
          val _tmpMedicinesGiven: Int
          _tmpMedicinesGiven = _stmt.getLong(_columnIndexOfMedicinesGiven).toInt()
          val _tmpPlaySessions: Int
          _tmpPlaySessions = _stmt.getLong(_columnIndexOfPlaySessions).toInt()
          val _tmpPettingCount: Int
          _tmpPettingCount = _stmt.getLong(_columnIndexOfPettingCount).toInt()
          val _tmpSleepMinutes: Int
          _tmpSleepMinutes = _stmt.getLong(_columnIndexOfSleepMinutes).toInt()
          val _tmpMinigamesCompleted: Int
          _tmpMinigamesCompleted = _stmt.getLong(_columnIndexOfMinigamesCompleted).toInt()
          val _tmpLowHealthRecoveries: Int
          _tmpLowHealthRecoveries = _stmt.getLong(_columnIndexOfLowHealthRecoveries).toInt()
          val _tmpMemoryGamesWon: Int
          _tmpMemoryGamesWon = _stmt.getLong(_columnIndexOfMemoryGamesWon).toInt()
          val _tmpRhythmGamesPlayed: Int
          _tmpRhythmGamesPlayed = _stmt.getLong(_columnIndexOfRhythmGamesPlayed).toInt()
          val _tmpSpeedGamesPlayed: Int
          _tmpSpeedGamesPlayed = _stmt.getLong(_columnIndexOfSpeedGamesPlayed).toInt()
          val _tmpEquippedAccessoryId: String
          _tmpEquippedAccessoryId = _stmt.getText(_columnIndexOfEquippedAccessoryId)
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
          // Same positional mapping as observePet. The two mappings must be changed together when
          // PetEntity changes.
          _result = PetEntity(_tmpId,_tmpName,_tmpEggStateName,_tmpEggCareProgress,_tmpEvolutionStageName,_tmpAdultEvolutionId,_tmpGenerationNumber,_tmpHunger,_tmpHappiness,_tmpHygiene,_tmpHealth,_tmpEnergy,_tmpAffection,_tmpIsSleeping,_tmpAgeMinutes,_tmpCommonFoodsFed,_tmpFruitFoodsFed,_tmpSpecialFoodsFed,_tmpBathsTaken,_tmpMedicinesGiven,_tmpPlaySessions,_tmpPettingCount,_tmpSleepMinutes,_tmpMinigamesCompleted,_tmpLowHealthRecoveries,_tmpMemoryGamesWon,_tmpRhythmGamesPlayed,_tmpSpeedGamesPlayed,_tmpEquippedAccessoryId,_tmpLastUpdatedTimestamp)
        } else {
          // null when no row with id 1 exists.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the full inventory now and again after each change to inventory_items.
   */
  public override fun observeInventory(): Flow<List<InventoryEntity>> {
    // There is no ORDER BY, so the order of the list is whatever SQLite returns and should not be
    // relied on.
    val _sql: String = "SELECT * FROM inventory_items"
    // Only writes to inventory_items re-run this query. Writes to other tables leave the last
    // emitted list in place.
    return createFlow(__db, false, arrayOf("inventory_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved once before the loop and reused for every row.
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfIsUnlocked: Int = getColumnIndexOrThrow(_stmt, "isUnlocked")
        // An empty table gives an empty list, never null.
        val _result: MutableList<InventoryEntity> = mutableListOf()
        // Each step moves to the next row. The loop ends when step returns false after the last
        // row.
        while (_stmt.step()) {
          val _item: InventoryEntity
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpIsUnlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUnlocked).toInt()
          _tmpIsUnlocked = _tmp != 0
          // Arguments follow the InventoryEntity constructor order: id, quantity, unlocked flag.
          _item = InventoryEntity(_tmpItemId,_tmpQuantity,_tmpIsUnlocked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one inventory row by itemId and returns null when none matches.
   */
  public override suspend fun getInventoryItem(itemId: String): InventoryEntity? {
    val _sql: String = "SELECT * FROM inventory_items WHERE itemId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are numbered from 1. The single ? in the query receives itemId.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, itemId)
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfIsUnlocked: Int = getColumnIndexOrThrow(_stmt, "isUnlocked")
        val _result: InventoryEntity?
        if (_stmt.step()) {
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpIsUnlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUnlocked).toInt()
          _tmpIsUnlocked = _tmp != 0
          _result = InventoryEntity(_tmpItemId,_tmpQuantity,_tmpIsUnlocked)
        } else {
          // null when no row has this itemId. An item stored with quantity 0 still returns a
          // non-null entity.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every alienpedia entry now and again after each change to alienpedia_entries.
   */
  public override fun observeAlienpedia(): Flow<List<AlienpediaEntity>> {
    // Unordered, like the other list queries in this class.
    val _sql: String = "SELECT * FROM alienpedia_entries"
    return createFlow(__db, false, arrayOf("alienpedia_entries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEvolutionId: Int = getColumnIndexOrThrow(_stmt, "evolutionId")
        val _columnIndexOfIsDiscovered: Int = getColumnIndexOrThrow(_stmt, "isDiscovered")
        val _columnIndexOfFirstDiscoveredTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "firstDiscoveredTimestamp")
        val _columnIndexOfTimesEvolved: Int = getColumnIndexOrThrow(_stmt, "timesEvolved")
        // Stays empty, not null, when the table has no rows.
        val _result: MutableList<AlienpediaEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AlienpediaEntity
          val _tmpEvolutionId: String
          _tmpEvolutionId = _stmt.getText(_columnIndexOfEvolutionId)
          val _tmpIsDiscovered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDiscovered).toInt()
          // Non-zero counts as discovered.
          _tmpIsDiscovered = _tmp != 0
          val _tmpFirstDiscoveredTimestamp: Long
          // Read as a Long with no narrowing, unlike the Int columns.
          _tmpFirstDiscoveredTimestamp = _stmt.getLong(_columnIndexOfFirstDiscoveredTimestamp)
          val _tmpTimesEvolved: Int
          _tmpTimesEvolved = _stmt.getLong(_columnIndexOfTimesEvolved).toInt()
          // Positional arguments in the AlienpediaEntity constructor order.
          _item = AlienpediaEntity(_tmpEvolutionId,_tmpIsDiscovered,_tmpFirstDiscoveredTimestamp,_tmpTimesEvolved)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one alienpedia entry by evolutionId and returns null when none matches.
   */
  public override suspend fun getAlienpediaEntry(evolutionId: String): AlienpediaEntity? {
    val _sql: String = "SELECT * FROM alienpedia_entries WHERE evolutionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the id to the single placeholder at position 1.
        _stmt.bindText(_argIndex, evolutionId)
        val _columnIndexOfEvolutionId: Int = getColumnIndexOrThrow(_stmt, "evolutionId")
        val _columnIndexOfIsDiscovered: Int = getColumnIndexOrThrow(_stmt, "isDiscovered")
        val _columnIndexOfFirstDiscoveredTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "firstDiscoveredTimestamp")
        val _columnIndexOfTimesEvolved: Int = getColumnIndexOrThrow(_stmt, "timesEvolved")
        val _result: AlienpediaEntity?
        if (_stmt.step()) {
          val _tmpEvolutionId: String
          _tmpEvolutionId = _stmt.getText(_columnIndexOfEvolutionId)
          val _tmpIsDiscovered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDiscovered).toInt()
          _tmpIsDiscovered = _tmp != 0
          val _tmpFirstDiscoveredTimestamp: Long
          _tmpFirstDiscoveredTimestamp = _stmt.getLong(_columnIndexOfFirstDiscoveredTimestamp)
          val _tmpTimesEvolved: Int
          _tmpTimesEvolved = _stmt.getLong(_columnIndexOfTimesEvolved).toInt()
          _result = AlienpediaEntity(_tmpEvolutionId,_tmpIsDiscovered,_tmpFirstDiscoveredTimestamp,_tmpTimesEvolved)
        } else {
          // null when no row has this evolutionId.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every achievement now and again after each change to the achievements table.
   */
  public override fun observeAchievements(): Flow<List<AchievementEntity>> {
    val _sql: String = "SELECT * FROM achievements"
    return createFlow(__db, false, arrayOf("achievements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAchievementId: Int = getColumnIndexOrThrow(_stmt, "achievementId")
        val _columnIndexOfCurrentProgress: Int = getColumnIndexOrThrow(_stmt, "currentProgress")
        val _columnIndexOfIsUnlocked: Int = getColumnIndexOrThrow(_stmt, "isUnlocked")
        val _columnIndexOfIsRewardClaimed: Int = getColumnIndexOrThrow(_stmt, "isRewardClaimed")
        val _columnIndexOfUnlockedTimestamp: Int = getColumnIndexOrThrow(_stmt, "unlockedTimestamp")
        // Filled row by row in SQLite order. It is empty when the table has no rows.
        val _result: MutableList<AchievementEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AchievementEntity
          val _tmpAchievementId: String
          _tmpAchievementId = _stmt.getText(_columnIndexOfAchievementId)
          val _tmpCurrentProgress: Int
          _tmpCurrentProgress = _stmt.getLong(_columnIndexOfCurrentProgress).toInt()
          val _tmpIsUnlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUnlocked).toInt()
          // Any non-zero stored value reads as unlocked.
          _tmpIsUnlocked = _tmp != 0
          val _tmpIsRewardClaimed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRewardClaimed).toInt()
          // Read into its own temporary, separately from isUnlocked. Either flag can be true while
          // the other is false.
          _tmpIsRewardClaimed = _tmp_1 != 0
          val _tmpUnlockedTimestamp: Long
          _tmpUnlockedTimestamp = _stmt.getLong(_columnIndexOfUnlockedTimestamp)
          // Positional arguments in the AchievementEntity constructor order.
          _item = AchievementEntity(_tmpAchievementId,_tmpCurrentProgress,_tmpIsUnlocked,_tmpIsRewardClaimed,_tmpUnlockedTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one achievement by achievementId and returns null when none matches.
   */
  public override suspend fun getAchievement(id: String): AchievementEntity? {
    val _sql: String = "SELECT * FROM achievements WHERE achievementId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id parameter fills the single placeholder at position 1.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfAchievementId: Int = getColumnIndexOrThrow(_stmt, "achievementId")
        val _columnIndexOfCurrentProgress: Int = getColumnIndexOrThrow(_stmt, "currentProgress")
        val _columnIndexOfIsUnlocked: Int = getColumnIndexOrThrow(_stmt, "isUnlocked")
        val _columnIndexOfIsRewardClaimed: Int = getColumnIndexOrThrow(_stmt, "isRewardClaimed")
        val _columnIndexOfUnlockedTimestamp: Int = getColumnIndexOrThrow(_stmt, "unlockedTimestamp")
        val _result: AchievementEntity?
        if (_stmt.step()) {
          val _tmpAchievementId: String
          _tmpAchievementId = _stmt.getText(_columnIndexOfAchievementId)
          val _tmpCurrentProgress: Int
          _tmpCurrentProgress = _stmt.getLong(_columnIndexOfCurrentProgress).toInt()
          val _tmpIsUnlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUnlocked).toInt()
          _tmpIsUnlocked = _tmp != 0
          val _tmpIsRewardClaimed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRewardClaimed).toInt()
          _tmpIsRewardClaimed = _tmp_1 != 0
          val _tmpUnlockedTimestamp: Long
          _tmpUnlockedTimestamp = _stmt.getLong(_columnIndexOfUnlockedTimestamp)
          _result = AchievementEntity(_tmpAchievementId,_tmpCurrentProgress,_tmpIsUnlocked,_tmpIsRewardClaimed,_tmpUnlockedTimestamp)
        } else {
          // null when no row has this achievementId.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every minigame score row now and again after each change to minigame_scores.
   */
  public override fun observeMinigameScores(): Flow<List<MinigameScoreEntity>> {
    val _sql: String = "SELECT * FROM minigame_scores"
    return createFlow(__db, false, arrayOf("minigame_scores")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMinigameId: Int = getColumnIndexOrThrow(_stmt, "minigameId")
        val _columnIndexOfHighScore: Int = getColumnIndexOrThrow(_stmt, "highScore")
        val _columnIndexOfTimesPlayed: Int = getColumnIndexOrThrow(_stmt, "timesPlayed")
        val _columnIndexOfTotalCoinsEarned: Int = getColumnIndexOrThrow(_stmt, "totalCoinsEarned")
        // Empty, not null, when no score has been saved.
        val _result: MutableList<MinigameScoreEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MinigameScoreEntity
          val _tmpMinigameId: String
          _tmpMinigameId = _stmt.getText(_columnIndexOfMinigameId)
          val _tmpHighScore: Int
          _tmpHighScore = _stmt.getLong(_columnIndexOfHighScore).toInt()
          val _tmpTimesPlayed: Int
          _tmpTimesPlayed = _stmt.getLong(_columnIndexOfTimesPlayed).toInt()
          val _tmpTotalCoinsEarned: Int
          // Narrowed to Int like the other counters. A stored total above Int.MAX_VALUE would
          // wrap, as traced for the pet columns.
          _tmpTotalCoinsEarned = _stmt.getLong(_columnIndexOfTotalCoinsEarned).toInt()
          // Positional arguments in the MinigameScoreEntity constructor order.
          _item = MinigameScoreEntity(_tmpMinigameId,_tmpHighScore,_tmpTimesPlayed,_tmpTotalCoinsEarned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one score row by minigameId and returns null when none matches.
   */
  public override suspend fun getMinigameScore(id: String): MinigameScoreEntity? {
    val _sql: String = "SELECT * FROM minigame_scores WHERE minigameId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id parameter fills the single placeholder at position 1.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfMinigameId: Int = getColumnIndexOrThrow(_stmt, "minigameId")
        val _columnIndexOfHighScore: Int = getColumnIndexOrThrow(_stmt, "highScore")
        val _columnIndexOfTimesPlayed: Int = getColumnIndexOrThrow(_stmt, "timesPlayed")
        val _columnIndexOfTotalCoinsEarned: Int = getColumnIndexOrThrow(_stmt, "totalCoinsEarned")
        val _result: MinigameScoreEntity?
        if (_stmt.step()) {
          val _tmpMinigameId: String
          _tmpMinigameId = _stmt.getText(_columnIndexOfMinigameId)
          val _tmpHighScore: Int
          _tmpHighScore = _stmt.getLong(_columnIndexOfHighScore).toInt()
          val _tmpTimesPlayed: Int
          _tmpTimesPlayed = _stmt.getLong(_columnIndexOfTimesPlayed).toInt()
          val _tmpTotalCoinsEarned: Int
          _tmpTotalCoinsEarned = _stmt.getLong(_columnIndexOfTotalCoinsEarned).toInt()
          _result = MinigameScoreEntity(_tmpMinigameId,_tmpHighScore,_tmpTimesPlayed,_tmpTotalCoinsEarned)
        } else {
          // null when no row has this minigameId, for example before the first saveMinigameScore
          // for that game.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Companion holding class-level information that can be read without an instance.
   */
  public companion object {
    /**
     * Returns an empty list. Every column above is mapped directly to String, Int, Long or Boolean
     * through plain binds and getters, with no converter class involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
