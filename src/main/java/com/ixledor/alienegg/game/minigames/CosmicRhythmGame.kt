/*
 * Runs a four-lane tapping game. CosmicRhythmRules spawns and moves the notes in step, and tap
 * scores the note nearest the sync line. CosmicRhythmGame builds one Box per lane, and each Box
 * draws its own lane and sends its taps to the shared rules. Every Box reads the frame counter
 * from rememberRulesFrame, so all lanes redraw each frame, and score changes are reported on the
 * frame after a hit.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ixledor.alienegg.audio.AlienAudioManager
import kotlin.math.abs
import kotlin.random.Random

/**
 * Ritmo Cósmico: NOTE_COUNT notes fall down LANES lanes (y as a fraction of the height). Tapping
 * a lane while its note is within 0.07 of the sync line gives 3 points (2 when further than
 * 0.03); tapping with no note there, or letting a note pass, gives nothing. The round ends when
 * every note has been hit or has passed.
 */
internal class CosmicRhythmRules(private val random: Random = Random.Default) : MinigameRules {
    val notes = mutableListOf<RhythmNote>()
    var spawned = 0
        private set
    /**
     * Starting at 0 makes the first step spawn a note at once; later notes come 0.5 s apart, so
     * all 32 appear within about 16 s.
     */
    private var spawnIn = 0f
    override var score = 0
        private set
    /**
     * Computed rather than stored, so the round ends only after the last of the 32 notes has been
     * hit or has fallen off.
     */
    override val isOver get() = spawned >= NOTE_COUNT && notes.isEmpty()

    /** Hits the note of this lane nearest the sync line, if it is close enough. */
    fun tap(lane: Int): Boolean {
        // Only notes in this lane count, and the closest one to SYNC_Y wins even when another is
        // also inside the window.
        val note = notes.filter { it.lane == lane }.minByOrNull { abs(it.y - SYNC_Y) }
        if (note == null || abs(note.y - SYNC_Y) > 0.07f) return false
        // A note at 0.87 is 0.02 away and scores 3, a note at 0.80 is 0.05 away and scores 2, and
        // one at 0.93 is refused by the check above. At SPEED 0.5 the 0.07 window lasts 0.14 s on
        // each side of the line.
        score += if (abs(note.y - SYNC_Y) <= 0.03f) 3 else 2
        notes.remove(note)
        return true
    }

    /**
     * step never checks isOver; it is called only while rememberRulesFrame's loop still runs.
     */
    override fun step(dt: Float) {
        spawnIn -= dt
        if (spawnIn <= 0f && spawned < NOTE_COUNT) {
            spawnIn = 0.5f
            spawned++
            notes += RhythmNote(lane = random.nextInt(LANES), y = -0.05f)
        }
        notes.forEach { it.y += SPEED * dt }
        // Notes past 1.05 vanish with no change to the score, 2.2 s after spawning at -0.05.
        notes.removeAll { it.y > 1.05f }
    }

    companion object {
        const val LANES = 4
        const val NOTE_COUNT = 32
        const val SYNC_Y = 0.85f
        const val SPEED = 0.5f
    }
}

@Composable
internal fun CosmicRhythmGame(
    lineColor: Color,
    accent: Color,
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
) {
    val rules = remember { CosmicRhythmRules() }
    val frame = rememberRulesFrame(rules, audio, onScore, onEnd)
    Row(Modifier.fillMaxSize()) {
        for (lane in 0 until CosmicRhythmRules.LANES) {
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .semantics { contentDescription = "Coluna ${lane + 1}" }
                    .pointerInput(rules) { detectTapGestures(onPress = { rules.tap(lane) }) }
                    .drawBehind {
                        frame.value
                        val syncY = CosmicRhythmRules.SYNC_Y * size.height
                        // This thin line at the right edge of each lane separates it from the next
                        // one.
                        drawLine(accent.copy(alpha = 0.25f), Offset(size.width, 0f), Offset(size.width, size.height))
                        drawLine(lineColor, Offset(0f, syncY), Offset(size.width, syncY), strokeWidth = 6f)
                        for (n in rules.notes) if (n.lane == lane) {
                            // Each note is a 28-pixel bar centred on its y, so the bar crosses the
                            // sync line as the note reaches SYNC_Y.
                            drawRoundRect(
                                accent,
                                Offset(size.width * 0.15f, n.y * size.height - 14f),
                                Size(size.width * 0.7f, 28f),
                                CornerRadius(14f)
                            )
                        }
                    }
            )
        }
    }
}
