/*
 * Runs an endless jumping game. AlienRunnerRules holds the track and advances it in step, and
 * AlienRunnerGame keeps one rules instance, drives it through rememberRulesFrame and turns taps
 * into jump calls. The Canvas reads the shared frame counter, so it redraws every frame with the
 * latest obstacle positions and runner height. Positions are fractions that the Canvas scales by
 * its size, and heights rise from a ground line at 80% of the area's height.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import com.ixledor.alienegg.audio.AlienAudioManager
import com.ixledor.alienegg.audio.SoundEffect
import com.ixledor.alienegg.ui.theme.StarGold
import kotlin.math.abs
import kotlin.random.Random

/**
 * Corrida Alienígena: obstacles and bonus stars come from the right (x as a fraction of the
 * width) towards the runner at RUNNER_X; height is the runner's jump height as a fraction of the
 * area. A tap jumps, a tap in the air jumps once more. A star (floating at STAR_HEIGHT) gives 3
 * points; touching an obstacle ends the run. The track speeds up as time passes.
 */
internal class AlienRunnerRules(private val random: Random = Random.Default) : MinigameRules {
    val obstacles = mutableListOf<RunnerObstacle>()
    var height = 0f
        private set
    private var velocity = 0f
    /**
     * Counts the jumps since the runner last touched the ground; step sets it back to 0 on
     * landing, which allows both jumps again.
     */
    private var jumps = 0
    private var elapsed = 0f
    private var spawnIn = 1f
    override var score = 0
        private set
    override var isOver = false
        private set

    /** Jumps from the ground, or once more in the air; returns whether the jump happened. */
    fun jump(): Boolean {
        if (isOver || jumps >= 2) return false
        jumps++
        velocity = JUMP_SPEED
        return true
    }

    override fun step(dt: Float) {
        if (isOver) return
        elapsed += dt
        // Height moves before the ground check, so a jump made since the last frame lifts the
        // runner above 0 before landing is tested. With these constants a jump peaks near 0.28 and
        // stays above OBSTACLE_HEIGHT for about 0.54 s.
        height += velocity * dt
        velocity -= GRAVITY * dt
        if (height <= 0f) {
            height = 0f
            velocity = 0f
            jumps = 0
        }
        spawnIn -= dt
        if (spawnIn <= 0f) {
            spawnIn = 1.1f + random.nextFloat() * 0.8f
            obstacles += RunnerObstacle(x = 1.1f, isBonusStar = random.nextFloat() < 0.3f)
        }
        // At 0.45 to start and 0.75 after 30 s, an obstacle spawned at 1.1 needs 2 s to reach
        // RUNNER_X at the starting speed.
        val speed = 0.45f + elapsed * 0.01f
        val iterator = obstacles.iterator()
        while (iterator.hasNext()) {
            val o = iterator.next()
            o.x -= speed * dt
            // Within 0.06 of the runner, a star counts only while height is between 0.13 and 0.37,
            // and an obstacle ends the run only below its top; entries leave the list only after
            // they pass -0.1.
            if (abs(o.x - RUNNER_X) < 0.06f) {
                if (o.isBonusStar && abs(height - STAR_HEIGHT) < 0.12f) {
                    score += 3
                    iterator.remove()
                } else if (!o.isBonusStar && height < OBSTACLE_HEIGHT) isOver = true
            } else if (o.x < -0.1f) iterator.remove()
        }
    }

    companion object {
        const val RUNNER_X = 0.2f
        const val JUMP_SPEED = 1.6f
        const val GRAVITY = 4.5f
        const val OBSTACLE_HEIGHT = 0.12f
        const val STAR_HEIGHT = 0.25f
    }
}

@Composable
internal fun AlienRunnerGame(
    alienColor: Color,
    accent: Color,
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
) {
    val rules = remember { AlienRunnerRules() }
    val frame = rememberRulesFrame(rules, audio, onScore, onEnd)
    val input = Modifier.pointerInput(rules) {
        // onPress acts at the touch itself, not on release; the sound plays only when jump
        // accepted the tap.
        detectTapGestures(onPress = { if (rules.jump()) audio.play(SoundEffect.PET_PLAY) })
    }
    Canvas(Modifier.fillMaxSize().then(input)) {
        frame.value
        val ground = size.height * 0.8f
        drawLine(accent, Offset(0f, ground), Offset(size.width, ground), strokeWidth = 4f)
        for (o in rules.obstacles) {
            val x = o.x * size.width
            if (o.isBonusStar) {
                val c = Offset(x, ground - AlienRunnerRules.STAR_HEIGHT * size.height)
                drawCircle(StarGold.copy(alpha = 0.35f), size.width * 0.04f, c)
                drawCircle(StarGold, size.width * 0.025f, c)
            } else {
                val h = AlienRunnerRules.OBSTACLE_HEIGHT * size.height
                drawRect(Color(0xFFFF2A55), Offset(x - size.width * 0.03f, ground - h), Size(size.width * 0.06f, h))
            }
        }
        val r = size.width * 0.05f
        // Subtracting r sets the body's bottom on the ground line when height is 0.
        drawAlien(Offset(AlienRunnerRules.RUNNER_X * size.width, ground - rules.height * size.height - r), r, alienColor)
    }
}
