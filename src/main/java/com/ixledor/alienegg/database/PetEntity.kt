/*
 * Room entity holding the pet record: identity, egg and evolution stage names stored as plain
 * strings, core stats, care and minigame counters, the equipped accessory and a last-update time.
 * isSick reads only health, so sickness follows directly from the stored stats.
 */
package com.ixledor.alienegg.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Defaults describe a fresh pet, and id defaults to 1. lastUpdatedTimestamp is read from the clock
 * when the object is constructed, so copy() keeps the earlier time unless a new one is passed.
 */
@Entity(tableName = "pet")
data class PetEntity(
    @PrimaryKey val id: Int = 1,
    val name: String = "Zorblax",
    val eggStateName: String = "NEWLY_FOUND",
    val eggCareProgress: Int = 0,
    val evolutionStageName: String = "EGG",
    val adultEvolutionId: String = "cosmico",
    val generationNumber: Int = 1,

    // Core Stats
    val hunger: Int = 85,
    val happiness: Int = 85,
    val hygiene: Int = 90,
    val health: Int = 100,
    val energy: Int = 90,
    val affection: Int = 50,

    // States
    val isSleeping: Boolean = false,
    val ageMinutes: Int = 0,

    // Advanced Tracker Counters
    val commonFoodsFed: Int = 0,
    val fruitFoodsFed: Int = 0,
    val specialFoodsFed: Int = 0,
    val bathsTaken: Int = 0,
    val medicinesGiven: Int = 0,
    val playSessions: Int = 0,
    val pettingCount: Int = 0,
    val sleepMinutes: Int = 0,
    val minigamesCompleted: Int = 0,
    val lowHealthRecoveries: Int = 0,

    // Minigame type history counters
    val memoryGamesWon: Int = 0,
    val rhythmGamesPlayed: Int = 0,
    val speedGamesPlayed: Int = 0,

    val equippedAccessoryId: String = "acc_none",
    val lastUpdatedTimestamp: Long = System.currentTimeMillis()
) {
    // Same threshold as the SICK emotion in AlienEggViewModel.currentEmotion.
    fun isSick(): Boolean = health < 45
}
