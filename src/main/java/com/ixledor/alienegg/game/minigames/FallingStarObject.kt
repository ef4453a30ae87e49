/*
 * Mutable position of one falling object, with fixed speed and hazard flag.
 */
package com.ixledor.alienegg.game.minigames

internal data class FallingStarObject(
    var x: Float,
    var y: Float,
    val speed: Float,
    val isHazard: Boolean
)
