/*
 * Room table row holding one minigame's high score, play count and total coins earned.
 */
package com.ixledor.alienegg.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "minigame_scores")
data class MinigameScoreEntity(
    @PrimaryKey val minigameId: String,
    val highScore: Int = 0,
    val timesPlayed: Int = 0,
    val totalCoinsEarned: Int = 0
)
