/*
 * Builds one toy card for a lazy list: it takes the item at the index, uses the inventory map to
 * decide whether the toy is unlocked and passes a click handler to CareItemCard.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.model.ShopItem

// Cartão de um brinquedo: pronto se desbloqueado, senão mostra o preço.
class ToyItemsItemContent(
    val items: List<ShopItem>,
    val invMap: Map<String, InventoryEntity>,
    val onPlayToy: Function1<ShopItem, Unit>,
    val onOpenShop: Function0<Unit>
) {
    @Composable
    operator fun invoke(
       scope: LazyItemScope,
       index: Int
    ) {
        val toy = items[index]
        val inv = invMap[toy.id]
        // A toy with no inventory entry counts as locked.
        val unlocked = inv?.isUnlocked ?: false
        // A locked toy shows its price instead, so 50 star coins gives "50★".
        val statusLbl = if (unlocked) "Pronto" else "${toy.priceStarCoins}★"
        val stat1 = "+${toy.happinessBoost}% Felicidade"
        // The unlock state is a remember key, so the handler is rebuilt when it changes.
        val onClick = remember(unlocked, onPlayToy, toy, onOpenShop) { ToyItemClick(unlocked, onPlayToy, toy, onOpenShop) }

        CareItemCard(
            item = toy,
            statusLabel = statusLbl,
            stat1Label = stat1,
            onClick = onClick,
        )
    }
}
