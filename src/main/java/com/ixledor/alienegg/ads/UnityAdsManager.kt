/*
 * Wraps the Unity Ads SDK to initialize it, preload the rewarded and interstitial placements, show
 * them, and publish ad status as a StateFlow of AdsUiState. Game id, test mode and placement ids
 * are read from BannerAdController on each use, and a mode change reported by that controller
 * re-runs initialization. After a successful init, and after each show that completes or fails,
 * loadPlacements refreshes both placements. Rewarded shows grant at most once per call through a
 * token set. In production, interstitials must pass pacing checks that share the last-start time,
 * the session counter and a skip-next flag.
 */
package com.ixledor.alienegg.ads

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.log.DeviceLog
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UnityAdsManager(private val appContext: Context) {

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Every write replaces the value with a copy of the current one, so fields not named in that
     * copy keep their last value.
     */
    private val _uiState = MutableStateFlow(AdsUiState())
    val uiState: StateFlow<AdsUiState> = _uiState.asStateFlow()

    /**
     * Game id and mode of the last initialize request; initializeSdk compares against them to
     * avoid re-initializing when nothing changed.
     */
    private var lastInitializedGameId: String? = null
    private var lastInitializedTestMode: Boolean? = null
    /**
     * Realtime of the last interstitial start; 0 means none yet.
     */
    private var lastInterstitialShownElapsedMs: Long = 0L

    /**
     * Getters rather than stored values, so a test or production switch in BannerAdController
     * takes effect on the next load or show.
     */
    val bannerPlacementId get() = BannerAdController.getCurrentPlacementId()
    val rewardedPlacementId get() = BannerAdController.getCurrentRewardedPlacementId()
    val interstitialPlacementId get() = BannerAdController.getCurrentInterstitialPlacementId()

    // Set when an interstitial starts so the next natural transition skips one
    private var lastAdWasInterstitial = false

    init {
        // Assigning replaces any listener already on the controller; the second argument is
        // ignored and only the new test flag is passed on.
        BannerAdController.onModeChangedListener = { isTest, _ ->
            initializeSdk(isTest)
        }
    }

    /**
     * True only when the trimmed production id is non-empty, differs from the test id and is all
     * digits; " 1234567 " passes, while "12ab" fails the digit check.
     */
    val hasCustomProductionGameId: Boolean
        get() {
            val id = PROD_GAME_ID_ANDROID.trim()
            if (id.isEmpty() || id == TEST_GAME_ID_ANDROID) return false
            return id.all { it.isDigit() }
        }

    fun initializeSdk(testMode: Boolean = BannerAdController.isTestMode.value) {
        // Silence the SDK's own logging
        runCatching { DeviceLog.setLogLevel(0) }

        val activeGameId = BannerAdController.getCurrentGameId()

        // The state marks the SDK initialized and every ad type loaded before the SDK answers;
        // later load callbacks can set the rewarded and interstitial flags back to false.
        _uiState.value = _uiState.value.copy(
            isInitialized = true,
            isTestMode = testMode,
            isRewardedAdLoaded = true,
            isInterstitialLoaded = true,
            isBannerLoaded = true,
            statusMessage = "Unity Ads Ativo (${if (testMode) "Modo de Teste" else "Produção"})"
        )

        // Skips the SDK call when the same id and mode were already requested and the SDK reports
        // ready; after a failed attempt isInitialized stays false, so the next call retries.
        if (activeGameId != lastInitializedGameId || testMode != lastInitializedTestMode || !UnityAds.isInitialized()) {
            lastInitializedGameId = activeGameId
            lastInitializedTestMode = testMode

            try {
                UnityAds.initialize(appContext, activeGameId, testMode, object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        Log.d("UnityAdsManager", "SDK Unity Ads inicializado com sucesso! (GameID=$activeGameId, TestMode=$testMode)")
                        _uiState.value = _uiState.value.copy(
                            isInitialized = true,
                            statusMessage = "Unity Ads Ativo (${if (testMode) "Modo de Teste" else "Produção"})"
                        )
                        // Placements can only load once the SDK is ready, so the first load starts
                        // from this callback.
                        loadPlacements()
                    }

                    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
                        Log.w("UnityAdsManager", "Falha na inicialização do Unity Ads: $error - $message")
                        // On failure isInitialized still stays true and only the status text loses
                        // "Ativo"; the ad flags are left as they were.
                        _uiState.value = _uiState.value.copy(
                            isInitialized = true,
                            statusMessage = "Unity Ads (${if (testMode) "Modo de Teste" else "Produção"})"
                        )
                    }
                })
            } catch (e: Throwable) {
                Log.e("UnityAdsManager", "Exceção ao inicializar Unity Ads", e)
            }
        }
    }

    fun loadPlacements() {
        // Without an initialized SDK nothing is requested; the init callback triggers the first
        // load instead.
        if (!UnityAds.isInitialized()) return

        Log.d("UnityAdsManager", "Carregando placements reais: Rewarded=$rewardedPlacementId, Interstitial=$interstitialPlacementId (ModoTeste=${_uiState.value.isTestMode})")
        // The two loads run independently and each listener updates only its own flag, so one
        // failing leaves the other flag untouched.
        UnityAds.load(rewardedPlacementId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                Log.d("UnityAdsManager", "Rewarded Ad REAL carregado com sucesso: $placementId")
                _uiState.value = _uiState.value.copy(isRewardedAdLoaded = true)
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.w("UnityAdsManager", "Falha ao carregar Rewarded Ad [$placementId]: $error - $message")
                _uiState.value = _uiState.value.copy(isRewardedAdLoaded = false)
            }
        })

        UnityAds.load(interstitialPlacementId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                Log.d("UnityAdsManager", "Interstitial Ad REAL carregado com sucesso: $placementId")
                _uiState.value = _uiState.value.copy(isInterstitialLoaded = true)
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.w("UnityAdsManager", "Falha ao carregar Interstitial Ad [$placementId]: $error - $message")
                _uiState.value = _uiState.value.copy(isInterstitialLoaded = false)
            }
        })
    }

    /**
     * Banner loading happens outside this class; its result is only mirrored into the shared state
     * here.
     */
    fun onBannerLoadStateChanged(loaded: Boolean) {
        _uiState.value = _uiState.value.copy(isBannerLoaded = loaded)
    }

    // Tokens of requests already rewarded, so one ad never grants twice
    private val grantedRewardTokens = mutableSetOf<String>()

    fun showRewardedAd(
        activity: Activity?,
        onRewardEarned: () -> Unit,
        onAdUnavailableOrCancelled: (String) -> Unit
    ) {
        // A fresh token per call, so onRewardEarned runs once for this call even if the completion
        // callback fires more than once.
        val rewardToken = UUID.randomUUID().toString()
        // A rewarded request clears the skip flag, so the next natural transition is not skipped
        // because of an earlier interstitial.
        lastAdWasInterstitial = false
        val currentActivity = activity ?: run {
            onAdUnavailableOrCancelled("Atividade não disponível para exibir o anúncio.")
            return
        }
        // Initialization is asynchronous, so show is still attempted right away and may report
        // failure through the listener.
        if (!UnityAds.isInitialized()) {
            initializeSdk()
        }

        Log.d("UnityAdsManager", "Chamando UnityAds.show REAL para Rewarded no placement: $rewardedPlacementId (ModoTeste=${_uiState.value.isTestMode})")
        try {
            UnityAds.show(currentActivity, rewardedPlacementId, object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                    Log.w("UnityAdsManager", "Falha ao exibir Rewarded Ad [$placementId]: $error - $message")
                    loadPlacements()
                    onAdUnavailableOrCancelled("Anúncio indisponível: $message")
                }

                override fun onUnityAdsShowStart(placementId: String) {
                    Log.d("UnityAdsManager", "Rewarded Ad REAL iniciado na tela: $placementId")
                }

                override fun onUnityAdsShowClick(placementId: String) {
                    Log.d("UnityAdsManager", "Clique no Rewarded Ad registrado: $placementId")
                }

                override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                    Log.d("UnityAdsManager", "Rewarded Ad REAL finalizado: $placementId, estado: $state")
                    loadPlacements()
                    // Only COMPLETED grants the reward; any other state reports a cancellation to
                    // the caller.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        if (grantedRewardTokens.add(rewardToken)) {
                            onRewardEarned()
                        }
                    } else {
                        onAdUnavailableOrCancelled("O anúncio foi fechado antes do fim.")
                    }
                }
            })
        } catch (e: Throwable) {
            Log.e("UnityAdsManager", "Exceção em showRewardedAd", e)
            onAdUnavailableOrCancelled("Anúncio indisponível no momento.")
        }
    }

    /**
     * Captured when the manager is constructed; the startup grace period is measured from this
     * moment.
     */
    private val sessionStartRealtimeMs = SystemClock.elapsedRealtime()

    fun maybeShowInterstitialAfterNaturalTransition(
        activity: Activity?,
        isCriticalMomentActive: Boolean,
        onFinished: () -> Unit = {}
    ) {
        // The request ends at once, but onFinished still runs so the caller's transition
        // continues.
        if (isCriticalMomentActive || activity == null) {
            onFinished()
            return
        }

        val now = SystemClock.elapsedRealtime()
        val state = _uiState.value
        val isTest = state.isTestMode

        // Pacing limits only apply in production mode
        if (!isTest) {
            // Calls within 45 s of construction show nothing.
            if (now - sessionStartRealtimeMs < APP_STARTUP_GRACE_PERIOD_MS) {
                lastAdWasInterstitial = false
                onFinished()
                return
            }
            // The count rises on show start, so an interstitial closed early still counts toward
            // the limit.
            if (state.interstitialsShownThisSession >= MAX_INTERSTITIALS_PER_SESSION) {
                lastAdWasInterstitial = false
                onFinished()
                return
            }
            // The > 0 guard means no interval applies before the first interstitial.
            if (lastInterstitialShownElapsedMs > 0 && now - lastInterstitialShownElapsedMs < MIN_INTERSTITIAL_INTERVAL_MS) {
                lastAdWasInterstitial = false
                onFinished()
                return
            }
            // Example: an interstitial starting at 200 s sets the timestamp and this flag. A call
            // at 300 s is within 180 s and is skipped, which also clears the flag, so a call at
            // 400 s shows. If the first call after the show comes at 390 s, it passes the interval
            // check but is skipped here.
            if (lastAdWasInterstitial) {
                lastAdWasInterstitial = false
                onFinished()
                return
            }
        }

        // No ad this time: init starts in the background and the transition proceeds at once.
        if (!UnityAds.isInitialized()) {
            initializeSdk()
            onFinished()
            return
        }

        Log.d("UnityAdsManager", "Chamando UnityAds.show REAL para Interstitial no placement: $interstitialPlacementId (ModoTeste=$isTest)")
        try {
            UnityAds.show(activity, interstitialPlacementId, object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                    Log.w("UnityAdsManager", "Falha ao exibir Interstitial [$placementId]: $error - $message")
                    loadPlacements()
                    onFinished()
                }

                override fun onUnityAdsShowStart(placementId: String) {
                    Log.d("UnityAdsManager", "Interstitial REAL iniciado na tela: $placementId")
                    // Pacing state is updated on start rather than on completion, so a started ad
                    // counts however the show ends.
                    lastInterstitialShownElapsedMs = SystemClock.elapsedRealtime()
                    lastAdWasInterstitial = true
                    _uiState.value = _uiState.value.copy(
                        interstitialsShownThisSession = _uiState.value.interstitialsShownThisSession + 1
                    )
                }

                override fun onUnityAdsShowClick(placementId: String) {}

                // Every completion state, skipped included, ends the same way: reload, then
                // continue.
                override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                    Log.d("UnityAdsManager", "Interstitial REAL concluído: $placementId, estado: $state")
                    loadPlacements()
                    onFinished()
                }
            })
        } catch (e: Throwable) {
            Log.e("UnityAdsManager", "Exceção em Interstitial", e)
            onFinished()
        }
    }

    companion object {
        const val TEST_GAME_ID_ANDROID = "YOUR_UNITY_GAME_ID"
        const val PROD_GAME_ID_ANDROID = "YOUR_UNITY_GAME_ID"

        const val PLACEMENT_BANNER_TEST = "Banner_Android"
        const val PLACEMENT_REWARDED_TEST = "Rewarded_Android"
        const val PLACEMENT_INTERSTITIAL_TEST = "Interstitial_Android"

        const val PLACEMENT_BANNER_PROD = "Banner_Android"
        const val PLACEMENT_REWARDED_PROD = "Rewarded_Android"
        const val PLACEMENT_INTERSTITIAL_PROD = "Interstitial_Android"

        /**
         * Production pacing: a 45 s startup grace, at most 3 interstitials counted in the shared
         * state, and 180 s (3 minutes) between interstitial starts.
         */
        const val APP_STARTUP_GRACE_PERIOD_MS = 45_000L
        const val MAX_INTERSTITIALS_PER_SESSION = 3
        const val MIN_INTERSTITIAL_INTERVAL_MS = 180_000L
    }
}
