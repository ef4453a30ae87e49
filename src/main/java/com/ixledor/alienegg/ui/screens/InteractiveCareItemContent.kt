/*
 * Builds one lazy-list row: it fetches the item at the index, finds the item's inventory entry by
 * id and shows a feedable CareItemCard.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.model.ShopItem

internal class InteractiveCareItemContent(
    private val items: List<ShopItem>,
    private val invMap: Map<String, InventoryEntity>,
    private val onFeedItem: (ShopItem) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        val inv = invMap[item.id]
        // A missing inventory entry shows x0, and hungerRestore 15 without a subtype shows +15%
        // Fome.
        CareItemCard(item, "x${inv?.quantity ?: 0}", item.foodSubtype?.labelPt ?: "+${item.hungerRestore}% Fome", remember(onFeedItem, item) { FeedItemClick(onFeedItem, item) })
    }
}
