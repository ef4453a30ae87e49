/*
 * Immutable snapshot of ad status: load flags, test mode, a test-video overlay with title and
 * countdown, a status message and the interstitial count for the session.
 */
package com.ixledor.alienegg.ads

data class AdsUiState(
    val isInitialized: Boolean = true,
    val isTestMode: Boolean = false,
    val isRewardedAdLoaded: Boolean = true,
    val isInterstitialLoaded: Boolean = true,
    val isBannerLoaded: Boolean = true,
    val isShowingTestVideoOverlay: Boolean = false,
    val activeVideoPlacementTitle: String = "",
    val activeVideoCountdownSec: Int = 0,
    val statusMessage: String = "Unity Ads Ativo (Produção)",

    // Contador de intersticiais exibidos nesta sessão
    val interstitialsShownThisSession: Int = 0
)
