/*
 * Renders one card per adult evolution in a lazy list. The item class casts the list element at
 * the given index, looks up its Alienpedia entry by id, and draws a clickable rounded Surface
 * whose body comes from EvolutionCardContent. Clicking a card writes that evolution into the
 * shared inspectedEvolution state, which the card body also receives.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.database.AlienpediaEntity
import com.ixledor.alienegg.model.AdultEvolutionType

/** Lazy list item content for the evolution list: one clickable card per adult evolution. */
class EvolutionCardItem(
    private val items: List<Any?>,
    private val entryMap: Map<String, AlienpediaEntity>,
    private val inspectedEvolution: MutableState<AdultEvolutionType?>,
    private val prefs: ConsolePreferences
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must be in range, and the element must be an AdultEvolutionType, or this cast
        // throws.
        val evolution: AdultEvolutionType = items[index] as AdultEvolutionType
        val entity: AlienpediaEntity? = entryMap[evolution.id]
        // An evolution with no entry in the map counts as locked, the same as one whose entry is
        // not discovered.
        val discovered = (entity != null && entity.isDiscovered)
        val color = Color(0xFF1A143B)
        val shape = RoundedCornerShape(22.dp)
        val modifier: Modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp))
        // Keyed on the ordinal, so the same action instance is reused across recompositions until
        // a different evolution lands in this slot.
        val remembered = remember(evolution.ordinal) { EvolutionCardSelectAction(evolution, inspectedEvolution) }
        // Arguments are positional, in the order modifier, shape, color, contentColor,
        // tonalElevation, shadowElevation, border and content, so reordering them changes their
        // meaning.
        Surface(
            modifier.clickable(onClick = remembered),
            shape,
            color,
            contentColorFor(color),
            0.dp,
            0.dp,
            null,
            EvolutionCardContent(discovered, evolution, prefs, inspectedEvolution, entity),
        )
    }
}

/** Card body: the Alienpedia row of the evolution, discovered or locked. */
fun EvolutionCardContent(
    discovered: Boolean,
    evolution: AdultEvolutionType,
    prefs: ConsolePreferences,
    inspectedEvolution: MutableState<AdultEvolutionType?>,
    entity: AlienpediaEntity?
): @Composable () -> Unit = {
    AlienpediaCardContent(evolution, entity, discovered, prefs, inspectedEvolution)
}

/** Click action that opens the inspect dialog for the given evolution. */
class EvolutionCardSelectAction(
    private val evolution: AdultEvolutionType,
    private val inspectedEvolution: MutableState<AdultEvolutionType?>
) : () -> Unit {
    override fun invoke() {
        // Replaces any evolution selected earlier.
        inspectedEvolution.value = evolution
    }
}
