/*
 * Card state with read-only fields; a flip is recorded by copying it with changed flags.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.ui.graphics.Color

internal data class MemoryCardState(
    val id: Int,
    val symbol: String,
    val color: Color,
    val isFaceUp: Boolean = false,
    val isMatched: Boolean = false,
)
