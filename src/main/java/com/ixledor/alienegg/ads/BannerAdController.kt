/*
 * Holds process-wide ad settings as state flows: banner visibility, test or production mode, a
 * game id and three placement ids. Changes that should force ads to reload also stamp
 * _reloadTrigger with the current time, while deactivate only clears the flag. Mode changes then
 * call onModeChangedListener with the new flag and the current game id. Placement setters ignore
 * blank input and store trimmed text.
 */
package com.ixledor.alienegg.ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object BannerAdController {

    // Controle global do estado de exibição do banner
    private val _isBannerEnabled = MutableStateFlow(true)
    val isBannerEnabled = _isBannerEnabled.asStateFlow()

    private val _isTestMode = MutableStateFlow(false)
    val isTestMode = _isTestMode.asStateFlow()

    /**
     * The literal is not blank, so trim().ifBlank keeps it as written; nothing in this object
     * writes this flow afterwards.
     */
    private val _customProductionGameId = MutableStateFlow("YOUR_UNITY_GAME_ID".trim().ifBlank { "YOUR_UNITY_GAME_ID" })
    val productionGameId = _customProductionGameId.asStateFlow()

    private val _customPlacement = MutableStateFlow("Banner_Android".trim().ifBlank { "Banner_Android" })
    val currentPlacement = _customPlacement.asStateFlow()

    private val _rewardedPlacement = MutableStateFlow("Rewarded_Android".trim().ifBlank { "Rewarded_Android" })
    val rewardedPlacement = _rewardedPlacement.asStateFlow()

    private val _interstitialPlacement = MutableStateFlow("Interstitial_Android".trim().ifBlank { "Interstitial_Android" })
    val interstitialPlacement = _interstitialPlacement.asStateFlow()

    /**
     * StateFlow emits only distinct values, so a fresh millisecond timestamp lets collectors react
     * even when the other state is unchanged, for example activate while already enabled.
     */
    private val _reloadTrigger = MutableStateFlow(0L)
    val reloadTrigger = _reloadTrigger.asStateFlow()

    // Notificado quando o modo de teste/produção muda
    var onModeChangedListener: ((Boolean, String) -> Unit)? = null

    // Valores padrão
    const val TEST_GAME_ID_ANDROID = "YOUR_UNITY_GAME_ID"
    const val TEST_BANNER_PLACEMENT = "Banner_Android"
    const val DEFAULT_REWARDED_PLACEMENT = "Rewarded_Android"
    const val DEFAULT_INTERSTITIAL_PLACEMENT = "Interstitial_Android"
    const val DEFAULT_PROD_GAME_ID_ANDROID = "YOUR_UNITY_GAME_ID"

    const val DEFAULT_USE_TEST_MODE = false
    const val DEFAULT_BANNERS_ACTIVE = true

    /**
     * Falls back to the default only when the stored id is blank.
     */
    fun getCurrentGameId(): String =
        _customProductionGameId.value.ifBlank { DEFAULT_PROD_GAME_ID_ANDROID }

    fun getCurrentPlacementId(): String = _customPlacement.value

    fun getCurrentRewardedPlacementId(): String = _rewardedPlacement.value

    fun getCurrentInterstitialPlacementId(): String = _interstitialPlacement.value

    fun activate() {
        _isBannerEnabled.value = true
        _reloadTrigger.value = System.currentTimeMillis()
    }

    fun deactivate() {
        _isBannerEnabled.value = false
    }

    /**
     * Enabled leads to deactivate, with no reload stamp; disabled leads to activate, which stamps
     * a new reload time.
     */
    fun toggleActivation() {
        if (_isBannerEnabled.value) deactivate() else activate()
    }

    fun reactivate() {
        _isBannerEnabled.value = true
        _reloadTrigger.value = System.currentTimeMillis()
    }

    fun switchToTestMode() {
        _isTestMode.value = true
        _reloadTrigger.value = System.currentTimeMillis()
        onModeChangedListener?.invoke(true, getCurrentGameId())
    }

    fun switchToProductionMode() {
        _isTestMode.value = false
        _reloadTrigger.value = System.currentTimeMillis()
        onModeChangedListener?.invoke(false, getCurrentGameId())
    }

    /**
     * Notifies and stamps a reload even when the mode is unchanged.
     */
    fun setTestMode(enabled: Boolean) {
        _isTestMode.value = enabled
        _reloadTrigger.value = System.currentTimeMillis()
        onModeChangedListener?.invoke(enabled, getCurrentGameId())
    }

    /**
     * Input such as "  " changes neither placement nor trigger; " Banner_X " is stored as
     * "Banner_X".
     */
    fun setPlacementId(placement: String) {
        if (placement.isNotBlank()) {
            _customPlacement.value = placement.trim()
            _reloadTrigger.value = System.currentTimeMillis()
        }
    }

    fun setRewardedPlacementId(placement: String) {
        if (placement.isNotBlank()) {
            _rewardedPlacement.value = placement.trim()
            _reloadTrigger.value = System.currentTimeMillis()
        }
    }

    fun setInterstitialPlacementId(placement: String) {
        if (placement.isNotBlank()) {
            _interstitialPlacement.value = placement.trim()
            _reloadTrigger.value = System.currentTimeMillis()
        }
    }
}
