/*
 * Pairs an obstacle's mutable x position with a flag marking bonus stars.
 */
package com.ixledor.alienegg.game.minigames

data class RunnerObstacle(
    var x: Float,
    val isBonusStar: Boolean
)
