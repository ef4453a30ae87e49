package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Brinquedo desbloqueado: brinca com ele; senão abre a loja.
internal class ToyItemClick(
    val unlocked: Boolean,
    val onPlayToy: (ShopItem) -> Unit,
    val toy: com.ixledor.alienegg.model.ShopItem,
    val onOpenShop: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The unlocked flag is fixed at construction, so a change needs a new instance.
        if (unlocked) onPlayToy(toy) else onOpenShop()
    }
}
