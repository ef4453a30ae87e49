/*
 * Draws one shop row with a round colored badge, the item's name and description, and a button
 * whose text, color and enabled state come from the caller's flags. The caller supplies whether
 * the item is unlocked or equipped, plus its inventory record. The row decides nothing itself: a
 * tap passes the item to onBuyOrEquip, and the caller chooses whether to buy or equip. Consumables
 * also show how many are held.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.model.ShopItem
import com.ixledor.alienegg.ui.theme.NeonCyan as neonCyan
import com.ixledor.alienegg.ui.theme.StarGold as starGold

@Composable
fun ShopItemContent(
    item: ShopItem,
    isUnlocked: Boolean,
    isCurrentlyEquipped: Boolean,
    inventory: InventoryEntity?,
    onBuyOrEquip: (ShopItem) -> Unit
) {
    // The border is neon cyan while the item is equipped. Otherwise it uses the item's own primary
    // color at 45% opacity, so each row keeps its item's tint.
    Row(
        modifier = Modifier
            .border(
                width = 1.5.dp,
                color = if (isCurrentlyEquipped) neonCyan else item.primaryColor.copy(alpha = 0.45f),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(item.primaryColor)
                .border(2.dp, item.secondaryColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.ShoppingBag,
                contentDescription = null,
                tint = Color.Black,
                modifier = Modifier.size(22.dp)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the badge, spacers and button.
        // Long descriptions wrap instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.namePt,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = item.descriptionPt,
                color = Color(0xFFC5BEE8),
                style = MaterialTheme.typography.bodyMedium
            )
            // A null inventory, meaning no record, shows a quantity of 0.
            if (item.isConsumable) {
                Text(
                    text = "No inventário: ${inventory?.quantity ?: 0}",
                    color = neonCyan,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Consumables are checked first, so they always show the price even when unlocked; a
        // consumable costing 50 reads "50 ★". Other items show Equipado, Usar or the price, in
        // that order.
        val label = when {
            item.isConsumable -> "${item.priceStarCoins} ★"
            isCurrentlyEquipped -> "Equipado"
            isUnlocked -> "Usar"
            else -> "${item.priceStarCoins} ★"
        }
        // The tag holds the item id so tests can find each row's button. Cyan marks an unlocked
        // non-consumable, and every other case, including all consumables, is gold. The button is
        // disabled only while the item is equipped.
        Button(
            onClick = { onBuyOrEquip(item) },
            modifier = Modifier.testTag("btn_shop_${item.id}"),
            colors = ButtonDefaults.buttonColors(containerColor = if (isUnlocked && !item.isConsumable) neonCyan else starGold),
            enabled = !isCurrentlyEquipped,
            shape = RoundedCornerShape(50)
        ) {
            Text(label)
        }
    }
}
