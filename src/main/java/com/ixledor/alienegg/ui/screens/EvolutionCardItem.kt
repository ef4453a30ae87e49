package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.unit.Dp

import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.database.AlienpediaEntity
import com.ixledor.alienegg.model.AdultEvolutionType

/** Lazy list item content for the evolution list: one clickable card per adult evolution. */
class EvolutionCardItem(
    private val items: List<Any?>,
    private val entryMap: Map<String, AlienpediaEntity>,
    private val inspectedEvolution: MutableState<AdultEvolutionType?>,
    private val prefs: ConsolePreferences
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        ComposerKt.sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty: Int
        // Bits 6 track the item scope: 4 means changed, 2 means unchanged.
        if (changed and 6 == 0) {
            dirty = changed or if (composer.changed(item)) 4 else 2
        } else {
            dirty = changed
        }
        // Bits 0x30 track the index: 32 means changed, 16 means unchanged.
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The card is re-emitted unless item and index are both unchanged while the composer is
        // skipping.
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // Every entry of items must be an AdultEvolutionType, or this cast throws.
            val evolution: AdultEvolutionType = items[index] as AdultEvolutionType
            composer.startReplaceGroup(1553179980)
            ComposerKt.sourceInformation(composer, "C*484@20847L28,485@20894L5616,478@20564L5946:CollectionAndShopScreens.kt#7gi6ea")
            // An evolution with no entry in entryMap counts as undiscovered, and entity stays null
            // for the card content.
            val entity: AlienpediaEntity? = entryMap[evolution.id]
            val discovered = (entity != null && entity.isDiscovered)
            val color: Long = ColorKt.Color(4279899195L)
            // Uses the same 22 dp radius as the clip below, so the surface outline matches the
            // clipped area.
            val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(22f))
            // Clip comes before clickable in the chain, so the click area and feedback stay inside
            // the rounded corners.
            val modifier: Modifier = ClipKt.clip(SizeKt.`fillMaxWidth$default`(Modifier, 0f, 1, null), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(22f)))
            ComposerKt.sourceInformationMarkerStart(composer, -919722290, "CC(remember):CollectionAndShopScreens.kt#9igjgp")
            val evolutionChanged: Boolean = composer.changed(evolution.ordinal)
            var remembered: Any? = composer.rememberedValue()
            // The click action is rebuilt only when this slot's evolution ordinal changes.
            if (evolutionChanged || remembered === Composer.Empty) {
                remembered = EvolutionCardSelectAction(evolution, inspectedEvolution)
                composer.updateRememberedValue(remembered)
            }
            ComposerKt.sourceInformationMarkerEnd(composer)
            SurfaceKt.Surface_T9BRK9s(
                ClickableKt.`clickable_XHw0xAI$default`(modifier, false, null, null, remembered as () -> Unit, 7, null),
                shape,
                color,
                0L,
                0f,
                0f,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -2078754921, true,
                    EvolutionCardContent(discovered, evolution, prefs, inspectedEvolution, entity),
                    composer, 54
                ),
                composer, 12583296, 120
            )
            // Must pair with startReplaceGroup above, or the group structure breaks.
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Reuses the card emitted last time without running the body again.
            composer.skipToGroupEnd()
        }
    }
}
