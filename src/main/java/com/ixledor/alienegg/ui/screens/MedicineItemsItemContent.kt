/*
 * Builds one medicine card for a lazy list: it takes the item at the index, reads its stock from
 * the inventory map and passes a click handler to CareItemCard.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.model.ShopItem

// Cartão de um remédio com a quantidade em estoque.
class MedicineItemsItemContent(
    val items: List<ShopItem>,
    val invMap: Map<String, InventoryEntity>,
    val onMedicineItem: Function1<ShopItem, Unit>
) {
    @Composable
    operator fun invoke(
       scope: LazyItemScope,
       index: Int
    ) {
        val med = items[index]
        // A medicine with no entry in the inventory map counts as zero, so the card shows "x0".
        val qty = invMap[med.id]?.quantity ?: 0
        val qtySub = "x$qty"
        val stat1Label = "+${med.healthRestore}% Saúde"
        // Remembered by callback and item, so recompositions reuse the handler until either
        // changes.
        val onMedicine = remember(onMedicineItem, med) { MedicineItemClick(onMedicineItem, med) }

        CareItemCard(
            item = med,
            statusLabel = qtySub,
            stat1Label = stat1Label,
            onClick = onMedicine,
        )
    }
}
