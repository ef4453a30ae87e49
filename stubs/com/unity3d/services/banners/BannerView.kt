// Stand-in for the Unity Ads SDK banner, which no reachable registry serves. It holds only what
// ads/UnityBannerFooter.kt calls: an empty view whose load is reported on the main looper.
package com.unity3d.services.banners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class UnityBannerSize(val width: Int, val height: Int)

class BannerErrorInfo(val errorMessage: String, val errorCode: String)

/**
 * Size and placementId are ignored and nothing is drawn; the SDK banner fills itself with an ad.
 */
class BannerView(
    activity: Activity,
    placementId: String,
    size: UnityBannerSize
) : FrameLayout(activity) {

    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView)
        fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerClick(bannerAdView: BannerView)
        fun onBannerLeftApplication(bannerAdView: BannerView)
        fun onBannerShown(bannerAdView: BannerView)
    }

    var listener: IListener? = null

    // The listener is read when the message runs, so a banner destroyed before then reports nothing.
    fun load() {
        Handler(Looper.getMainLooper()).post { listener?.onBannerLoaded(this) }
    }

    fun destroy() {
        listener = null
    }
}
