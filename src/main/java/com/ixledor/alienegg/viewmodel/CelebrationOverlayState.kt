/*
 * Describes which celebration overlay to show, with an optional evolution stage or adult species;
 * the defaults mean no celebration.
 */
package com.ixledor.alienegg.viewmodel

import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.EvolutionStage

data class CelebrationOverlayState(
    val isHatchingEvent: Boolean = false,
    val isEvolutionCelebration: Boolean = false,
    val evolutionStage: EvolutionStage? = null,
    val adultSpecies: AdultEvolutionType? = null
)
