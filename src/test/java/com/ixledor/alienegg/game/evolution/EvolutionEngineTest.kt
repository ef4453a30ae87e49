/*
 * Checks the evolution engine's pure functions on plain PetEntity values. These are development
 * points as a weighted sum of care counters and age, the stage thresholds, and how the adult form
 * is chosen. An egg advances on eggCareProgress, while later stages advance on points. The adult
 * choice is checked on two paths: fixed legendary conditions, which win even when that form is
 * already discovered, and scoring, where the set of discovered ids changes which form wins.
 */
package com.ixledor.alienegg.game.evolution

import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EvolutionEngineTest {

    @Test
    fun developmentPointsWeighEachCareCounter() {
        val pet = PetEntity(
            commonFoodsFed = 1, fruitFoodsFed = 1, specialFoodsFed = 1, bathsTaken = 1, playSessions = 1,
            pettingCount = 1, minigamesCompleted = 1, sleepMinutes = 7, ageMinutes = 1
        )
        // 6 + 10 + 18 + 10 + 12 + 4 + 16 + (7 / 2) * 5 + 2
        assertEquals(93, EvolutionEngine.calculateDevelopmentPoints(pet))
    }

    @Test
    fun eachStageEvolvesAtItsThreshold() {
        fun can(stage: String, points: Int = 0, egg: Int = 0) =
            EvolutionEngine.canEvolveToNextStage(PetEntity(evolutionStageName = stage, ageMinutes = points / 2, eggCareProgress = egg))
        assertFalse(can("EGG", egg = 99))
        assertTrue(can("EGG", egg = 100))
        assertFalse(can("BABY", 118))
        assertTrue(can("BABY", 120))
        assertFalse(can("TEEN", 278))
        assertTrue(can("TEEN", 280))
        // ADULT is the last stage, so no number of points moves it on.
        assertFalse(can("ADULT", 10_000))

        val teen = PetEntity(evolutionStageName = "TEEN", ageMinutes = 100)
        // 100 minutes give 200 points. Progress runs from the teen start at 120 to the next
        // threshold at 280, so (200 - 120) / (280 - 120) = 0.5.
        assertEquals(0.5f, EvolutionEngine.getStageProgressFraction(teen), 0.0001f)
    }

    /** Every need at [need], so the balanced care average is [need] too. */
    private fun pet(need: Int, affection: Int = need) =
        PetEntity(hunger = need, happiness = need, hygiene = need, health = need, energy = need, affection = affection)

    @Test
    fun legendaryCareWinsEvenWhenAlreadyDiscovered() {
        val legendary = pet(95).copy(specialFoodsFed = 3, minigamesCompleted = 4)
        // Every need and affection at 95, plus 3 special foods and 4 minigames, meet the legendary
        // conditions. The form is chosen even though "lendario" is already in the discovered set.
        assertEquals(AdultEvolutionType.LENDARIO, EvolutionEngine.determineAdultEvolution(legendary, setOf("lendario")))
        // One condition short (affection 89): scoring decides, where legendary gets 75 + 18 and
        // cosmic 47 + 44 + 3 * 15 + 18.
        val almost = pet(95, affection = 89).copy(specialFoodsFed = 3, minigamesCompleted = 4)
        assertEquals(AdultEvolutionType.COSMICO, EvolutionEngine.determineAdultEvolution(almost))
    }

    @Test
    fun undiscoveredFormsGetABonusThatCanTurnTheChoice() {
        // Cosmic scores 50 and intelligent 49: without discoveries cosmic wins 68 to 67.
        val pet = pet(50).copy(memoryGamesWon = 1, minigamesCompleted = 1)
        assertEquals(AdultEvolutionType.COSMICO, EvolutionEngine.determineAdultEvolution(pet))
        // With "cosmico" discovered, only intelligent keeps the 18-point bonus. It now scores 67
        // against cosmic's 50.
        assertEquals(AdultEvolutionType.INTELIGENTE, EvolutionEngine.determineAdultEvolution(pet, setOf("cosmico")))
    }
}
