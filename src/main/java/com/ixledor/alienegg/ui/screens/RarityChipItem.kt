package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ixledor.alienegg.model.Rarity

/** Lazy list item content for the rarity filter row: one filter chip per rarity. */
class RarityChipItem(
    private val items: List<Any?>,
    private val selectedRarity: MutableState<Rarity?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Every entry of items must be a Rarity, or this cast throws.
        val rarity: Rarity = items[index] as Rarity
        // A null selection leaves every chip unselected.
        val selected: Boolean = selectedRarity.value == rarity
        // The click action is rebuilt only when this slot's rarity ordinal changes.
        val remembered = remember(rarity.ordinal) { RarityChipSelectAction(rarity, selectedRarity) }
        FilterChip(
            selected,
            remembered,
            RarityChipLabel(rarity),
        )
    }
}

/** Chip label: the rarity's Portuguese name on one line. */
fun RarityChipLabel(rarity: Rarity): @Composable () -> Unit = {
    Text(rarity.labelPt, maxLines = 1)
}

/** Click action that narrows the list to the given rarity. */
class RarityChipSelectAction(
    private val rarity: Rarity,
    private val selectedRarity: MutableState<Rarity?>
) : () -> Unit {
    override fun invoke() {
        selectedRarity.value = rarity
    }
}
