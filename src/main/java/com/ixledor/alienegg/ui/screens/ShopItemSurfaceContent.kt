/*
 * Produces the per-index content for a lazy list of shop items, each drawn as a rounded full-width
 * card around ShopItemContent. For each item it derives owned, from an unlocked inventory entry or
 * a zero price, and equipped, by matching the item id against the selection stored for its
 * category.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.model.ShopCategory
import com.ixledor.alienegg.model.ShopItem

internal fun shopItemSurfaceContent(
    items: List<ShopItem>,
    invMap: Map<String, InventoryEntity>,
    equippedAccessoryId: String,
    prefs: ConsolePreferences,
    onBuyOrEquip: (ShopItem) -> Unit,
): @Composable
(LazyItemScope.(Int) -> Unit) = { index ->
            val item = items[index]
            val entity = invMap[item.id]
            val owned = entity?.isUnlocked == true || item.priceStarCoins == 0
            val equipped = when (item.category) {
                // Accessories are compared against the separately passed equippedAccessoryId, the
                // other equipable categories read their ids from prefs, and any remaining category
                // is never equipped.
                ShopCategory.ACCESSORY -> equippedAccessoryId == item.id
                ShopCategory.CONSOLE_SHELL -> prefs.consoleShellId == item.id
                ShopCategory.WALLPAPER -> prefs.wallpaperId == item.id
                ShopCategory.SCREEN_FRAME -> prefs.screenFrameId == item.id
                ShopCategory.PARTICLE_FX -> prefs.particleFxId == item.id
                else -> false
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFF1A143B),
            ) {
                // entity is null when the item has no inventory row, and a free item then still
                // counts as owned.
                ShopItemContent(
                    item = item,
                    isUnlocked = owned,
                    isCurrentlyEquipped = equipped,
                    onBuyOrEquip = onBuyOrEquip,
                    inventory = entity,
                )
            }
        }
