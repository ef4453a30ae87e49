/*
 * Shows a Unity Ads banner in a fixed-height footer strip, hosting the SDK's Android BannerView
 * inside an AndroidView. Visibility, test mode, reload trigger, placement id and game id all come
 * from BannerAdController. A change to any of the last four disposes the old banner and builds a
 * new one. Load results go to the UnityAdsManager, and a failed load under the default placement
 * switches the controller to a second id.
 */
package com.ixledor.alienegg.ads

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

@Composable
fun UnityBannerFooter(
    adsManager: UnityAdsManager,
    adsState: AdsUiState,
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The banner needs an Activity; if the context is not one, activity stays null and only the
    // empty dark strip is drawn.
    val activity = context as? Activity

    // Observar mudanças dinâmicas do controlador de banner
    val isBannerEnabled by BannerAdController.isBannerEnabled.collectAsState()
    val isTestMode by BannerAdController.isTestMode.collectAsState()
    val reloadTrigger by BannerAdController.reloadTrigger.collectAsState()
    // These are plain getters, not collected state, so a new placement or game id takes effect
    // only when something else makes this function recompose.
    val currentPlacementId = BannerAdController.getCurrentPlacementId()
    val currentGameId = BannerAdController.getCurrentGameId()

    // Returning here leaves the banner out of the composition, so a banner shown earlier is
    // released through onRelease below.
    if (!visible || !isBannerEnabled) {
        return
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF080616))
            .testTag("unity_banner_footer_container"),
        contentAlignment = Alignment.Center
    ) {
        // The 52dp strip keeps the footer height fixed whether or not the ad has loaded, with room
        // around the 50dp banner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            contentAlignment = Alignment.Center
        ) {
            if (activity != null) {
                // Changing any key discards the current AndroidView and runs factory again;
                // bumping reloadTrigger from 3 to 4, for example, destroys the old banner and
                // loads a fresh one.
                key(reloadTrigger, isTestMode, currentPlacementId, currentGameId) {
                    AndroidView(
                        factory = { ctx ->
                            FrameLayout(ctx).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                // Garante a inicialização do Unity com o modo de teste atualizado
                                if (!UnityAds.isInitialized()) {
                                    // This runs only while the SDK reports not initialized, so
                                    // later changes to isTestMode or the game id recreate the
                                    // banner but do not call initialize again.
                                    UnityAds.initialize(
                                        ctx.applicationContext,
                                        currentGameId,
                                        isTestMode
                                    )
                                }

                                // 320 by 50 matches the 320dp by 50dp size given to the
                                // AndroidView, so the host neither clips nor stretches the banner.
                                val bannerView = BannerView(
                                    activity,
                                    currentPlacementId,
                                    UnityBannerSize(320, 50)
                                )
                                
                                bannerView.listener = object : BannerView.IListener {
                                    override fun onBannerLoaded(bannerAdView: BannerView) {
                                        Log.d(
                                            "UnityBannerFooter",
                                            "BannerView REAL carregado! (ModoTeste=$isTestMode, Placement=$currentPlacementId)"
                                        )
                                        // Each outcome is pushed to the manager, true here and
                                        // false on failure, so it holds the latest load result.
                                        adsManager.onBannerLoadStateChanged(true)
                                    }

                                    override fun onBannerFailedToLoad(
                                        bannerAdView: BannerView?,
                                        errorInfo: BannerErrorInfo?
                                    ) {
                                        Log.w(
                                            "UnityBannerFooter",
                                            "Falha ao carregar BannerView: [${errorInfo?.errorCode}] ${errorInfo?.errorMessage}"
                                        )
                                        adsManager.onBannerLoadStateChanged(false)
                                        
                                        // Fallback de placement quando o ID não é encontrado
                                        val msg = errorInfo?.errorMessage ?: ""
                                        // Only "Banner_Android" falls back, and only to "banner",
                                        // so a failure under "banner" makes no further switch and
                                        // cannot loop. A null message becomes empty and never
                                        // matches.
                                        if (msg.contains("could not be found", ignoreCase = true) && 
                                            currentPlacementId == "Banner_Android") {
                                            Log.i("UnityBannerFooter", "Tentando fallback de placement para 'banner'...")
                                            BannerAdController.setPlacementId("banner")
                                        }
                                    }

                                    override fun onBannerClick(bannerAdView: BannerView) {
                                        Log.d("UnityBannerFooter", "Clique registrado no banner.")
                                    }

                                    override fun onBannerLeftApplication(bannerAdView: BannerView) {}

                                    override fun onBannerShown(bannerAdView: BannerView) {
                                        Log.d("UnityBannerFooter", "BannerView exibido na tela.")
                                    }
                                }

                                addView(bannerView, FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.CENTER
                                ))

                                // Loading starts as soon as the view is built, and results arrive
                                // only through the listener set above.
                                bannerView.load()
                            }
                        },
                        modifier = Modifier
                            .width(320.dp)
                            .height(50.dp),
                        onRelease = { fl ->
                            // Destruir os banners do Unity ao liberar a view
                            for (i in 0 until fl.childCount) {
                                val child = fl.getChildAt(i)
                                if (child is BannerView) {
                                    // runCatching keeps one failing destroy from stopping the loop
                                    // or the removeAllViews that follows it.
                                    runCatching { child.destroy() }
                                }
                            }
                            fl.removeAllViews()
                        }
                    )
                }
            }
        }
    }
}
