/*
 * Derives development points, stage progress and an adult form from a pet's care counters, without
 * keeping state. calculateDevelopmentPoints feeds both the progress fraction and the evolve check,
 * which share cumulative thresholds of 120 points for BABY and 280 for TEEN; an EGG uses
 * eggCareProgress alone. determineAdultEvolution ignores points and scores each adult type
 * instead.
 */
package com.ixledor.alienegg.game.evolution

import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.EvolutionStage

object EvolutionEngine {

    /**
     * Sleep counts in two-minute blocks through integer division, e.g. 7 sleep minutes give 3 * 5
     * = 15 points.
     */
    fun calculateDevelopmentPoints(pet: PetEntity): Int {
        return pet.commonFoodsFed * 6 +
            pet.fruitFoodsFed * 10 +
            pet.specialFoodsFed * 18 +
            pet.bathsTaken * 10 +
            pet.playSessions * 12 +
            pet.pettingCount * 4 +
            pet.minigamesCompleted * 16 +
            (pet.sleepMinutes / 2) * 5 +
            pet.ageMinutes * 2
    }

    fun getStageProgressFraction(pet: PetEntity): Float {
        // valueOf throws IllegalArgumentException when the stored name matches no stage.
        return when (EvolutionStage.valueOf(pet.evolutionStageName)) {
            EvolutionStage.EGG -> (pet.eggCareProgress / 100f).coerceIn(0f, 1f)
            EvolutionStage.BABY -> (calculateDevelopmentPoints(pet) / 120f).coerceIn(0f, 1f)
            // Progress is measured past the 120-point BABY threshold over a 160-point span, e.g.
            // 200 points give 80 / 160 = 0.5.
            EvolutionStage.TEEN -> ((calculateDevelopmentPoints(pet) - 120f) / 160f).coerceIn(0f, 1f)
            EvolutionStage.ADULT -> 1f
        }
    }

    fun canEvolveToNextStage(pet: PetEntity): Boolean {
        val stage = EvolutionStage.valueOf(pet.evolutionStageName)
        val points = calculateDevelopmentPoints(pet)
        return when (stage) {
            EvolutionStage.EGG -> pet.eggCareProgress >= 100
            EvolutionStage.BABY -> points >= 120
            EvolutionStage.TEEN -> points >= 280
            EvolutionStage.ADULT -> false
        }
    }

    fun determineAdultEvolution(pet: PetEntity, discoveredIds: Set<String> = emptySet()): AdultEvolutionType {
        // Integer division truncates, e.g. stats summing to 527 average 87 and miss the 88 gate.
        val balancedCare = (pet.hunger + pet.happiness + pet.hygiene + pet.health + pet.energy + pet.affection) / 6
        // This early return skips the scoring and the undiscovered bonus below.
        if (balancedCare >= 88 && pet.specialFoodsFed >= 3 && pet.minigamesCompleted >= 4 && pet.affection >= 90) {
            return AdultEvolutionType.LENDARIO
        }

        val scores = mutableMapOf<AdultEvolutionType, Int>(
            AdultEvolutionType.NATUREZA to (pet.fruitFoodsFed * 25 + (if (pet.hygiene >= 80) 25 else 0) + pet.pettingCount * 3),
            AdultEvolutionType.ELETRICO to (pet.playSessions * 20 + pet.speedGamesPlayed * 18 + if (pet.energy >= 80) 20 else 0),
            AdultEvolutionType.AQUATICO to (pet.bathsTaken * 26 + if (pet.hygiene >= 90) 35 else 0),
            AdultEvolutionType.FOGO to (pet.playSessions * 15 + pet.fruitFoodsFed * 14 + pet.minigamesCompleted * 12),
            AdultEvolutionType.CRISTAL to (pet.specialFoodsFed * 24 + pet.medicinesGiven * 18 + if (pet.health >= 95 && pet.hygiene >= 90) 35 else 0),
            AdultEvolutionType.COSMICO to (balancedCare / 2 + pet.affection / 2 + pet.specialFoodsFed * 15),
            AdultEvolutionType.SONHADOR to (pet.sleepMinutes * 8 + pet.pettingCount * 8 + if (pet.affection >= 85) 30 else 0),
            AdultEvolutionType.VELOZ to (pet.speedGamesPlayed * 32 + pet.playSessions * 14),
            AdultEvolutionType.MUSICAL to (pet.rhythmGamesPlayed * 35 + (if (pet.happiness >= 90) 30 else 0) + pet.playSessions * 10),
            AdultEvolutionType.INTELIGENTE to (pet.memoryGamesWon * 35 + pet.minigamesCompleted * 14),
            AdultEvolutionType.SOMBRIO to (pet.lowHealthRecoveries * 35 + pet.medicinesGiven * 22 + if (pet.affection >= 75) 20 else 0),
            AdultEvolutionType.LENDARIO to if (balancedCare >= 84 && pet.specialFoodsFed >= 2) 75 else 10
        )

        // Each type whose id is not in discoveredIds gets 18 extra points.
        AdultEvolutionType.entries.forEach {
            if (!discoveredIds.contains(it.id)) {
                scores[it] = (scores[it] ?: 0) + 18
            }
        }

        // mutableMapOf keeps insertion order and maxByOrNull returns the first maximum, so ties go
        // to the type listed earlier.
        return scores.maxByOrNull { it.value }?.key ?: AdultEvolutionType.COSMICO
    }
}
