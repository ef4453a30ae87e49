package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Ao clicar, usa o item de comida.
internal class FeedItemClick(
    val onFeedItem: (ShopItem) -> Unit,
    val food: com.ixledor.alienegg.model.ShopItem
) : Function0<Unit> {
    /**
     * Passes the stored food item on every click; one instance serves one item.
     */
    override fun invoke() { onFeedItem(food) }
}
