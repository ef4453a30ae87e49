/*
 * Runs a dodging game. MeteorDodgeRules moves the ship towards a target x and drops meteors and
 * crystals in step, and MeteorDodgeGame feeds touch positions from steerInput into steerTo. The
 * Canvas reads the frame counter from rememberRulesFrame and draws every falling entity, then the
 * alien at the ship's position.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.ixledor.alienegg.audio.AlienAudioManager
import kotlin.math.abs
import kotlin.random.Random

/**
 * Desviar Meteoros: meteors and plasma crystals fall (x, y and radiusRatio as fractions of the
 * area); the ship glides towards the x the player touches. A crystal gives 3 points; the first
 * meteor that hits the ship ends the run. Meteors come faster and more often as time passes.
 */
internal class MeteorDodgeRules(private val random: Random = Random.Default) : MinigameRules {
    val meteors = mutableListOf<MeteorEntity>()
    var shipX = 0.5f
        private set
    var targetX = 0.5f
        private set
    override var score = 0
        private set
    override var isOver = false
        private set
    private var elapsed = 0f
    private var spawnIn = 0.3f

    fun steerTo(x: Float) {
        // The clamp keeps the target inside the area, so a touch at the very edge aims the ship at
        // 0.05 or 0.95.
        targetX = x.coerceIn(0.05f, 0.95f)
    }

    override fun step(dt: Float) {
        if (isOver) return
        elapsed += dt
        val move = SHIP_SPEED * dt
        // The ship moves at most 1.4 per second; crossing from 0.05 to 0.95 takes about 0.64 s,
        // and the coercion stops it exactly on the target without overshooting.
        shipX += (targetX - shipX).coerceIn(-move, move)
        spawnIn -= dt
        if (spawnIn <= 0f) {
            // The gap shrinks by 0.005 per elapsed second, from 0.55 to its floor of 0.25 after 60
            // s.
            spawnIn = (0.55f - elapsed * 0.005f).coerceAtLeast(0.25f)
            meteors += MeteorEntity(
                x = 0.05f + random.nextFloat() * 0.9f,
                y = -0.08f,
                radiusRatio = 0.035f + random.nextFloat() * 0.04f,
                speed = 0.35f + random.nextFloat() * 0.3f + elapsed * 0.008f,
                isCrystal = random.nextFloat() < 0.2f
            )
        }
        val iterator = meteors.iterator()
        while (iterator.hasNext()) {
            val m = iterator.next()
            m.y += m.speed * dt
            // A hit needs the entity within its radius plus 0.03 of SHIP_Y vertically and its
            // radius plus 0.04 of the ship horizontally. Both crystals and meteors are removed on
            // contact, so each one counts only once.
            if (abs(m.y - SHIP_Y) < m.radiusRatio + 0.03f && abs(m.x - shipX) < m.radiusRatio + 0.04f) {
                iterator.remove()
                if (m.isCrystal) score += 3 else isOver = true
            } else if (m.y > 1.1f) iterator.remove()
        }
    }

    companion object {
        const val SHIP_Y = 0.86f
        const val SHIP_SPEED = 1.4f
    }
}

@Composable
internal fun MeteorDodgeGame(
    alienColor: Color,
    accent: Color,
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
) {
    val rules = remember { MeteorDodgeRules() }
    val frame = rememberRulesFrame(rules, audio, onScore, onEnd)
    Canvas(Modifier.fillMaxSize().steerInput(rules) { rules.steerTo(it) }) {
        frame.value
        for (m in rules.meteors) {
            val c = Offset(m.x * size.width, m.y * size.height)
            val r = m.radiusRatio * size.width
            if (m.isCrystal) {
                drawCircle(accent.copy(alpha = 0.3f), r * 1.5f, c)
                drawCircle(Color(0xFF9BF6FF), r * 0.8f, c)
            } else {
                // The halo sits 0.6 r above the meteor, behind it as it falls.
                drawCircle(Color(0xFFFF8C42).copy(alpha = 0.35f), r * 1.4f, c - Offset(0f, r * 0.6f))
                drawCircle(Color(0xFF6B3E26), r, c)
                drawCircle(accent, r * 0.35f, c + Offset(r * 0.3f, r * 0.2f))
            }
        }
        drawAlien(Offset(rules.shipX * size.width, MeteorDodgeRules.SHIP_Y * size.height), size.width * 0.06f, alienColor)
    }
}
