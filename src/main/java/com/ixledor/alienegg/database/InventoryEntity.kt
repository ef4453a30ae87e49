package com.ixledor.alienegg.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents an item in the player's inventory.
 */
@Entity(tableName = "inventory_items")
data class InventoryEntity(
    @PrimaryKey val itemId: String,
    val quantity: Int = 0,
    val isUnlocked: Boolean = false
)
