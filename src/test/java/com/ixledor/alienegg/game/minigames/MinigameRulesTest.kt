/*
 * Checks each minigame's rules without Android. The rules are built on seeded Random instances,
 * and objects are placed straight into their public lists. Because time is stepped by hand, a
 * catch, hit or tap resolves on the very next step, and the score change can be read off directly.
 * The run helper calls the same step a frame loop would and shows how each round ends: a timer for
 * the catcher and the bubbles, a hit for the dodge and the runner, and the note supply for the
 * rhythm game. Memory has no rules object; its deck, resolve and score functions are called
 * directly.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.ui.graphics.Color
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each game's rules without Android: what scores, what costs, and how a round ends. */
class MinigameRulesTest {

    /** Steps the rules in 50 ms frames for at most [seconds], stopping when they end. */
    private fun MinigameRules.run(seconds: Float) {
        var t = 0f
        // Float sums drift, so a timer can end slightly past zero. The tests allow up to 0.1 s of
        // overshoot.
        while (!isOver && t < seconds) { step(0.05f); t += 0.05f }
    }

    @Test
    fun starCatcher_starScoresHazardCostsNeverBelowZero_endsAfter30s() {
        val rules = StarCatcherRules(Random(1))
        // Objects start 0.04 above the alien's line, and the next step already counts that as a
        // catch.
        val atAlien = StarCatcherRules.ALIEN_Y - 0.04f
        rules.objects += FallingStarObject(0.5f, atAlien, 0.3f, isHazard = false)
        rules.objects += FallingStarObject(0.55f, atAlien, 0.3f, isHazard = false)
        rules.step(0.01f)
        // Two stars in one step give 4, so each star is worth 2.
        assertEquals(4, rules.score)
        rules.objects += FallingStarObject(0.5f, atAlien, 0.3f, isHazard = true)
        rules.step(0.01f)
        // A hazard takes the score from 4 to 1.
        assertEquals(1, rules.score)
        rules.steerTo(0.1f)
        rules.objects += FallingStarObject(0.5f, atAlien, 0.3f, isHazard = true)
        rules.step(0.01f)
        assertEquals("a hazard beside the alien passes", 1, rules.score)
        // The hazard that missed is removed so it can't land on a later step.
        rules.objects.clear()
        rules.steerTo(0.5f)
        rules.objects += FallingStarObject(0.5f, atAlien, 0.3f, isHazard = true)
        rules.step(0.01f)
        // Starting from 1, the hazard leaves the score at 0, not below.
        assertEquals(0, rules.score)
        // A target beyond the edge is clamped, and the alien stops at 0.95.
        rules.steerTo(2f)
        rules.run(40f)
        assertTrue(rules.isOver)
        assertTrue(rules.timeLeft <= 0f && rules.timeLeft > -0.1f)
        assertEquals(0.95f, rules.alienX)
    }

    @Test
    fun meteorDodge_shipGlides_crystalScores_meteorEndsRun() {
        val rules = MeteorDodgeRules(Random(2))
        rules.steerTo(0.9f)
        rules.step(0.1f)
        // The ship glides toward the target at SHIP_SPEED per second instead of jumping there. In
        // 0.1 s it moves from 0.5 by a tenth of that speed.
        assertEquals(0.5f + MeteorDodgeRules.SHIP_SPEED * 0.1f, rules.shipX, 1e-4f)
        rules.meteors.clear()
        rules.meteors += MeteorEntity(rules.shipX, MeteorDodgeRules.SHIP_Y, 0.04f, 0.3f, isCrystal = true)
        rules.step(0.01f)
        // A crystal is worth 3 and does not end the run.
        assertEquals(3, rules.score)
        assertFalse(rules.isOver)
        rules.meteors += MeteorEntity(rules.shipX, MeteorDodgeRules.SHIP_Y, 0.04f, 0.3f, isCrystal = false)
        rules.step(0.01f)
        assertTrue(rules.isOver)
        rules.meteors += MeteorEntity(rules.shipX, MeteorDodgeRules.SHIP_Y, 0.04f, 0.3f, isCrystal = true)
        rules.step(0.01f)
        assertEquals("nothing scores after the end", 3, rules.score)
        // A ship left still is hit sooner or later: the rain alone ends a run.
        val idle = MeteorDodgeRules(Random(3))
        // With seed 3 and no steering, 120 s only bounds the loop; the test expects a hit well
        // before that.
        idle.run(120f)
        assertTrue(idle.isOver)
    }

    @Test
    fun galacticMemory_pairsStayUp_mismatchTurnsBack_fewerAttemptsScoreMore() {
        val deck = memoryDeck(Random(4))
        assertEquals(12, deck.size)
        // Ids are unique even though the symbols come in pairs.
        assertEquals(12, deck.map { it.id }.toSet().size)
        assertTrue(deck.groupBy { it.symbol }.values.all { it.size == 2 } && deck.none { it.isFaceUp || it.isMatched })
        val cards = deck.map { it.copy(isFaceUp = true) }.toMutableList()
        val a = 0
        val twin = cards.indexOfFirst { it.symbol == cards[a].symbol && it.id != cards[a].id }
        val other = cards.indexOfFirst { it.symbol != cards[a].symbol }
        // A mismatch returns false and turns both cards face down.
        assertFalse(memoryResolve(cards, listOf(a, other)))
        assertFalse(cards[a].isFaceUp || cards[a].isMatched || cards[other].isFaceUp)
        // A match returns true and leaves both cards up and matched.
        assertTrue(memoryResolve(cards, listOf(a, twin)))
        assertTrue(cards[a].isFaceUp && cards[a].isMatched && cards[twin].isMatched)
        assertEquals(60, memoryScore(6, 6))
        // Four attempts beyond six pairs cost 8, so each extra attempt costs 2 (60 - 8 = 52).
        assertEquals(52, memoryScore(6, 10))
        // Far more attempts than pairs bring the score down to 0.
        assertEquals(0, memoryScore(1, 20))
    }

    @Test
    fun spaceBubbles_popScores_toxicCosts_escapedBubblesGo_endsAfter30s() {
        val rules = SpaceBubblesRules(Random(5))
        fun bubble(id: Long, y: Float, toxic: Boolean) = FloatingBubble(id, 0.5f, y, 0.08f, 0.3f, Color.Red, toxic)
        rules.bubbles += listOf(bubble(100, 0.5f, false), bubble(101, 0.5f, false), bubble(102, 0.5f, true))
        // Bubble 104 sits above the top edge, so the next step removes it as escaped.
        rules.bubbles += listOf(bubble(103, 0.5f, true), bubble(104, -0.14f, false))
        assertTrue(rules.pop(100) && rules.pop(101))
        // Each clean bubble gives 2.
        assertEquals(4, rules.score)
        assertFalse("a bubble pops once", rules.pop(100))
        // A toxic bubble still pops and returns true, but it takes the score from 4 to 0.
        assertTrue(rules.pop(102))
        assertEquals(0, rules.score)
        rules.step(0.05f)
        assertTrue(rules.bubbles.none { it.id == 104L })
        // An escaped bubble costs nothing.
        assertEquals(0, rules.score)
        // Toxic 103 is still there, and ids below 100 are bubbles the rules spawned on their own
        // during the step.
        assertTrue(rules.bubbles.any { it.id == 103L } && rules.bubbles.any { it.id < 100 })
        rules.run(40f)
        assertTrue(rules.isOver)
        assertTrue(rules.timeLeft > -0.1f)
    }

    @Test
    fun alienRunner_doubleJump_starScores_obstacleEndsRun() {
        val rules = AlienRunnerRules(Random(6))
        // Two jumps are allowed before landing.
        assertTrue(rules.jump() && rules.jump())
        assertFalse("no third jump in the air", rules.jump())
        // Rises until the runner is near STAR_HEIGHT, so the star is caught while the obstacle
        // passes beneath.
        while (rules.height < AlienRunnerRules.STAR_HEIGHT - 0.05f) rules.step(0.01f)
        rules.obstacles += RunnerObstacle(AlienRunnerRules.RUNNER_X, isBonusStar = true)
        rules.obstacles += RunnerObstacle(AlienRunnerRules.RUNNER_X, isBonusStar = false)
        rules.step(0.01f)
        // A bonus star is worth 3.
        assertEquals(3, rules.score)
        assertFalse("an obstacle below the jump passes", rules.isOver)
        rules.obstacles.clear()
        // Steps until the runner is back on the ground.
        while (rules.height > 0f) rules.step(0.01f)
        assertTrue("landing allows a new jump", rules.jump())
        while (rules.height > 0f) rules.step(0.01f)
        rules.obstacles.clear()
        // An obstacle at RUNNER_X meets a runner on the ground and ends the run. After that, jump
        // is refused.
        rules.obstacles += RunnerObstacle(AlienRunnerRules.RUNNER_X, isBonusStar = false)
        rules.step(0.01f)
        assertTrue(rules.isOver)
        assertFalse(rules.jump())
    }

    @Test
    fun cosmicRhythm_tapAtSyncLineScores_missDoesNot_endsWhenAllNotesGone() {
        val rules = CosmicRhythmRules(Random(7))
        // Offsets of +0.02 and -0.05 from SYNC_Y are inside the hit window; -0.2 is not.
        rules.notes += RhythmNote(0, CosmicRhythmRules.SYNC_Y + 0.02f)
        rules.notes += RhythmNote(1, CosmicRhythmRules.SYNC_Y - 0.05f)
        rules.notes += RhythmNote(2, CosmicRhythmRules.SYNC_Y - 0.2f)
        assertTrue(rules.tap(0) && rules.tap(1))
        // The two hits together give 5.
        assertEquals(5, rules.score)
        assertFalse(rules.tap(2))
        // No note was added with 3, so the tap misses.
        assertFalse(rules.tap(3))
        assertEquals(5, rules.score)
        rules.run(60f)
        assertTrue(rules.isOver)
        // The round ends only after all NOTE_COUNT notes have spawned and gone by.
        assertEquals(CosmicRhythmRules.NOTE_COUNT, rules.spawned)
        assertEquals("passed notes give nothing", 5, rules.score)
    }
}
