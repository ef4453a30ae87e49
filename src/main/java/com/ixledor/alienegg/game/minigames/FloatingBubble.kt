/*
 * Holds one bubble's mutable position plus its fixed size, speed, colour and toxicity.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.ui.graphics.Color

internal data class FloatingBubble(
    val id: Long,
    var x: Float,
    var y: Float,
    val radius: Float,
    val speed: Float,
    val color: Color,
    val isToxic: Boolean
)
