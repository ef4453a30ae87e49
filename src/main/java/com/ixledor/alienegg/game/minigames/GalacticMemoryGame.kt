/*
 * Runs a pairs-matching game on twelve cards. memoryDeck deals the cards, and GalacticMemoryGame
 * keeps them in a snapshot list along with the list of picked indices. Once two indices are
 * picked, an effect counts the attempt, holds a mismatch on screen, settles the pair with
 * memoryResolve, reports memoryScore and clears the selection for the next try. The round ends
 * when all six pairs are matched.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.audio.AlienAudioManager
import com.ixledor.alienegg.audio.SoundEffect
import com.ixledor.alienegg.ui.theme.AlertCoral
import com.ixledor.alienegg.ui.theme.BiolumPurple
import com.ixledor.alienegg.ui.theme.HealingGreen
import com.ixledor.alienegg.ui.theme.NeonCyan
import com.ixledor.alienegg.ui.theme.NeonMagenta
import com.ixledor.alienegg.ui.theme.StarGold
import kotlin.random.Random

/** The six cosmic symbols of Memória Galáctica, each with its colour. */
private val memorySymbols = listOf(
    "✦" to StarGold, "☄" to AlertCoral, "♆" to NeonCyan,
    "⚛" to HealingGreen, "☾" to BiolumPurple, "✺" to NeonMagenta,
)

/** Twelve face-down cards, two of each symbol, shuffled; ids are unique. */
internal fun memoryDeck(random: Random = Random.Default): List<MemoryCardState> =
    (memorySymbols + memorySymbols)
        .mapIndexed { i, (symbol, color) -> MemoryCardState(i, symbol, color) }
        .shuffled(random)

/**
 * Settles the two picked cards: a pair stays up as matched, two different symbols turn face down
 * again. Returns whether they matched.
 */
internal fun memoryResolve(cards: MutableList<MemoryCardState>, picked: List<Int>): Boolean {
    // picked holds positions in cards, not card ids; destructuring reads its first two entries.
    val (a, b) = picked
    val match = cards[a].symbol == cards[b].symbol
    // A matched card stays face up and marked; a mismatched card goes face down and can be picked
    // again.
    cards[a] = cards[a].copy(isFaceUp = match, isMatched = match)
    cards[b] = cards[b].copy(isFaceUp = match, isMatched = match)
    return match
}

/** 10 points a pair found, 2 off for every attempt that missed; fewer attempts score more. */
internal fun memoryScore(pairsFound: Int, attempts: Int): Int =
    (pairsFound * 10 - (attempts - pairsFound) * 2).coerceAtLeast(0)

@Composable
internal fun GalacticMemoryGame(
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
) {
    val cards = remember { memoryDeck().toMutableStateList() }
    val selected = remember { mutableStateOf(listOf<Int>()) }
    var attempts by remember { mutableIntStateOf(0) }
    // One content lambda is kept per cards list and audio manager, so the grid does not receive a
    // new one on each recomposition.
    val content = remember(cards, audio) { ItemContentLambda(cards, audio, selected, cards) }

    // The effect restarts whenever the selection changes, and a restart cancels any wait still
    // running in the previous one.
    LaunchedEffect(selected.value) {
        val picked = selected.value
        if (picked.size < 2) return@LaunchedEffect
        attempts++
        // A mismatch stays visible for 0.8 s of frames before turning back.
        if (cards[picked[0]].symbol != cards[picked[1]].symbol) {
            val shownAt = withFrameNanos { it }
            var shownFor = 0L
            // The wait is timed by frame timestamps, so it runs only while frames are being
            // produced.
            while (shownFor < 800_000_000L) shownFor = withFrameNanos { it } - shownAt
        }
        val match = memoryResolve(cards, picked)
        audio.play(if (match) SoundEffect.PET_HAPPY else SoundEffect.PET_SAD)
        // Each matched pair has two marked cards, hence the halving; finding all 6 pairs reports
        // the same score to onEnd as to onScore.
        val found = cards.count { it.isMatched } / 2
        onScore(memoryScore(found, attempts))
        if (found == cards.size / 2) onEnd(memoryScore(found, attempts))
        // Clearing the selection comes last because it changes the effect's key, which starts a
        // new run that returns early on an empty list.
        selected.value = emptyList()
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            count = cards.size,
            key = ItemKeyLambda({ _, card -> card.id }, cards),
            span = ItemSpanLambda({ _, _ -> GridItemSpan(1) }, cards),
            contentType = ItemTypeLambda(cards),
            itemContent = { index -> content(this, index) }
        )
    }
}
