// Stand-in for the Unity Ads SDK logger, which no reachable registry serves. It holds only what
// ads/UnityAdsManager.kt calls; the stand-in SDK writes no log, so the level is only kept.
package com.unity3d.services.core.log

object DeviceLog {
    private var logLevel = 0

    fun setLogLevel(level: Int) {
        logLevel = level
    }
}
