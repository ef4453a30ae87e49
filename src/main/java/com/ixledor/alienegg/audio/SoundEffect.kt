/*
 * Lists every sound effect with its raw resource and the minimum gap, in milliseconds, that
 * AlienAudioManager.play enforces between two plays of the same effect. The manager loads every
 * entry at startup.
 */
package com.ixledor.alienegg.audio

import com.ixledor.alienegg.R

enum class SoundEffect(
    @androidx.annotation.RawRes val rawResId: Int,
    val minCooldownMs: Long = 120L,
) {
    STARTUP_CONSOLE(R.raw.startup_console, 500L),
    EGG_PULSE(R.raw.egg_pulse, 250L),
    EGG_CRACK(R.raw.egg_crack, 250L),
    HATCHING(R.raw.hatching, 800L),
    PET_HAPPY(R.raw.pet_happy, 220L),
    PET_SAD(R.raw.pet_sad, 350L),
    PET_LAUGH(R.raw.pet_laugh, 250L),
    PET_EATING(R.raw.pet_eating, 200L),
    PET_DRINKING(R.raw.pet_drinking, 200L),
    WATER_SPLASH(R.raw.water_splash, 180L),
    PET_SLEEP(R.raw.pet_sleep, 500L),
    PET_WAKEUP(R.raw.pet_wakeup, 400L),
    PET_SICK(R.raw.pet_sick, 400L),
    PET_PLAY(R.raw.pet_play, 220L),
    EVOLUTION(R.raw.evolution, 900L),
    REWARD(R.raw.reward, 200L),
    ACHIEVEMENT(R.raw.achievement, 500L),
    /**
     * Shortest cooldown, allowing fast repeated taps.
     */
    BUTTON_CLICK(R.raw.button_click, 60L),
}
