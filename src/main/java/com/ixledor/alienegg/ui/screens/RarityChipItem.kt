package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ChipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.ixledor.alienegg.model.Rarity

/** Lazy list item content for the rarity filter row: one filter chip per rarity. */
class RarityChipItem(
    private val items: List<Any?>,
    private val selectedRarity: MutableState<Rarity?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        ComposerKt.sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty: Int = changed
        // Bits 6 track the item scope: 4 means changed, 2 means unchanged.
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(item)) 4 else 2
        }
        // Bits 0x30 track the index: 32 means changed, 16 means unchanged.
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The chip is re-emitted unless item and index are both unchanged while the composer is
        // skipping.
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // Every entry of items must be a Rarity, or this cast throws.
            val rarity: Rarity = items[index] as Rarity
            composer.startReplaceGroup(-277751043)
            ComposerKt.sourceInformation(composer, "C*461@20014L27,462@20071L38,459@19915L212:CollectionAndShopScreens.kt#7gi6ea")
            // A null selection leaves every chip unselected.
            val selected: Boolean = selectedRarity.value == rarity
            ComposerKt.sourceInformationMarkerStart(composer, 1237969261, "CC(remember):CollectionAndShopScreens.kt#9igjgp")
            // The click action is rebuilt only when this slot's rarity ordinal changes.
            val rarityChanged: Boolean = composer.changed(rarity.ordinal)
            var remembered: Any? = composer.rememberedValue()
            if (rarityChanged || remembered === Composer.Empty) {
                remembered = RarityChipSelectAction(rarity, selectedRarity)
                composer.updateRememberedValue(remembered)
            }
            ComposerKt.sourceInformationMarkerEnd(composer)
            ChipKt.FilterChip(
                selected,
                remembered as () -> Unit,
                ComposableLambdaKt.rememberComposableLambda(1912859621, true, RarityChipLabel(rarity), composer, 54),
                null, false, null, null, null, null, null, null, null,
                composer, 384, 0, 4088
            )
            // Must pair with startReplaceGroup above, or the group structure breaks.
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Reuses the chip emitted last time without running the body again.
            composer.skipToGroupEnd()
        }
    }
}
