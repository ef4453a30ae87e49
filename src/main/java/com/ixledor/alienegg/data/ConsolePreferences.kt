package com.ixledor.alienegg.data

/**
 * Preferências e progresso global do usuário.
 */
data class ConsolePreferences(
    val starCoins: Int = 120,
    val consoleShellId: String = "shell_cyber_indigo",
    val wallpaperId: String = "wp_deep_nebula",
    val screenFrameId: String = "frame_classic",
    val particleFxId: String = "fx_starlight",
    val sfxEnabled: Boolean = true,
    val musicEnabled: Boolean = true,
    val sfxVolume: Float = 0.85f,
    val musicVolume: Float = 0.55f,
    val introCompleted: Boolean = false,
    val lgpdConsentGiven: Boolean = true,
    val adTestMode: Boolean = false,
    val lastDailyBonusEpochDay: Long = 0
)
