/*
 * Declares the Room queries and writes for the pet, inventory, achievements, alienpedia and
 * minigame score tables. Each table has a Flow observer that emits again whenever that table
 * changes, plus a one-shot suspend lookup. Every insert uses REPLACE, so saving a row whose key
 * already exists overwrites that whole row.
 */
package com.ixledor.alienegg.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AlienEggDao {

    /**
     * Returns null while the pet table is empty.
     */
    @Query("SELECT * FROM pet LIMIT 1")
    suspend fun getPetOnce(): PetEntity?

    @Query("SELECT * FROM pet LIMIT 1")
    fun observePet(): Flow<PetEntity?>

    /**
     * REPLACE removes the existing row with the same primary key and inserts this one, so callers
     * must pass the full updated entity, not only the changed fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePet(pet: PetEntity)

    @Query("SELECT * FROM inventory")
    fun observeInventory(): Flow<List<InventoryEntity>>

    /**
     * Returns null when no inventory row has this itemId.
     */
    @Query("SELECT * FROM inventory WHERE itemId = :itemId")
    suspend fun getInventoryItem(itemId: String): InventoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveInventoryItem(item: InventoryEntity)

    /**
     * Writes all rows in one call, and each row whose key conflicts is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveInventoryItems(items: List<InventoryEntity>)

    @Query("SELECT * FROM achievements")
    fun observeAchievements(): Flow<List<AchievementEntity>>

    @Query("SELECT * FROM achievements WHERE achievementId = :id")
    suspend fun getAchievement(id: String): AchievementEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAchievement(achievement: AchievementEntity)

    /**
     * Lists the newest discoveries first.
     */
    @Query("SELECT * FROM alienpedia ORDER BY discoveredAt DESC")
    fun observeAlienpedia(): Flow<List<AlienpediaEntity>>

    @Query("SELECT * FROM alienpedia WHERE evolutionId = :evolutionId")
    suspend fun getAlienpediaEntry(evolutionId: String): AlienpediaEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAlienpediaEntry(entry: AlienpediaEntity)

    @Query("SELECT * FROM minigame_scores")
    fun observeMinigameScores(): Flow<List<MinigameScoreEntity>>

    @Query("SELECT * FROM minigame_scores WHERE minigameId = :id")
    suspend fun getMinigameScore(id: String): MinigameScoreEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMinigameScore(score: MinigameScoreEntity)
}
