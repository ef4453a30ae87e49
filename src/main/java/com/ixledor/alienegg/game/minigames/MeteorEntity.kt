/*
 * Position changes in place, while radius ratio, speed and crystal flag stay fixed.
 */
package com.ixledor.alienegg.game.minigames

internal data class MeteorEntity(
    var x: Float,
    var y: Float,
    val radiusRatio: Float,
    val speed: Float,
    val isCrystal: Boolean,
)
