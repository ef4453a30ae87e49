/*
 * Renders one memory card cell for a lazy grid and handles its flip. What it draws is read from
 * items at the given index. A tap writes a face-up copy into cards and appends the index to
 * selectedIndices, and the size of that list gates further flips until other code clears it.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.audio.AlienAudioManager
import com.ixledor.alienegg.audio.SoundEffect

/** Draws one memory card of the grid; a hidden card can be flipped while fewer than two are selected. */
internal class ItemContentLambda(
    private val items: List<MemoryCardState>,
    private val audioManager: AlienAudioManager,
    private val selectedIndices: MutableState<List<Int>>,
    private val cards: SnapshotStateList<MemoryCardState>
) {
    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        val card = items[index]
        val isRevealed = card.isFaceUp || card.isMatched
        // With two indices already selected, e.g. [3, 7], every hidden card is unclickable.
        val canFlip = !isRevealed && selectedIndices.value.size < 2
        // Keyed on index and card, so the lambda is rebuilt whenever the card's state changes and
        // never copies an outdated value.
        val onClick: () -> Unit = remember(audioManager, index, card) {
            {
                audioManager.play(SoundEffect.BUTTON_CLICK)
                // Writes to cards, but the face is drawn from items, so the flip shows only once
                // items carries the change.
                cards[index] = card.copy(isFaceUp = true)
                // Assigning a new list keeps tap order and lets the state notify its readers.
                selectedIndices.value = selectedIndices.value + index
            }
        }
        val itemModifier = Modifier
            .aspectRatio(0.85f)
            .clip(RoundedCornerShape(18.dp))
            .background(if (isRevealed) card.color.copy(alpha = 0.22f) else Color(0xFF22194D))
            .border(2.dp, if (isRevealed) card.color else Color(0xFF433582), RoundedCornerShape(18.dp))
            .clickable(enabled = canFlip, onClick = onClick)
        Box(modifier = itemModifier, contentAlignment = Alignment.Center) {
            Text(
                text = if (isRevealed) card.symbol else "?",
                color = if (isRevealed) card.color else Color(0xFF8E82C4),
                style = MaterialTheme.typography.displayMedium,
            )
        }
    }
}
