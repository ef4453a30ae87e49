/*
 * Draws an animated virtual pet inside a visor on one Compose Canvas: either an egg or a living
 * alien, depending on the pet's stored evolution stage. One infinite transition drives three
 * looping values (breathing, sway and particle phase), and a coroutine toggles a blink flag. The
 * draw block reads these values once per frame and passes them to private, stateless helper
 * functions that each receive the DrawScope. Drawing order is back to front: wallpaper, ambient
 * particles, floor shadow, the egg or alien body, and finally a glass reflection. A tap shifts
 * where the pupils look and forwards the event to the caller.
 */
package com.ixledor.alienegg.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.EggState
import com.ixledor.alienegg.model.EvolutionStage
import com.ixledor.alienegg.model.PetEmotion
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/* ───────── Orb 2.5D: ovos/alienígenas + efeitos do visor + emoções ───────── */

@Composable
fun AlienCreatureCanvas(
    pet: PetEntity,
    emotion: PetEmotion,
    wallpaperId: String,
    particleFxId: String,
    onCreatureTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A single infinite transition owns all three looping animations, so they share one clock for
    // as long as this composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition(label = "creature_anim")

    // Sweeps a full sine period (0 to 2π) every 2600 ms and restarts, so sin(breathPhase) itself
    // loops without a jump; the helpers multiply it to get faster pulses.
    val breathPhase by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 2f * PI.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "breath_phase",
    )

    // Swings between -4.5 and +4.5 degrees and then plays backwards (Reverse), so the tilt eases
    // back and forth instead of snapping back; callers scale it per state, for example ×2.8 for an
    // egg about to hatch.
    val swayAngle by infiniteTransition.animateFloat(
        initialValue = -4.5f,
        targetValue = 4.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(1900, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "sway_angle",
    )

    // A normalised 0..1 ramp over 4 s used by every particle, star and overlay effect; helpers
    // take fractional parts of offsets from it to stagger items along the same cycle.
    val particlePhase by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(4000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "particle_phase",
    )

    /* Blink ocasional simulado por LaunchedEffect */
    var isBlinking by remember { mutableFloatStateOf(0f) }
    // Keyed on Unit, so the loop starts once and is cancelled only when the composable leaves
    // composition; it does not restart on recomposition.
    LaunchedEffect(Unit) {
        while (true) {
            // Each cycle is 3100 ms with the eyes open, then 140 ms with the flag at 1, so one
            // blink happens roughly every 3.24 s.
            delay(3100)
            isBlinking = 1f
            delay(140)
            isBlinking = 0f
        }
    }

    /* Olhar na direção do último toque */
    var lastTapTime by remember { mutableLongStateOf(0L) }
    // Horizontal pupil shift in pixels, set from the last tap; it starts at 0, which centres the
    // eyes until the first tap.
    var tapLookOffset by remember { mutableFloatStateOf(0f) }

    // Stored enum names are parsed only when the string changes; an unknown or malformed name
    // makes valueOf throw, and runCatching turns that into the EGG stage instead of crashing the
    // screen.
    val stage = remember(pet.evolutionStageName) {
        runCatching { EvolutionStage.valueOf(pet.evolutionStageName) }.getOrDefault(EvolutionStage.EGG)
    }
    val eggState = remember(pet.eggStateName) {
        runCatching { EggState.valueOf(pet.eggStateName) }.getOrDefault(EggState.NEWLY_FOUND)
    }
    // Recomputed only when the stored adult evolution id changes; the resulting type supplies the
    // glow, primary and secondary colours used even before the adult stage.
    val adultType = remember(pet.adultEvolutionId) {
        AdultEvolutionType.fromId(pet.adultEvolutionId)
    }

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .testTag("alien_creature_canvas")
            .pointerInput(Unit) {
                // On a tap, the x position is normalised to -0.5..0.5 around the canvas centre and
                // multiplied by 18, giving a look offset from -9 to +9 px; for example, x=300 on a
                // 400 px-wide canvas gives (0.75-0.5)×18 = 4.5 px. Width is coerced to at least 1
                // so a zero-sized layout cannot divide by zero.
                detectTapGestures(
                    onTap = { offset ->
                        lastTapTime = System.currentTimeMillis()
                        tapLookOffset = ((offset.x / size.width.coerceAtLeast(1) - 0.5f) * 18f)
                        onCreatureTapped()
                    },
                )
            },
    ) {
        val w = size.width
        val h = size.height
        val centerX = w * 0.5f
        // The creature sits slightly below the vertical centre (54% of the height), which leaves
        // room for antennae and accessories above it.
        val centerY = h * 0.54f

        // The animated values are read into locals once per frame, so every helper in this pass
        // draws from the same snapshot of breath, sway and particle phase.
        val breathSync = breathPhase
        val swaySync = swayAngle
        val particleSync = particlePhase

        /* 1) Fundo do visor + partículas ambiente de fundo */
        drawVisorWallpaper(
            scope = this,
            wallpaperId = wallpaperId,
            isSleeping = pet.isSleeping,
            particlePhase = particleSync,
        )
        // Ambient particles use the adult type's glow colour as a fallback, so even eggs and
        // babies get particles tinted by their future evolution unless a named effect overrides
        // the colour.
        drawAmbientParticles(
            scope = this,
            particleFxId = particleFxId,
            particlePhase = particleSync,
            glow = adultType.glowColor,
        )

        /* 2) Corpo vivo com respiração / sway / squash-stretch */
        val breathScale = 1f + sin(breathSync) * 0.035f
        // breathScale stays within 0.965..1.035. The tilt is then chosen by emotion: PLAYING and
        // HAPPY use abs(sin(2×phase))×-12, which only ever moves upward by 0..12 px at double
        // speed (a hop); any other emotion uses a gentle ±5 px sine bob.
        val swayTilt = when (emotion) {
            PetEmotion.PLAYING, PetEmotion.HAPPY -> abs(sin(breathSync * 2f)) * -12f
            else -> sin(breathSync) * -5f
        }
        // The emotion-driven offset is applied as a vertical displacement of the body centre. The
        // egg receives half of it, and the alien receives all of it.
        val verticalBounce = swayTilt

        /* Sombra suave projetada na base do visor */
        drawOval(
            brush = Brush.radialGradient(
                colors = listOf(Color(0xAA04020C), Color.Transparent),
                center = Offset(centerX, h * 0.8f),
                radius = w * 0.28f * breathScale,
            ),
            topLeft = Offset(centerX - w * 0.26f, h * 0.76f),
            size = Size(w * 0.52f, h * 0.09f),
        )

        // The egg and the living alien are mutually exclusive branches. Only the alien path gets
        // blinking, look offset, accessories, dirt and emotion overlays.
        if (stage == EvolutionStage.EGG) {
            drawAlienEgg25D(
                scope = this,
                centerX = centerX,
                centerY = centerY + verticalBounce * 0.5f,
                radius = min(w, h) * 0.27f,
                eggState = eggState,
                eggCareProgress = pet.eggCareProgress,
                breathPhase = breathSync,
                swayAngle = swaySync,
            )
        } else {
            // Sets the size per stage relative to 24% of the shorter canvas side. On a 400×600
            // canvas an ADULT gets a baseRadius of 400×0.24×1.04 ≈ 99.8 px, and a BABY gets about
            // 69.1 px.
            val bodyScale = when (stage) {
                EvolutionStage.EGG -> 0.7f
                EvolutionStage.BABY -> 0.72f
                EvolutionStage.TEEN -> 0.88f
                EvolutionStage.ADULT -> 1.04f
            }
            // While the pet sleeps, the sway passed in is cut to 20%, so the body barely rocks;
            // the wallpaper switches to its night colours through the same isSleeping flag.
            drawLivingAlien25D(
                scope = this,
                centerX = centerX,
                centerY = centerY + verticalBounce,
                baseRadius = min(w, h) * 0.24f * bodyScale,
                stage = stage,
                adultType = adultType,
                emotion = emotion,
                breathScale = breathScale,
                breathPhase = breathSync,
                swayAngle = if (pet.isSleeping) swaySync * 0.2f else swaySync,
                isBlinking = isBlinking > 0.5f,
                lookOffsetX = tapLookOffset,
                equippedAccessoryId = pet.equippedAccessoryId,
                isDirty = pet.hygiene < 35,
                particlePhase = particleSync,
            )
        }

        /* 3) Vidro reflexivo por cima (brilho lateral) */
        drawVisorGlassReflection(this, w, h)
    }
}

/**
 * Paints the full-screen backdrop: a vertical two-colour gradient, a large radial glow, ten
 * twinkling points and a ground mist oval. Colours come from a palette chosen per wallpaper id.
 */
private fun drawVisorWallpaper(
    scope: DrawScope,
    wallpaperId: String,
    isSleeping: Boolean,
    particlePhase: Float,
) {
    // Sleeping overrides any wallpaper id with the night palette. Unknown wallpaper ids fall
    // through to the default palette, so an empty or unrecognised id still draws a full backdrop.
    val (topColor, bottomColor, glowAccent) = if (isSleeping) {
        Triple(Color(0xFF04030F), Color(0xFF0D0B26), Color(0x444361EE))
    } else {
        when (wallpaperId) {
            "wp_aurora_borealis" -> Triple(Color(0xFF051923), Color(0xFF003554), Color(0x5500F5D4))
            "wp_sunset_mars" -> Triple(Color(0xFF1F081E), Color(0xFF4A1525), Color(0x55FF595E))
            "wp_crystal_sanctuary" -> Triple(Color(0xFF120B38), Color(0xFF2D1B69), Color(0x55E0AAFF))
            else -> Triple(Color(0xFF0B0721), Color(0xFF1E1145), Color(0x557B2CBF))
        }
    }

    // A drawRect with no size or offset fills the whole DrawScope, so it must be drawn first, or
    // it would cover everything before it.
    scope.drawRect(
        brush = Brush.verticalGradient(colors = listOf(topColor, bottomColor)),
    )

    // cx holds the full canvas width, not a centre; the glow below is centred at half of it and
    // sized to 55% of it.
    val cx = scope.size.width
    val cymax = scope.size.height

    /* Planeta distante ou portal holográfico */
    scope.drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(glowAccent, Color.Transparent),
            center = Offset(cx * 0.5f, cymax * 0.45f),
            radius = cx * 0.55f,
        ),
        radius = cx * 0.55f,
        center = Offset(cx * 0.5f, cymax * 0.45f),
    )

    /* Constelação de luzes do visor */
    val starOffsets = listOf(
        Offset(0.15f, 0.18f), Offset(0.82f, 0.14f), Offset(0.28f, 0.30f),
        Offset(0.74f, 0.28f), Offset(0.12f, 0.52f), Offset(0.88f, 0.48f),
        Offset(0.45f, 0.15f), Offset(0.62f, 0.20f), Offset(0.22f, 0.68f),
        Offset(0.80f, 0.65f),
    )
    // Each point's alpha is 0.85×(0.35..1), giving about 0.30..0.85. The index×0.9 phase offset
    // keeps neighbours out of step, and every third point (index 0, 3, 6, 9) is drawn larger at
    // 3.5 px.
    starOffsets.forEachIndexed { index, offset ->
        val blink = 0.35f + abs(sin(particlePhase * 2f * PI.toFloat() + index * 0.9f)) * 0.65f
        scope.drawCircle(
            color = Color.White.copy(alpha = blink * 0.85f),
            radius = if (index % 3 == 0) 3.5f else 2.2f,
            center = Offset(scope.size.width * offset.x, scope.size.height * offset.y),
        )
    }

    /* Horizonte / neblina do chão do visor */
    scope.drawOval(
        brush = Brush.radialGradient(
            colors = listOf(Color(0x5500F5D4), Color(0x187B2CBF), Color.Transparent),
            center = Offset(scope.size.width * 0.5f, scope.size.height * 0.8f),
            radius = scope.size.width * 0.42f,
        ),
        topLeft = Offset(scope.size.width * 0.1f, scope.size.height * 0.73f),
        size = Size(scope.size.width * 0.8f, scope.size.height * 0.14f),
    )
}

/**
 * Draws eight softly pulsing dots that drift up across the middle band of the screen. The colour
 * comes from the effect id, or from the supplied glow colour for any other id.
 */
private fun drawAmbientParticles(
    scope: DrawScope,
    particleFxId: String,
    particlePhase: Float,
    glow: Color,
) {
    val particleColor = when (particleFxId) {
        "fx_fireflies" -> Color(0xFF80ED99)
        "fx_hearts_matrix" -> Color(0xFFFF2A85)
        else -> glow
    }

    // Horizontal position takes the fractional part of (idx×0.13 + phase×0.5) and maps it into
    // 0.2..0.8 of the width. For example, idx=2 at phase 0.5 gives 0.51, so x = 0.2 + 0.51×0.6 ≈
    // 0.506.
    repeat(8) { idx ->
        val baseX = 0.2f + (idx * 0.13f + particlePhase * 0.5f) % 1f * 0.6f
        // Vertical position maps a fraction that grows with the phase onto 0.75 down to 0.15 of
        // the height, so each dot rises and wraps back to the bottom once per particle cycle.
        val baseY = 0.75f - ((idx * 0.12f + particlePhase) % 1f) * 0.6f
        // Radius cycles through 4, 5.8 and 7.6 px by idx mod 3, which spreads the sizes evenly
        // among the eight dots.
        val size = 4f + idx % 3 * 1.8f
        scope.drawCircle(
            color = particleColor.copy(
                alpha = 0.25f + abs(sin(particlePhase * 2f * PI.toFloat() + idx * (PI / 4).toFloat())) * 0.55f,
            ),
            radius = size,
            center = Offset(scope.size.width * baseX, scope.size.height * baseY),
        )
    }
}

/**
 * Draws the egg: an aura, then a rocked and squashed shell with glowing dots, a highlight and an
 * optional crack. The pulse and rocking get stronger as the egg state moves toward hatching.
 */
private fun drawAlienEgg25D(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    radius: Float,
    eggState: EggState,
    eggCareProgress: Int,
    breathPhase: Float,
    swayAngle: Float,
) {
    // The when covers all six egg states, so adding a state forces a choice here. Amplitude and
    // speed grow with the state: ±2% at the base rate for a newly found egg, up to ±10% at four
    // times the rate when it is ready to hatch or hatching, and a fixed 1 once hatched.
    val pulseBoost = when (eggState) {
        EggState.NEWLY_FOUND -> 1f + sin(breathPhase) * 0.02f
        EggState.PULSING -> 1f + sin(breathPhase * 2f) * 0.055f
        EggState.CRACKING -> 1f + sin(breathPhase * 2.5f) * 0.07f
        EggState.READY_TO_HATCH, EggState.HATCHING_ANIMATION -> 1f + sin(breathPhase * 4f) * 0.1f
        EggState.HATCHED -> 1f
    }

    // The rocking multiplier: with sway at its 4.5° extreme, a cracking egg tilts 7.2°, a ready or
    // hatching egg 12.6°, and any other state 3.15°.
    val rockIntensity = when (eggState) {
        EggState.CRACKING -> 1.6f
        EggState.READY_TO_HATCH, EggState.HATCHING_ANIMATION -> 2.8f
        else -> 0.7f
    }

    // The aura is drawn with the pulsed radius, while the shell below keeps the base radius and
    // gets its pulse from the scale transform instead.
    val eggRotation = swayAngle * rockIntensity
    val scaledRadius = radius * pulseBoost

    /* Aura de fundo do ovo */
    scope.drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(Color(0x8800F5D4), Color(0x449B5DE5), Color.Transparent),
            center = Offset(centerX, centerY),
            radius = scaledRadius * 1.65f,
        ),
        radius = scaledRadius * 1.65f,
        center = Offset(centerX, centerY),
    )

    // Everything inside this block shares the rotation and scale. The pivots sit below the centre
    // (0.6 and 0.5 radius down), so the egg rocks and squashes around its base rather than its
    // middle.
    scope.withTransform({
        rotate(degrees = eggRotation, pivot = Offset(centerX, centerY + radius * 0.6f))
        // Scaling y by 2 - pulseBoost keeps the outline roughly constant in area: at pulseBoost
        // 1.1 the egg is 110% wide and 90% tall, and at 0.9 it is 90% wide and 110% tall.
        scale(scaleX = pulseBoost, scaleY = 2f - pulseBoost, pivot = Offset(centerX, centerY + radius * 0.5f))
    }) {
        /* Casca do ovo (forma oval com gradiente radial) */
        val eggWidth = radius * 1.55f
        // The shell is 1.55×radius wide and 2.05×radius tall. The gradient centre is moved 18% up
        // and left, which places the brightest area at the upper left.
        val eggHeight = radius * 2.05f
        drawOval(
            brush = Brush.radialGradient(
                colors = listOf(
                    Color(0xFFB565FF),
                    Color(0xFF5A189A),
                    Color(0xFF240046),
                ),
                center = Offset(centerX - eggWidth * 0.18f, centerY - eggHeight * 0.18f),
                radius = eggHeight * 0.75f,
            ),
            topLeft = Offset(centerX - eggWidth / 2f, centerY - eggHeight / 2f),
            size = Size(eggWidth, eggHeight),
        )

        /* Padrões de pontos luminosos na casca */
        val dotPulse = 0.65f + sin(breathPhase * 2f) * 0.35f
        // Each entry holds x and y as fractions of the egg's width and height, plus a packed ARGB
        // colour paired with a dot radius factor relative to the radius.
        val dotCoords = listOf(
            Triple(-0.22f, -0.18f, 0xFF00F5D4 to 0.14f),
            Triple(0.24f, -0.06f, 0xFFFFBE0B to 0.11f),
            Triple(-0.14f, 0.16f, 0xFFFF2A85 to 0.16f),
            Triple(0.20f, 0.22f, 0xFF00F5D4 to 0.10f),
            Triple(0.02f, -0.30f, 0xFF80FFDB to 0.09f),
        )
        // All dots share one alpha, dotPulse, which oscillates in 0.3..1.0 at twice the breathing
        // rate. Only each dot's colour and size differ.
        dotCoords.forEach { (dx, dy, colorAlpha) ->
            scope.drawCircle(
                color = Color(colorAlpha.first).copy(alpha = dotPulse),
                radius = radius * colorAlpha.second,
                center = Offset(centerX + dx * eggWidth, centerY + dy * eggHeight),
            )
        }

        /* Shine do vidro no topo do ovo */
        scope.drawOval(
            color = Color.White.copy(alpha = 0.42f),
            topLeft = Offset(centerX - eggWidth * 0.30f, centerY - eggHeight * 0.36f),
            size = Size(eggWidth * 0.22f, eggHeight * 0.30f),
        )

        /* Rachadura progressiva indicada por eggCareProgress/estado */
        if (eggCareProgress >= 50 || eggState == EggState.CRACKING || eggState == EggState.READY_TO_HATCH) {
            // The zig-zag crack is drawn when care progress is at least 50 or the state is
            // CRACKING or READY_TO_HATCH. Its points are in radius units inside the transform, so
            // the crack rocks and squashes with the shell.
            val crackLine = Path().apply {
                moveTo(centerX - radius * 0.35f, centerY - radius * 0.25f)
                lineTo(centerX - radius * 0.08f, centerY - radius * 0.05f)
                lineTo(centerX + radius * 0.06f, centerY - radius * 0.22f)
                lineTo(centerX + radius * 0.28f, centerY + radius * 0.04f)
                lineTo(centerX + radius * 0.05f, centerY + radius * 0.24f)
            }
            // The crack is drawn as two passes over one path: a 5.5 px stroke first, then a 2.5 px
            // stroke on top. The wider first pass shows as an outline around the thin line.
            scope.drawPath(crackLine, color = Color(0xFFFFF3B0), style = Stroke(width = 5.5f, cap = StrokeCap.Round))
            scope.drawPath(crackLine, color = Color(0xFF00F5D4), style = Stroke(width = 2.5f, cap = StrokeCap.Round))
        }
    }
}

/**
 * Draws the hatched alien from back to front: aura, transformed body group (back features,
 * antennae, feet, body, belly, shine, arms, face, accessory), and then the untransformed emotion
 * overlays. Later draws cover earlier ones, so this order decides what is visible.
 */
private fun drawLivingAlien25D(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    baseRadius: Float,
    stage: EvolutionStage,
    adultType: AdultEvolutionType,
    emotion: PetEmotion,
    breathScale: Float,
    breathPhase: Float,
    swayAngle: Float,
    isBlinking: Boolean,
    lookOffsetX: Float,
    equippedAccessoryId: String,
    isDirty: Boolean,
    particlePhase: Float,
) {
    // A BABY uses fixed colours, and later stages use the adult type's primary and secondary
    // colours. The glow always comes from the adult type.
    val bodyColor = if (stage == EvolutionStage.BABY) Color(0xFF00F5D4) else adultType.primaryColor
    val shadowSatellite = if (stage == EvolutionStage.BABY) Color(0xFF9B5DE5) else adultType.secondaryColor
    val predatorGlow = adultType.glowColor

    /* Aura energética */
    scope.drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(predatorGlow.copy(alpha = 0.42f), Color.Transparent),
            center = Offset(centerX, centerY),
            radius = baseRadius * 1.9f * breathScale,
        ),
        radius = baseRadius * 1.9f * breathScale,
        center = Offset(centerX, centerY),
    )

    // Rotation and squash pivot near the feet, so the body leans and breathes from its base. The
    // aura above is drawn outside this block and therefore never tilts.
    scope.withTransform({
        rotate(degrees = swayAngle, pivot = Offset(centerX, centerY + baseRadius * 0.6f))
        // Vertical scale moves against horizontal breathing: at breathScale 1.035, scaleY ≈ 2 -
        // 1.004 = 0.996, and at 0.965, scaleY ≈ 1.064. The body stretches tall as it narrows.
        val squashVertical = 2f - breathScale * 0.97f
        scale(scaleX = breathScale, scaleY = squashVertical, pivot = Offset(centerX, centerY + baseRadius * 0.55f))
    }) {
        /* Asas opcionais para evolução adulta */
        if (stage == EvolutionStage.ADULT) {
            // Wings, mantles or ring are drawn before the body, so the body covers their inner
            // parts and only their outer edges show.
            drawAdultEvolutionBackFeatures(this, centerX, centerY, baseRadius, adultType, breathPhase)
        }

        /* Antenas/orelhas independentes por estágio */
        drawAlienAntennaeAndEars(
            scope = this, centerX = centerX, centerY = centerY, r = baseRadius,
            stage = stage, adultType = adultType, breathPhase = breathPhase,
        )

        /* Pés */
        val feetY = baseRadius * 0.85f
        // The feet sit 0.85 radius below the centre and 0.48 radius to each side. Each foot oval
        // is 0.56 radius wide, centred on its foot x, so the pair mirror each other.
        val footOffset = baseRadius * 0.48f
        drawOval(
            brush = Brush.radialGradient(
                colors = listOf(shadowSatellite, bodyColor.copy(alpha = 0.8f)),
                center = Offset(centerX - footOffset, centerY + feetY),
                radius = baseRadius * 0.32f,
            ),
            topLeft = Offset(centerX - footOffset - baseRadius * 0.28f, centerY + feetY - baseRadius * 0.16f),
            size = Size(baseRadius * 0.56f, baseRadius * 0.34f),
        )
        drawOval(
            brush = Brush.radialGradient(
                colors = listOf(shadowSatellite, bodyColor.copy(alpha = 0.8f)),
                center = Offset(centerX + footOffset, centerY + feetY),
                radius = baseRadius * 0.32f,
            ),
            topLeft = Offset(centerX + footOffset - baseRadius * 0.28f, centerY + feetY - baseRadius * 0.16f),
            size = Size(baseRadius * 0.56f, baseRadius * 0.34f),
        )

        /* Corpo 2.5D (ellipse com gradiente e sombra interna) */
        val bodyW = baseRadius * 1.95f
        // With corner radii at 46% of each side, the rounded rectangle is close to an ellipse. The
        // gradient moves from glow at the upper-left highlight to the body colour and then to a
        // darker edge.
        val bodyH = baseRadius * 1.82f
        // The outer gradient colour is the secondary colour with red, green and blue scaled to 55%
        // and alpha kept, which gives the shaded rim.
        drawRoundRect(
            brush = Brush.radialGradient(
                colors = listOf(
                    predatorGlow,
                    bodyColor,
                    shadowSatellite.copy(
                        red = shadowSatellite.red * 0.55f,
                        green = shadowSatellite.green * 0.55f,
                        blue = shadowSatellite.blue * 0.55f,
                    ),
                ),
                center = Offset(centerX - baseRadius * 0.28f, centerY - baseRadius * 0.32f),
                radius = baseRadius * 1.45f,
            ),
            topLeft = Offset(centerX - bodyW / 2f, centerY - bodyH / 2f),
            size = Size(bodyW, bodyH),
            cornerRadius = CornerRadius(bodyW * 0.46f, bodyH * 0.46f),
        )

        /* Barriga clara */
        val bellyW = bodyW * 0.58f
        // The belly is 58% of the body width and starts just below the centre; bellyW is also used
        // to place the left arm.
        drawOval(
            brush = Brush.radialGradient(
                colors = listOf(Color.White.copy(alpha = 0.65f), predatorGlow.copy(alpha = 0.25f)),
                center = Offset(centerX, centerY + baseRadius * 0.28f),
                radius = bellyW * 0.6f,
            ),
            topLeft = Offset(centerX - bellyW / 2f, centerY + baseRadius * 0.05f),
            size = Size(bellyW, bodyH * 0.45f),
        )

        /* Shine do corpo */
        drawOval(
            color = Color.White.copy(alpha = 0.45f),
            topLeft = Offset(centerX - bodyW * 0.34f, centerY - bodyH * 0.38f),
            size = Size(bodyW * 0.26f, bodyH * 0.18f),
        )

        /* Braços (elipses laterais) */
        val armHeight = baseRadius * 0.52f
        // armAngle is used only as a pixel offset of up to 12 px. It raises the arms further when
        // the emotion is cheerful and does not rotate them.
        val armAngle = sin(breathPhase * 2f) * 12f
        val armYBase = centerY + baseRadius * 0.1f
        // For HAPPY, PLAYING and LOVING the arms rise to 0.15 radius above the centre, plus 0..12
        // px; any other emotion keeps them at 0.1 radius below the centre.
        val armYTilt = when (emotion) {
            PetEmotion.HAPPY, PetEmotion.PLAYING, PetEmotion.LOVING -> centerY - baseRadius * 0.15f - abs(armAngle)
            else -> armYBase
        }
        // The left arm spans centerX-1.131r to -0.751r, and the right arm (bodyW×0.38 = 0.741r)
        // spans +0.741r to +1.121r, so the two are nearly mirror images.
        drawOval(
            color = bodyColor,
            topLeft = Offset(centerX - bellyW, armYTilt),
            size = Size(baseRadius * 0.38f, armHeight),
        )
        // Both arms use the flat body colour with no gradient, so they read as limbs in front of
        // the shaded body.
        drawOval(
            color = bodyColor,
            topLeft = Offset(centerX + bodyW * 0.38f, armYTilt),
            size = Size(baseRadius * 0.38f, armHeight),
        )

        /* Rosto e expressões */
        drawAlienFace(
            scope = this,
            centerX = centerX,
            centerY = centerY - baseRadius * 0.12f,
            baseRadius = baseRadius,
            emotion = emotion,
            isBlinking = isBlinking,
            lookOffsetX = lookOffsetX,
            breathPhase = breathPhase,
            adultType = adultType,
        )

        /* Acessório equipado renderizado sobre cabeça/corpo */
        drawEquippedAccessory(this, centerX, centerY - bodyH * 0.5f, baseRadius, equippedAccessoryId)
    }

    /* Efeitos por emoção / estados pontuais */
    drawEmotionOverlayEffects(
        scope = scope,
        centerX = centerX,
        centerY = centerY,
        r = baseRadius,
        emotion = emotion,
        isDirty = isDirty,
        phase = particlePhase,
    )
}

/**
 * Draws two antennae that sway in opposite directions with glowing tips and, for TEEN and ADULT,
 * an extra central stalk. All measurements are relative to r.
 */
private fun drawAlienAntennaeAndEars(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    r: Float,
    stage: EvolutionStage,
    adultType: AdultEvolutionType,
    breathPhase: Float,
) {
    // waveBreath stays within ±8 px. It is added to the left tip and subtracted from the right, so
    // the antennae close and open together at 1.5 times the breathing rate.
    val waveBreath = sin(breathPhase * 1.5f) * 8f
    val topAnchorY = centerY - r * 0.82f
    val antennaSpread = r * 0.45f
    val tipLeft = Offset(centerX - antennaSpread + waveBreath, topAnchorY - r * 0.48f)
    val tipRight = Offset(centerX + antennaSpread - waveBreath, topAnchorY - r * 0.48f)

    // The stalks always use the adult type's primary colour, including at the BABY stage, where
    // the body itself uses a fixed colour.
    val tecnostress = adultType.primaryColor

    /* Haste das antenas */
    scope.drawLine(
        color = tecnostress,
        start = Offset(centerX - r * 0.25f, topAnchorY),
        end = tipLeft,
        strokeWidth = r * 0.11f,
        cap = StrokeCap.Round,
    )
    scope.drawLine(
        color = adultType.primaryColor,
        start = Offset(centerX + r * 0.25f, topAnchorY),
        end = tipRight,
        strokeWidth = r * 0.11f,
        cap = StrokeCap.Round,
    )

    /* Bolinhas brilhantes nas pontas das antenas */
    val satelliteColor = if (stage == EvolutionStage.ADULT) adultType.secondaryColor else Color(0xFFFFBE0B)
    // Each tip gets a filled ball plus a small white highlight offset 3 px up and left, which
    // gives it a lit, rounded look.
    scope.drawCircle(color = satelliteColor, radius = r * 0.15f, center = tipLeft)
    scope.drawCircle(color = Color.White.copy(alpha = 0.7f), radius = r * 0.06f, center = tipLeft - Offset(3f, 3f))

    scope.drawCircle(color = satelliteColor, radius = r * 0.15f, center = tipRight)
    scope.drawCircle(color = Color.White.copy(alpha = 0.7f), radius = r * 0.06f, center = tipRight - Offset(3f, 3f))

    /* Orelhas pequenas para juvenil/evolução */
    if (stage == EvolutionStage.TEEN || stage == EvolutionStage.ADULT) {
        // The central stalk rises from just below the antenna anchor to 0.56 r above it and is
        // capped with a glow-coloured ball.
        val earTop = Offset(centerX, topAnchorY - r * 0.56f)
        scope.drawLine(
            color = adultType.secondaryColor,
            start = Offset(centerX, topAnchorY - r * 0.05f),
            end = earTop,
            strokeWidth = r * 0.10f,
            cap = StrokeCap.Round,
        )
        scope.drawCircle(color = adultType.glowColor, radius = r * 0.14f, center = earTop)
    }
}

/**
 * Draws decorations behind an adult's body, chosen by adult type: flapping wings, static side
 * mantles, or for any other type a ring around the body.
 */
private fun drawAdultEvolutionBackFeatures(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    r: Float,
    adultType: AdultEvolutionType,
    breathPhase: Float,
) {
    // The wings move up and down by ±10 px at twice the breathing rate; the mantles and ring do
    // not animate.
    val wingFlap = sin(breathPhase * 2f) * 10f
    when (adultType) {
        // The left wing spans centerX-1.45r to -0.5r and the right spans +0.5r to +1.45r, so the
        // two mirror each other around the body.
        AdultEvolutionType.LENDARIO, AdultEvolutionType.VELOZ, AdultEvolutionType.COSMICO -> {
            /* Asas simples ao fundo das costas/ombros */
            val wingAccent = adultType.secondaryColor.copy(alpha = 0.55f)
            scope.drawOval(
                color = wingAccent,
                topLeft = Offset(centerX - r * 1.45f, centerY - r * 0.45f + wingFlap),
                size = Size(r * 0.95f, r * 0.55f),
            )
            scope.drawOval(
                color = adultType.secondaryColor.copy(alpha = 0.55f),
                topLeft = Offset(centerX + r * 0.5f, centerY - r * 0.45f + wingFlap),
                size = Size(r * 0.95f, r * 0.55f),
            )
        }
        // The mantles sit lower and closer to the body than the wings and are more opaque (alpha
        // 0.75); the left spans -1.32r..-0.67r and the right +0.67r..+1.32r.
        AdultEvolutionType.NATUREZA, AdultEvolutionType.AQUATICO -> {
            /* Mantos laterais */
            scope.drawOval(
                color = adultType.secondaryColor.copy(alpha = 0.75f),
                topLeft = Offset(centerX - r * 1.32f, centerY - r * 0.20f),
                size = Size(r * 0.65f, r * 0.40f),
            )
            scope.drawOval(
                color = adultType.secondaryColor.copy(alpha = 0.75f),
                topLeft = Offset(centerX + r * 0.67f, centerY - r * 0.20f),
                size = Size(r * 0.65f, r * 0.40f),
            )
        }
        else -> {
            /* Anel de aura ao redor do corpo */
            scope.drawCircle(
                color = adultType.secondaryColor.copy(alpha = 0.35f),
                radius = r * 1.18f,
                center = Offset(centerX, centerY),
                style = Stroke(width = 6f),
            )
        }
    }
}

/**
 * Draws eyes (open or closed), cheeks and a mouth whose shape depends on the emotion. The centre
 * passed in is already shifted up by 0.12 baseRadius from the body centre.
 */
private fun drawAlienFace(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    baseRadius: Float,
    emotion: PetEmotion,
    isBlinking: Boolean,
    lookOffsetX: Float,
    breathPhase: Float,
    adultType: AdultEvolutionType,
) {
    // Eyes sit 0.42 radius either side of the centre with a radius of 0.24 radius. Cheeks and
    // pupil limits are sized from these values.
    val eyeGap = baseRadius * 0.42f
    val eyeRadius = baseRadius * 0.24f
    val leftEye = Offset(centerX - eyeGap, centerY)
    val rightEye = Offset(centerX + eyeGap, centerY)

    /* Olhos / expressão customizada por emoção */
    if (isBlinking || emotion == PetEmotion.SLEEPING || emotion == PetEmotion.SLEEPY) {
        // The closed eye is a 140° stroke starting at 20° on a half-height oval. Compose measures
        // angles clockwise from the right, so the curve covers the lower part of the oval.
        // Blinking, SLEEPING and SLEEPY all use this shape.
        scope.drawArc(
            color = Color(0xFF120824),
            startAngle = 20f,
            sweepAngle = 140f,
            useCenter = false,
            topLeft = Offset(leftEye.x - eyeRadius, leftEye.y - eyeRadius * 0.5f),
            size = Size(eyeRadius * 2f, eyeRadius * 1f),
            style = Stroke(width = 6f, cap = StrokeCap.Round),
        )
        scope.drawArc(
            color = Color(0xFF120824),
            startAngle = 20f,
            sweepAngle = 140f,
            useCenter = false,
            topLeft = Offset(rightEye.x - eyeRadius, rightEye.y - eyeRadius * 0.5f),
            size = Size(eyeRadius * 2f, eyeRadius * 1f),
            style = Stroke(width = 6f, cap = StrokeCap.Round),
        )
    } else {
        // Each open eye stacks a dark socket, a tinted iris, a pupil and two white highlights. The
        // tap offset is clamped to ±30% of the eye radius and moves the iris, pupil and highlights
        // together, so a ±9 px offset on a small eye still stays inside the socket.
        listOf(leftEye, rightEye).forEach { eyeCenter ->
            /* Fundo do olho */
            scope.drawCircle(color = Color(0xFF0E0720), radius = eyeRadius, center = eyeCenter)

            /* Íris com cor da evolução */
            val pupilX = eyeCenter.x + lookOffsetX.coerceIn(-eyeRadius * 0.3f, eyeRadius * 0.3f)
            val pupilY = eyeCenter.y
            scope.drawCircle(
                color = adultType.secondaryColor.copy(alpha = 0.65f),
                radius = eyeRadius * 0.72f,
                center = Offset(pupilX, pupilY),
            )
            scope.drawCircle(color = Color(0xFF070312), radius = eyeRadius * 0.46f, center = Offset(pupilX, pupilY))

            /* Reflexo */
            scope.drawCircle(
                color = Color.White,
                radius = eyeRadius * 0.26f,
                center = Offset(pupilX - eyeRadius * 0.24f, pupilY - eyeRadius * 0.24f),
            )
            scope.drawCircle(
                color = Color.White.copy(alpha = 0.8f),
                radius = eyeRadius * 0.11f,
                center = Offset(pupilX + eyeRadius * 0.22f, pupilY + eyeRadius * 0.20f),
            )
        }
    }

    /* Bochechas rosadas sutis */
    val cheekAlpha = if (emotion == PetEmotion.LOVING || emotion == PetEmotion.HAPPY) 0xBBFF2A85L else 0x66FF2A85L
    // Both cheeks take one of two packed ARGB values, the first for LOVING or HAPPY. They sit just
    // below and outside each eye.
    scope.drawOval(
        color = Color(cheekAlpha),
        topLeft = Offset(leftEye.x - eyeRadius * 1.1f, leftEye.y + eyeRadius * 0.85f),
        size = Size(eyeRadius * 0.95f, eyeRadius * 0.52f),
    )
    scope.drawOval(
        color = Color(cheekAlpha),
        topLeft = Offset(rightEye.x + eyeRadius * 0.15f, rightEye.y + eyeRadius * 0.85f),
        size = Size(eyeRadius * 0.95f, eyeRadius * 0.52f),
    )

    /* Boca / expressão facial específica pelo estado */
    val mouthY = centerY + baseRadius * 0.36f
    // The mouth's width and vertical position are fixed relative to baseRadius. Each emotion
    // branch below only changes the shape drawn there.
    val mouthWidth = baseRadius * 0.38f
    when (emotion) {
        PetEmotion.EATING -> {
            /* Boca aberta mastigando */
            val chewAmt = 0.3f + abs(sin(breathPhase * 5f)) * 0.7f
            // chewAmt cycles in 0.3..1 at five times the breathing rate, so the mouth height
            // swings between 0.084 r and 0.28 r. The drawn height never goes below 6 px.
            val mouthH = baseRadius * 0.28f * chewAmt
            scope.drawOval(
                color = Color(0xFF3B0926),
                topLeft = Offset(centerX - mouthWidth * 0.5f, mouthY - mouthH * 0.5f),
                size = Size(mouthWidth, mouthH.coerceAtLeast(6f)),
            )
        }
        // Taking the 140° arc from 200° covers the upper part of the oval, which gives a frown.
        // SAD, HUNGRY, SICK and DIRTY all share it.
        PetEmotion.SAD, PetEmotion.HUNGRY, PetEmotion.SICK, PetEmotion.DIRTY -> {
            scope.drawArc(
                color = Color(0xFF120824),
                startAngle = 200f,
                sweepAngle = 140f,
                useCenter = false,
                topLeft = Offset(centerX - mouthWidth * 0.5f, mouthY),
                size = Size(mouthWidth, baseRadius * 0.22f),
                style = Stroke(width = 5.5f, cap = StrokeCap.Round),
            )
        }
        PetEmotion.SURPRISED, PetEmotion.EVOLVING -> {
            scope.drawCircle(color = Color(0xFF3B0926), radius = baseRadius * 0.14f, center = Offset(centerX, mouthY + baseRadius * 0.05f))
        }
        // With useCenter, the 0..180° arc becomes a filled lower half-disc. A small oval is drawn
        // inside it as a tongue.
        PetEmotion.HAPPY, PetEmotion.PLAYING, PetEmotion.LOVING, PetEmotion.BATHING -> {
            /* Boca sorridente semicircular */
            scope.drawArc(
                color = Color(0xFF3B0926),
                startAngle = 0f,
                sweepAngle = 180f,
                useCenter = true,
                topLeft = Offset(centerX - mouthWidth * 0.6f, mouthY - baseRadius * 0.08f),
                size = Size(mouthWidth * 1.2f, baseRadius * 0.32f),
            )
            scope.drawOval(
                color = Color(0xFFFF595E),
                topLeft = Offset(centerX - mouthWidth * 0.25f, mouthY + baseRadius * 0.06f),
                size = Size(mouthWidth * 0.5f, baseRadius * 0.14f),
            )
        }
        else -> {
            /* Boca neutra leve curvatura */
            scope.drawArc(
                color = Color(0xFF120824),
                startAngle = 15f,
                sweepAngle = 150f,
                useCenter = false,
                topLeft = Offset(centerX - mouthWidth * 0.5f, mouthY - baseRadius * 0.08f),
                size = Size(mouthWidth, baseRadius * 0.22f),
                style = Stroke(width = 5.5f, cap = StrokeCap.Round),
            )
        }
    }
}

/**
 * Draws the equipped accessory around the given point, which the caller sets to the top edge of
 * the body. Any id not listed draws nothing, including an empty one.
 */
private fun drawEquippedAccessory(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    baseRadius: Float,
    accessoryId: String,
) {
    when (accessoryId) {
        "acc_star_crown" -> {
            // The crown is 0.72 radius wide and 0.36 radius tall. Its base extends 8 px below the
            // anchor so it overlaps the head.
            val crownWidth = baseRadius * 0.72f
            val crownHeight = baseRadius * 0.36f
            val crownTop = centerY - crownHeight
            // The crown outline is a closed seven-point path: base corners, two side points at
            // crownTop, two notches at 35% height, and a taller middle point at 115% height.
            val crownPath = Path().apply {
                moveTo(centerX - crownWidth / 2f, centerY + 8f)
                lineTo(centerX - crownWidth * 0.35f, crownTop)
                lineTo(centerX - crownWidth * 0.12f, centerY - crownHeight * 0.35f)
                lineTo(centerX, centerY - crownHeight * 1.15f)
                lineTo(centerX + crownWidth * 0.12f, centerY - crownHeight * 0.35f)
                lineTo(centerX + crownWidth * 0.35f, crownTop)
                lineTo(centerX + crownWidth / 2f, centerY + 8f)
                close()
            }
            scope.drawPath(crownPath, color = Color(0xFFFFBE0B))
            scope.drawCircle(color = Color(0xFFFF2A85), radius = 5f, center = Offset(centerX, centerY - crownHeight * 0.45f))
        }
        "acc_nebula_bow" -> {
            // The bow is two circles placed one wing radius either side of the centre, so they
            // touch at the middle. A smaller knot circle is drawn last on top.
            val bowCenterY = centerY + 6f
            val wingW = baseRadius * 0.18f
            scope.drawCircle(color = Color(0xFFFF2A85), radius = wingW, center = Offset(centerX - wingW, bowCenterY))
            scope.drawCircle(color = Color(0xFFFF2A85), radius = wingW, center = Offset(centerX + wingW, bowCenterY))
            scope.drawCircle(color = Color(0xFFFFBE0B), radius = baseRadius * 0.10f, center = Offset(centerX, bowCenterY))
        }
        "acc_cosmic_halo" -> {
            scope.drawOval(
                color = Color(0xFFFFBE0B),
                topLeft = Offset(centerX - baseRadius * 0.65f, centerY - baseRadius * 0.35f),
                size = Size(baseRadius * 1.30f, baseRadius * 0.24f),
                style = Stroke(width = 6f),
            )
        }
        "acc_cyber_visor" -> {
            // The visor band is anchored 0.72 radius below the given point, which places it over
            // the face rather than on top of the head. It is drawn twice: a translucent fill, then
            // a white 3.5 px outline on the same rectangle.
            val visorY = centerY + baseRadius * 0.72f
            scope.drawRoundRect(
                color = Color(0xCC00F5D4),
                topLeft = Offset(centerX - baseRadius * 0.75f, visorY),
                size = Size(baseRadius * 1.5f, baseRadius * 0.34f),
                cornerRadius = CornerRadius(14f, 14f),
            )
            scope.drawRoundRect(
                color = Color.White,
                topLeft = Offset(centerX - baseRadius * 0.75f, visorY),
                size = Size(baseRadius * 1.5f, baseRadius * 0.34f),
                cornerRadius = CornerRadius(14f, 14f),
                style = Stroke(width = 3.5f),
            )
        }
        /* demais ids não desenham nada */
    }
}

/**
 * Draws effects that follow the emotion, plus dirt marks. The caller draws these outside the body
 * transform, so they do not tilt or squash with the alien.
 */
private fun drawEmotionOverlayEffects(
    scope: DrawScope,
    centerX: Float,
    centerY: Float,
    r: Float,
    emotion: PetEmotion,
    isDirty: Boolean,
    phase: Float,
) {
    // Only LOVING, BATHING and SLEEPING add an animated effect; every other emotion skips straight
    // to the dirt check.
    when (emotion) {
        PetEmotion.LOVING -> {
            // Each heart is two overlapping 10 px circles. Its height above the centre cycles from
            // 0.6 r to 1.5 r, staggered by a quarter cycle per heart, while it sways sideways by
            // up to 0.65 r.
            repeat(4) { i ->
                val heartY = centerY - r * (0.6f + (phase + i * 0.25f) % 1f * 0.9f)
                val heartX = centerX + sin(phase * 2f * PI.toFloat() + i) * r * 0.65f
                scope.drawCircle(color = Color(0xFFFF2A85), radius = 10f, center = Offset(heartX - 5f, heartY))
                scope.drawCircle(color = Color(0xFFFF2A85), radius = 10f, center = Offset(heartX + 5f, heartY))
            }
        }
        PetEmotion.BATHING -> {
            /* Bolhas de espuma fora das transformações do alienígena */
            repeat(7) { i ->
                val offsetX = centerX + cos(i * 1.3f + phase * 3f) * r * 0.9f
                val offsetY = centerY + sin(i * 1.7f + phase * 4f) * r * 0.8f
                val bubbleRadius = 12f + i % 3 * 8f
                // Bubble radius cycles 12, 20, 28 px by index mod 3. Each bubble is a translucent
                // fill with a white outline, and positions move on independent cosine and sine
                // paths so the seven bubbles do not move in step.
                scope.drawCircle(color = Color(0x8890E0EF), radius = bubbleRadius, center = Offset(offsetX, offsetY))
                scope.drawCircle(color = Color.White, radius = bubbleRadius, center = Offset(offsetX, offsetY), style = Stroke(width = 2.5f))
            }
        }
        PetEmotion.SLEEPING -> {
            /* Zzz flutuantes */
            repeat(3) { i ->
                val zPhase = (phase + i * 0.33f) % 1f
                // zPhase runs 0..1, offset by a third per symbol. Over one cycle each symbol grows
                // from 7 to 17 px, drifts 28 px right and 65 px up, and its alpha falls from 1 to
                // 0, so it disappears just before it wraps back.
                val zSize = 7f + zPhase * 10f
                val zX = centerX + r * 0.65f + 28f * zPhase
                val zY = centerY - r * 0.55f - 65f * zPhase
                scope.drawCircle(
                    color = Color(0xAA4CC9F0).copy(alpha = 1f - zPhase),
                    radius = zSize,
                    center = Offset(zX, zY),
                )
            }
        }
        else -> Unit
    }

    /* Manchas sujas cosméticas quando higiene baixa e não está tomando banho */
    if (isDirty && emotion != PetEmotion.BATHING) {
        // Dirt marks are skipped while bathing, so they disappear during a bath even if hygiene is
        // still below the threshold of 35.
        scope.drawCircle(color = Color(0x996B4F35), radius = r * 0.14f, center = Offset(centerX - r * 0.52f, centerY + r * 0.38f))
        scope.drawCircle(color = Color(0x996B4F35), radius = r * 0.11f, center = Offset(centerX + r * 0.48f, centerY + r * 0.25f))
    }
}

/* ───────── Reflexo de vidro sobre o visor (efeito de superfície) ───────── */

private fun drawVisorGlassReflection(scope: DrawScope, w: Float, h: Float) {
    // The sheen is a quadrilateral over the upper-left 45% of the canvas with a faint
    // white-to-transparent gradient. It is drawn last, so it lies over the creature as well as the
    // wallpaper.
    val reflectionPath = Path().apply {
        moveTo(0f, 0f)
        lineTo(w * 0.62f, 0f)
        lineTo(w * 0.22f, h * 0.45f)
        lineTo(0f, h * 0.45f)
        close()
    }
    scope.drawPath(
        path = reflectionPath,
        brush = Brush.linearGradient(
            colors = listOf(Color.White.copy(alpha = 0.08f), Color.Transparent),
            start = Offset.Zero,
            end = Offset(w * 0.5f, h * 0.45f),
        ),
    )
}
