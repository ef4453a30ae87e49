/*
 * Three minigame stages, declared in the order intro, playing, result.
 */
package com.ixledor.alienegg.game.minigames

internal enum class MinigamePhase { INTRO, PLAYING, RESULT }
