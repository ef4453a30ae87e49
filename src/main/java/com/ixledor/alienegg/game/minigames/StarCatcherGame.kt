/*
 * Runs a 30-second catching round. StarCatcherRules holds the whole game state: falling objects,
 * the alien position, score and time. Each step(dt) spawns, moves and scores objects, and
 * StarCatcherGame draws that state on a Canvas. The composable keeps one rules instance for its
 * lifetime and hands it to rememberRulesFrame along with the audio and the callbacks. steerInput
 * feeds touch positions into steerTo. Every coordinate is a fraction of the canvas, so drawing
 * only has to scale by the canvas size.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import com.ixledor.alienegg.audio.AlienAudioManager
import kotlin.math.abs
import kotlin.random.Random

/**
 * Pegar Estrelas: stars and hazards fall (x, y as fractions of the area); the alien moves along
 * the bottom. A caught star gives 2 points, a caught hazard takes 3 (never below 0); a round lasts
 * 30 seconds.
 */
internal class StarCatcherRules(private val random: Random = Random.Default) : MinigameRules {
    /**
     * Live objects. step removes an object when it is caught or once its y passes 1.05, and the
     * canvas walks this list on every frame.
     */
    val objects = mutableListOf<FallingStarObject>()
    /**
     * Horizontal centre of the alien as a fraction of the width. Only steerTo changes it.
     */
    var alienX = 0.5f
        private set
    /**
     * Seconds remaining. It drops by dt on each step, so the last step can leave it slightly below
     * 0.
     */
    var timeLeft = 30f
        private set
    override var score = 0
        private set
    override val isOver get() = timeLeft <= 0f
    /**
     * Seconds until the next spawn. Starting at 0 makes the very first step spawn an object.
     */
    private var spawnIn = 0f

    fun steerTo(x: Float) {
        // Clamped to 0.05..0.95, the same band spawns use, so every spawn column can be reached.
        alienX = x.coerceIn(0.05f, 0.95f)
    }

    override fun step(dt: Float) {
        // Once time runs out, nothing moves, spawns or scores, so the final score stays fixed.
        if (isOver) return
        timeLeft -= dt
        spawnIn -= dt
        if (spawnIn <= 0f) {
            // At most one object spawns per step, every 0.5 s, even when dt is long. Speed grows
            // as time passes: at timeLeft 10 the bonus is (30 - 10) * 0.006 = 0.12, giving 0.47 to
            // 0.72 of the height per second. About one spawn in four is a hazard.
            spawnIn = 0.5f
            objects += FallingStarObject(
                x = 0.05f + random.nextFloat() * 0.9f,
                y = -0.05f,
                speed = 0.35f + random.nextFloat() * 0.25f + (30f - timeLeft) * 0.006f,
                isHazard = random.nextFloat() < 0.25f
            )
        }
        // An explicit iterator allows removal while looping over the list.
        val iterator = objects.iterator()
        while (iterator.hasNext()) {
            val o = iterator.next()
            o.y += o.speed * dt
            // A catch needs y between 0.83 and 0.92 and less than 0.1 of horizontal distance. At
            // speed 0.6 and dt 0.016, an object moves about 0.01 per step, so it cannot jump over
            // that band.
            if (o.y in ALIEN_Y - 0.05f..ALIEN_Y + 0.04f && abs(o.x - alienX) < 0.1f) {
                // Example: a hazard caught at score 2 gives 0, not -1, while a star adds 2.
                score = if (o.isHazard) (score - 3).coerceAtLeast(0) else score + 2
                iterator.remove()
            } else if (o.y > 1.05f) iterator.remove()
        }
    }

    companion object {
        /**
         * One vertical line shared by the catch test and the drawing, so a hit lands where the
         * alien is seen.
         */
        const val ALIEN_Y = 0.88f
    }
}

@Composable
internal fun StarCatcherGame(
    alienColor: Color,
    accent: Color,
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
) {
    // A single rules instance is kept across recompositions, so state survives every redraw.
    val rules = remember { StarCatcherRules() }
    val frame = rememberRulesFrame(rules, audio, onScore, onEnd)
    Canvas(Modifier.fillMaxSize().steerInput(rules) { rules.steerTo(it) }) {
        // Reading frame.value inside the draw block ties the canvas to that value, so each new
        // frame triggers a redraw.
        frame.value
        // The radius scales with the width only, and circles stay round at any aspect ratio.
        val r = size.width * 0.035f
        for (o in rules.objects) {
            val c = Offset(o.x * size.width, o.y * size.height)
            if (o.isHazard) {
                drawCircle(Color(0xFF2B0A3D), r * 1.1f, c)
                drawCircle(Color(0xFFFF2A55), r * 1.1f, c, style = Stroke(r * 0.3f))
            } else {
                drawCircle(accent.copy(alpha = 0.35f), r * 1.6f, c)
                drawCircle(accent, r, c)
            }
        }
        drawAlien(Offset(rules.alienX * size.width, StarCatcherRules.ALIEN_Y * size.height), size.width * 0.07f, alienColor)
        // A faint full-width 6-pixel track sits behind the timer bar.
        drawRect(accent, size = size.copy(height = 6f), topLeft = Offset(0f, 0f), alpha = 0.25f)
        // Timer bar width is the share of time left: at timeLeft 15 it is half the width. Clamping
        // at 0 stops a final negative timeLeft from giving a negative width.
        drawRect(accent, size = size.copy(width = size.width * rules.timeLeft.coerceAtLeast(0f) / 30f, height = 6f))
    }
}
