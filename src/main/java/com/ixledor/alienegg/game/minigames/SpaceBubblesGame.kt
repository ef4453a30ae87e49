/*
 * Runs a 30-second bubble-popping game. SpaceBubblesRules spawns rising bubbles and counts down
 * the clock in step, and pop removes one bubble by id and adjusts the score. SpaceBubblesGame
 * recomposes each frame by reading the frame counter, draws a timer bar and one tappable circle
 * per bubble, and keys both the composable and its tap handler to the bubble's id.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.audio.AlienAudioManager
import com.ixledor.alienegg.ui.theme.BiolumPurple
import com.ixledor.alienegg.ui.theme.EnergyBlue
import com.ixledor.alienegg.ui.theme.HealingGreen
import com.ixledor.alienegg.ui.theme.NeonCyan
import com.ixledor.alienegg.ui.theme.StarGold
import kotlin.random.Random

/**
 * Bolhas Espaciais: bubbles rise from below the area (x and y as fractions of the area, radius
 * of its width) and escape past the top without effect. Popping one gives 2 points, a red toxic
 * one takes 5 (never below 0); a round lasts 30 seconds.
 */
internal class SpaceBubblesRules(private val random: Random = Random.Default) : MinigameRules {
    val bubbles = mutableListOf<FloatingBubble>()
    /**
     * Counts down in step and may end slightly below 0; the timer bar clamps it before drawing.
     */
    var timeLeft = 30f
        private set
    override var score = 0
        private set
    override val isOver get() = timeLeft <= 0f
    /**
     * Ids only grow, so an id never refers to a later bubble after its own bubble is gone.
     */
    private var nextId = 0L
    private var spawnIn = 0f

    /** Pops the bubble with this id, if it is still floating; returns whether it was. */
    fun pop(id: Long): Boolean {
        // A bubble that escaped or was already popped is not found, so a late tap changes nothing.
        val bubble = bubbles.firstOrNull { it.id == id } ?: return false
        bubbles.remove(bubble)
        // A score of 3 hit by a toxic bubble becomes 0, not -2.
        score = if (bubble.isToxic) (score - 5).coerceAtLeast(0) else score + 2
        return true
    }

    override fun step(dt: Float) {
        if (isOver) return
        timeLeft -= dt
        spawnIn -= dt
        if (spawnIn <= 0f) {
            // With spawnIn starting at 0, the first bubble appears on the first step, and about 67
            // appear over the 30 s.
            spawnIn = 0.45f
            val toxic = random.nextFloat() < 0.2f
            bubbles += FloatingBubble(
                id = nextId++,
                x = 0.12f + random.nextFloat() * 0.76f,
                y = 1.1f,
                radius = 0.07f + random.nextFloat() * 0.04f,
                speed = 0.2f + random.nextFloat() * 0.15f + (30f - timeLeft) * 0.005f,
                color = if (toxic) TOXIC_RED else PALETTE[random.nextInt(PALETTE.size)],
                isToxic = toxic
            )
        }
        bubbles.forEach { it.y -= it.speed * dt }
        bubbles.removeAll { it.y < -0.15f }
    }

    companion object {
        val TOXIC_RED = Color(0xFFFF1E3C)
        val PALETTE = listOf(NeonCyan, BiolumPurple, StarGold, EnergyBlue, HealingGreen)
    }
}

@Composable
internal fun SpaceBubblesGame(
    accent: Color,
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
) {
    val rules = remember { SpaceBubblesRules() }
    val frame = rememberRulesFrame(rules, audio, onScore, onEnd)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        frame.value
        // The bar shrinks from full width to nothing as timeLeft runs from 30 to 0.
        Box(Modifier.fillMaxWidth(rules.timeLeft.coerceIn(0f, 30f) / 30f).height(6.dp).background(accent))
        // key(b.id) keeps each Box, with its tap handler, tied to the same bubble while others are
        // removed from the list.
        for (b in rules.bubbles) key(b.id) {
            Box(
                Modifier
                    .offset(maxWidth * (b.x - b.radius), maxHeight * b.y - maxWidth * b.radius)
                    .size(maxWidth * (b.radius * 2))
                    .clip(CircleShape)
                    .background(b.color.copy(alpha = 0.3f))
                    .border(2.dp, b.color, CircleShape)
                    .semantics { contentDescription = if (b.isToxic) "Bolha tóxica" else "Bolha" }
                    .pointerInput(b.id) { detectTapGestures(onPress = { rules.pop(b.id) }) }
            )
        }
    }
}
