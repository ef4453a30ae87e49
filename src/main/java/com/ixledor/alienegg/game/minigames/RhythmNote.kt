/*
 * Note on a fixed lane whose vertical position y changes in place.
 */
package com.ixledor.alienegg.game.minigames

internal data class RhythmNote(
    val lane: Int,
    var y: Float,
)
