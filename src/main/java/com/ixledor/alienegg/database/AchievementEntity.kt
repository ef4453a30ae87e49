/*
 * Room row for one achievement, keyed by its id, holding progress, unlock and reward-claim flags
 * and unlock time.
 */
package com.ixledor.alienegg.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "achievements")
data class AchievementEntity(
    @PrimaryKey val achievementId: String,
    val currentProgress: Int = 0,
    val isUnlocked: Boolean = false,
    val isRewardClaimed: Boolean = false,
    val unlockedTimestamp: Long = 0L
)
