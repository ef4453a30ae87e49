/*
 * Applies each emitted preferences value to the view model's audio and ads managers.
 */
package com.ixledor.alienegg.viewmodel

import com.ixledor.alienegg.data.ConsolePreferences

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsCollector(
    private val viewModel: AlienEggViewModel
) : FlowCollector<ConsolePreferences> {
    override suspend fun emit(value: ConsolePreferences) {
        viewModel.audioManager.applySettings(
            sfxEnabled = value.sfxEnabled,
            musicEnabled = value.musicEnabled,
            sfxVolume = value.sfxVolume,
            musicVolume = value.musicVolume
        )
        // Runs on every emission, not just the first, and passes the current ad test-mode flag.
        viewModel.adsManager.initializeSdk(value.adTestMode)
    }
}
