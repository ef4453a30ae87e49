/*
 * Hosts one minigame round through three phases. MinigameHostScreen moves from INTRO to PLAYING
 * when start runs, and from PLAYING to RESULT when the game calls finish. Games share the
 * MinigameRules contract and rememberRulesFrame, which steps them once per frame and reports
 * scores, and they use the steerInput and drawAlien helpers. The result screen shows the coins
 * from minigameCoins and the new-record check. When the round leaves the PLAYING branch, the
 * game's remembered state is dropped, so each new round starts from a fresh rules object.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.audio.AlienAudioManager
import com.ixledor.alienegg.audio.SoundEffect
import com.ixledor.alienegg.model.MinigameType
import com.ixledor.alienegg.ui.theme.SpaceDeepBlack
import com.ixledor.alienegg.ui.theme.StarGold
import com.ixledor.alienegg.ui.theme.TextPrimaryLight
import com.ixledor.alienegg.ui.theme.TextSecondaryLight
import kotlin.math.roundToInt

/** Star Coins a round earns: the score times the game's factor, rounded to the nearest coin. */
internal fun minigameCoins(game: MinigameType, score: Int): Int = (score * game.baseCoinFactor).roundToInt()

/** Rules of a game that runs frame by frame: step advances it by dt seconds. */
internal interface MinigameRules {
    // rememberRulesFrame compares this after every step, and any change, up or down, is reported.
    val score: Int
    // Checked before each frame; once it is true the loop stops and onEnd receives the score.
    val isOver: Boolean
    // dt is in seconds and never above 0.05 when called from rememberRulesFrame, which also skips
    // the first frame.
    fun step(dt: Float)
}

/**
 * Steps the rules once per frame until they end, reporting score changes (with a sound) and the
 * final score; the returned frame count changes every frame, so readers redraw.
 */
@Composable
internal fun rememberRulesFrame(
    rules: MinigameRules,
    audio: AlienAudioManager,
    onScore: (Int) -> Unit,
    onEnd: (Int) -> Unit
): State<Long> {
    // Keyed to the rules instance, so a new instance starts its own counter.
    val frame = remember(rules) { mutableLongStateOf(0L) }
    LaunchedEffect(rules) {
        // -1 marks that no frame has been seen yet, so the first frame only records its time.
        var last = -1L
        // Starting from the current score means only changes made by step are reported.
        var shown = rules.score
        while (!rules.isOver) {
            withFrameNanos { now ->
                // A long pause (or the first frame) advances at most 50 ms, so nothing jumps.
                if (last >= 0) rules.step(((now - last) / 1e9f).coerceAtMost(0.05f))
                last = now
            }
            if (rules.score != shown) {
                // A drop, such as a toxic bubble taking points, plays the sad sound instead.
                audio.play(if (rules.score > shown) SoundEffect.PET_HAPPY else SoundEffect.PET_SAD)
                shown = rules.score
                onScore(shown)
            }
            // Writing this state invalidates every drawing that reads frame.value, which is what
            // makes the games animate.
            frame.longValue++
        }
        // onEnd runs only after the loop ends normally. If the effect is cancelled by leaving
        // composition, the cancellation from withFrameNanos skips this call.
        onEnd(rules.score)
    }
    return frame
}

/** Reports the pressed pointer's x as a fraction of the width, on press and while dragging. */
internal fun Modifier.steerInput(key: Any, onX: (Float) -> Unit): Modifier = pointerInput(key) {
    awaitPointerEventScope {
        while (true) {
            // Events in which no pointer is pressed report nothing, so after release the ship
            // keeps its last target. A touch at x 270 in an area 540 wide reports 0.5.
            awaitPointerEvent().changes.firstOrNull { it.pressed }?.let { onX(it.position.x / size.width) }
        }
    }
}

/** The player's alien: a round body in the evolution colour with two eyes. */
internal fun DrawScope.drawAlien(center: Offset, radius: Float, color: Color) {
    // The halo is drawn first, at 1.35 times the radius and 30% alpha, so the body covers its
    // centre.
    drawCircle(color.copy(alpha = 0.3f), radius * 1.35f, center)
    drawCircle(color, radius, center)
    for (side in listOf(-1f, 1f)) {
        // The eyes are 0.22 r in size, 0.38 r to each side of the centre and 0.15 r above it.
        drawCircle(Color.Black, radius * 0.22f, center + Offset(side * radius * 0.38f, -radius * 0.15f))
    }
}

/**
 * Runs the INTRO, PLAYING and RESULT cycle for one game, hands the round's score and coins to
 * onFinishAndClaim, and passes the coin count when a doubling ad is requested.
 */
@Composable
fun MinigameHostScreen(
    game: MinigameType,
    previousHighScore: Int,
    evolutionColor: Color,
    audioManager: AlienAudioManager,
    onFinishAndClaim: (Int, Int) -> Unit,
    onRequestRewardedAdForDouble: (Int) -> Unit,
    onClose: () -> Unit
) {
    var phase by remember { mutableStateOf(MinigamePhase.INTRO) }
    var round by remember { mutableIntStateOf(0) }
    var liveScore by remember { mutableIntStateOf(0) }
    var finalScore by remember { mutableIntStateOf(0) }
    // The record this round must beat; the claim raises previousHighScore while RESULT shows.
    var recordToBeat by remember { mutableIntStateOf(0) }
    var doubleRequested by remember { mutableStateOf(false) }
    // Recomputed on every recomposition from finalScore. If baseCoinFactor were 0.5, a score of 25
    // would give 12.5, which rounds to 13.
    val coins = minigameCoins(game, finalScore)
    val accent = game.accentColor

    // Copies the record before the round starts and resets the live score and the doubling flag;
    // the same lambda serves the first start and every replay.
    val start = {
        audioManager.play(SoundEffect.BUTTON_CLICK)
        recordToBeat = previousHighScore
        liveScore = 0
        doubleRequested = false
        round++
        phase = MinigamePhase.PLAYING
    }
    // The round is claimed as it ends, once: only a round still PLAYING can finish.
    val finish: (Int) -> Unit = { score ->
        if (phase == MinigamePhase.PLAYING) {
            // finalScore is set before the phase changes so the result panel shows this round's
            // score on its first draw.
            finalScore = score
            phase = MinigamePhase.RESULT
            onFinishAndClaim(score, minigameCoins(game, score))
        }
    }
    // Games report their running score here; it is shown only while the phase is PLAYING.
    val onScore: (Int) -> Unit = { liveScore = it }

    Column(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(evolutionColor.copy(alpha = 0.25f), SpaceDeepBlack)))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose, content = MinigameHostLabels.backArrowIcon)
            Text(
                game.titlePt,
                color = TextPrimaryLight,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f)
            )
            if (phase == MinigamePhase.PLAYING) {
                Text(
                    "Pontos: $liveScore",
                    color = accent,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.testTag("minigame_score")
                )
            }
        }
        when (phase) {
            MinigamePhase.INTRO -> HostPanel {
                Text(game.subtitlePt, color = accent, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
                Text(game.instructionsPt, color = TextSecondaryLight, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                Text("Recorde anterior: $previousHighScore", color = StarGold, style = MaterialTheme.typography.titleSmall)
                Button(
                    onClick = start,
                    colors = ButtonDefaults.buttonColors(containerColor = accent),
                    content = MinigameHostLabels.startMatchContent
                )
            }
            // weight(1f) gives the game area all the column height left under the title row.
            MinigamePhase.PLAYING -> Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Brush.verticalGradient(listOf(SpaceDeepBlack, evolutionColor.copy(alpha = 0.18f))))
                    .border(2.dp, accent, RoundedCornerShape(20.dp))
                    .testTag("minigame_area")
            ) {
                // Every game receives finish as its end callback; the phase guard in finish makes
                // a second end report from any game do nothing.
                when (game) {
                    MinigameType.STAR_CATCHER -> StarCatcherGame(evolutionColor, accent, audioManager, onScore, finish)
                    MinigameType.METEOR_DODGE -> MeteorDodgeGame(evolutionColor, accent, audioManager, onScore, finish)
                    MinigameType.GALACTIC_MEMORY -> GalacticMemoryGame(audioManager, onScore, finish)
                    MinigameType.SPACE_BUBBLES -> SpaceBubblesGame(accent, audioManager, onScore, finish)
                    MinigameType.ALIEN_RUNNER -> AlienRunnerGame(evolutionColor, accent, audioManager, onScore, finish)
                    MinigameType.COSMIC_RHYTHM -> CosmicRhythmGame(evolutionColor, accent, audioManager, onScore, finish)
                }
            }
            MinigamePhase.RESULT -> HostPanel {
                Text("Fim de partida!", color = TextPrimaryLight, style = MaterialTheme.typography.headlineSmall)
                Text("Pontuação: $finalScore", color = accent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                if (finalScore > recordToBeat) {
                    Text("NOVO RECORDE!", color = StarGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                }
                Text("+$coins Star Coins", color = StarGold, style = MaterialTheme.typography.titleMedium)
                Button(
                    onClick = start,
                    colors = ButtonDefaults.buttonColors(containerColor = accent),
                    content = MinigameHostLabels.playAgainContent
                )
                // Doubling is offered only when the round earned coins, and the button stays
                // disabled after one request until start clears doubleRequested.
                if (coins > 0) {
                    OutlinedButton(
                        onClick = {
                            doubleRequested = true
                            onRequestRewardedAdForDouble(coins)
                        },
                        enabled = !doubleRequested
                    ) {
                        Text("DOBRAR MOEDAS COM VÍDEO (+$coins)", color = StarGold)
                    }
                }
                OutlinedButton(onClick = onClose, content = MinigameHostLabels.backToConsoleContent)
            }
        }
    }
}

/** Centered, scrollable column of the intro and result texts and buttons. */
@Composable
private fun HostPanel(content: @Composable () -> Unit) {
    // The scroll lets long instructions or result content stay reachable on short screens.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) { content() }
}
