/*
 * Bundles the minutes away, four stat deltas and a message text.
 */
package com.ixledor.alienegg.model

data class AbsenceSummary(
    val minutesAway: Long,
    val hungerDelta: Int,
    val happinessDelta: Int,
    val hygieneDelta: Int,
    val energyDelta: Int,
    val messagePt: String
)
