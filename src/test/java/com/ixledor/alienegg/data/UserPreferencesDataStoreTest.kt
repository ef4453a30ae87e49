/*
 * Checks the preferences store on its real DataStore under Robolectric. The tests cover three
 * things: the coin balance is clamped at zero, a console customization call changes only the ids
 * it is given, and audio volumes are clamped to 0..1 while the flags are stored as given. Every
 * value is read back through preferencesFlow after the writes that set it.
 */
package com.ixledor.alienegg.data

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's one preferences file lives for the whole test JVM, so each test sets what it reads. */
@RunWith(RobolectricTestRunner::class)
class UserPreferencesDataStoreTest {

    private val store = UserPreferencesDataStore(ApplicationProvider.getApplicationContext())
    /**
     * Takes one snapshot. first() returns the current emission and completes, so a read after
     * later writes needs a new call.
     */
    private fun prefs() = runBlocking { store.preferencesFlow.first() }

    @Test
    fun starCoinsAddUpAndNeverGoBelowZero() = runBlocking {
        // Subtracting a huge amount clamps any leftover balance to zero, which resets the shared
        // state. addStarCoins returns the new balance.
        assertEquals(0, store.addStarCoins(-1_000_000))
        assertEquals(50, store.addStarCoins(50))
        // 50 - 80 would be -30; the floor turns it into 0.
        assertEquals(0, store.addStarCoins(-80))
        assertEquals(0, prefs().starCoins)
    }

    @Test
    fun customizationChangesOnlyTheGivenParts() = runBlocking {
        store.setConsoleCustomization(shellId = "shell_mint_bot", wallpaperId = "wp_sunset_mars", frameId = "frame_royal", particleFxId = "fx_fireflies")
        // Only wallpaperId is passed, so the shell, frame and effect ids must keep the values from
        // the call above.
        store.setConsoleCustomization(wallpaperId = "wp_aurora_borealis")
        val p = prefs()
        assertEquals(
            listOf("shell_mint_bot", "wp_aurora_borealis", "frame_royal", "fx_fireflies"),
            listOf(p.consoleShellId, p.wallpaperId, p.screenFrameId, p.particleFxId)
        )
    }

    @Test
    fun audioVolumesAreClampedAndFlagsAreStored() = runBlocking {
        // 1.3 is clamped to 1.0 and -0.2 to 0.0.
        store.updateAudioSettings(sfxEnabled = false, musicEnabled = true, sfxVolume = 1.3f, musicVolume = -0.2f)
        // Passing only musicEnabled must leave sfxEnabled false and both volumes as they were
        // clamped.
        store.updateAudioSettings(musicEnabled = false)
        store.setAdTestMode(true)
        var p = prefs()
        assertEquals(listOf(false, false, true), listOf(p.sfxEnabled, p.musicEnabled, p.adTestMode))
        assertEquals(1.0f, p.sfxVolume)
        assertEquals(0.0f, p.musicVolume)

        // Every flag goes to its other state, so writes are checked in both directions. 0.55 is in
        // range and is stored unchanged.
        store.updateAudioSettings(sfxEnabled = true, musicEnabled = true, sfxVolume = 0.85f, musicVolume = 0.55f)
        store.setAdTestMode(false)
        p = prefs()
        assertEquals(listOf(true, true, false), listOf(p.sfxEnabled, p.musicEnabled, p.adTestMode))
        assertEquals(0.55f, p.musicVolume)
    }
}
