// Stand-in for the Unity Ads SDK, which no reachable registry serves. It holds only what
// ads/UnityAdsManager.kt and ads/UnityBannerFooter.kt call. Nothing is fetched or shown: every
// call succeeds, and its callbacks are posted to the main looper, as the SDK answers later.
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UnityAds {

    // Failures are never reported here, so the error types have no values.
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError
    enum class UnityAdsShowError

    /**
     * Only COMPLETED exists here; the SDK's completion state also has SKIPPED, so code handling a
     * skipped ad never runs.
     */
    enum class UnityAdsShowCompletionState { COMPLETED }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    @Volatile
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    /**
     * Completes on the main looper: the SDK counts as initialized from then on, and the listener
     * hears of it.
     */
    fun initialize(
        context: Context,
        gameId: String,
        testMode: Boolean,
        listener: IUnityAdsInitializationListener? = null
    ) {
        // Context, gameId and testMode are ignored, while the SDK uses the game ID to initialize.
        post {
            initialized = true
            listener?.onInitializationComplete()
        }
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        post { listener.onUnityAdsAdLoaded(placementId) }
    }

    /**
     * The ad starts and then runs to its end.
     */
    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
        post {
            listener.onUnityAdsShowStart(placementId)
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        }
    }
}

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}
