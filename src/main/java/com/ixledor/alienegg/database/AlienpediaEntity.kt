package com.ixledor.alienegg.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents a discovered or undiscovered evolution in the Alienpedia.
 */
@Entity(tableName = "alienpedia_entries")
data class AlienpediaEntity(
    @PrimaryKey val evolutionId: String,
    val isDiscovered: Boolean = false,
    val firstDiscoveredTimestamp: Long = 0L, // Timestamp of first evolution
    val timesEvolved: Int = 0
)
