package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.ShopItem

// Ao clicar, usa o item de remédio.
internal class MedicineItemClick(
    val onMedicineItem: (ShopItem) -> Unit,
    val med: com.ixledor.alienegg.model.ShopItem
) : Function0<Unit> {
    /**
     * Hands the captured medicine item to the callback on every click.
     */
    override fun invoke() { onMedicineItem(med) }
}
