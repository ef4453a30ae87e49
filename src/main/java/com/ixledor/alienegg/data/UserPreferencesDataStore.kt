/*
 * Persists the console's coins, customization, audio, intro, consent, ad mode and daily-bonus day
 * in one Preferences DataStore. Reads go through preferencesFlow, which turns each stored snapshot
 * into a ConsolePreferences and fills any absent key with a default. Every writer runs one edit
 * transaction, so a read-modify-write such as the coin update sees the latest value, and the flow
 * emits again after the change is written. Setters with nullable arguments write only the values
 * they are given and leave the other keys untouched.
 */
package com.ixledor.alienegg.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// One file for the whole process: DataStore allows a single instance per file.
private val Context.dataStore by preferencesDataStore(name = "alien_egg_preferences")

class UserPreferencesDataStore(private val context: Context) {

    // The key name strings are what is stored on disk, so renaming one leaves the old value unread
    // and the flow falls back to that key's default.
    private object Keys {
        val STAR_COINS = intPreferencesKey("star_coins")
        val CONSOLE_SHELL = stringPreferencesKey("console_shell_id")
        val WALLPAPER = stringPreferencesKey("wallpaper_id")
        val SCREEN_FRAME = stringPreferencesKey("screen_frame_id")
        val PARTICLE_FX = stringPreferencesKey("particle_fx_id")
        val SFX_ENABLED = booleanPreferencesKey("sfx_enabled")
        val MUSIC_ENABLED = booleanPreferencesKey("music_enabled")
        val SFX_VOLUME = floatPreferencesKey("sfx_volume")
        val MUSIC_VOLUME = floatPreferencesKey("music_volume")
        val INTRO_COMPLETED = booleanPreferencesKey("intro_completed")
        val LGPD_CONSENT = booleanPreferencesKey("lgpd_consent")
        val AD_TEST_MODE = booleanPreferencesKey("ad_test_mode")
        val LAST_DAILY_BONUS = longPreferencesKey("last_daily_bonus_day")
    }

    // The arguments are positional, so their order must match the ConsolePreferences constructor.
    // The 120 coin default must also equal the one in addStarCoins, or a fresh install would show
    // one balance and add to another.
    val preferencesFlow: Flow<ConsolePreferences> = context.dataStore.data.map { prefs ->
        ConsolePreferences(
            prefs[Keys.STAR_COINS] ?: 120,
            prefs[Keys.CONSOLE_SHELL] ?: "shell_cyber_indigo",
            prefs[Keys.WALLPAPER] ?: "wp_deep_nebula",
            prefs[Keys.SCREEN_FRAME] ?: "frame_classic",
            prefs[Keys.PARTICLE_FX] ?: "fx_starlight",
            prefs[Keys.SFX_ENABLED] ?: true,
            prefs[Keys.MUSIC_ENABLED] ?: true,
            prefs[Keys.SFX_VOLUME] ?: 0.85f,
            prefs[Keys.MUSIC_VOLUME] ?: 0.55f,
            prefs[Keys.INTRO_COMPLETED] ?: false,
            prefs[Keys.LGPD_CONSENT] ?: true,
            prefs[Keys.AD_TEST_MODE] ?: false,
            prefs[Keys.LAST_DAILY_BONUS] ?: 0L
        )
    }

    // Returns the new balance, never below zero
    suspend fun addStarCoins(delta: Int): Int {
        // This is set inside the edit lambda and read only after edit returns, which happens once
        // the new value has been written.
        var updated = 0
        context.dataStore.edit { prefs ->
            val current = prefs[Keys.STAR_COINS] ?: 120
            updated = (current + delta).coerceAtLeast(0)
            prefs[Keys.STAR_COINS] = updated
        }
        return updated
    }

    suspend fun setConsoleCustomization(
        shellId: String? = null,
        wallpaperId: String? = null,
        frameId: String? = null,
        particleFxId: String? = null
    ) {
        // Passing all null arguments still runs an edit, but it changes nothing.
        context.dataStore.edit { prefs ->
            shellId?.let { prefs[Keys.CONSOLE_SHELL] = it }
            wallpaperId?.let { prefs[Keys.WALLPAPER] = it }
            frameId?.let { prefs[Keys.SCREEN_FRAME] = it }
            particleFxId?.let { prefs[Keys.PARTICLE_FX] = it }
        }
    }

    suspend fun updateAudioSettings(
        sfxEnabled: Boolean? = null,
        musicEnabled: Boolean? = null,
        sfxVolume: Float? = null,
        musicVolume: Float? = null
    ) {
        context.dataStore.edit { prefs ->
            sfxEnabled?.let { prefs[Keys.SFX_ENABLED] = it }
            musicEnabled?.let { prefs[Keys.MUSIC_ENABLED] = it }
            // Volumes are clamped to 0..1, so 1.4 is stored as 1.0 and -0.2 as 0.0.
            sfxVolume?.let { prefs[Keys.SFX_VOLUME] = it.coerceIn(0.0f, 1.0f) }
            musicVolume?.let { prefs[Keys.MUSIC_VOLUME] = it.coerceIn(0.0f, 1.0f) }
        }
    }

    suspend fun setIntroCompleted(completed: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[Keys.INTRO_COMPLETED] = completed
        }
    }

    suspend fun setLgpdConsent(accepted: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[Keys.LGPD_CONSENT] = accepted
        }
    }

    suspend fun setAdTestMode(testMode: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[Keys.AD_TEST_MODE] = testMode
        }
    }

    // The day is stored as given, and the flow reports 0 until the first claim is recorded.
    suspend fun recordDailyBonusClaimed(epochDay: Long) {
        context.dataStore.edit { prefs ->
            prefs[Keys.LAST_DAILY_BONUS] = epochDay
        }
    }
}
