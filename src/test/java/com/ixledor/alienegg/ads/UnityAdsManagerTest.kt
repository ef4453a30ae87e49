/*
 * Exercises UnityAdsManager on Robolectric's main looper. Each helper makes a call and then idles
 * the looper, so queued SDK callbacks run before the assertions. Time passes only through idleFor,
 * and the pacing rules are checked against that clock. The tests cover interstitial pacing, test
 * mode, rewarded callbacks and mode switching through BannerAdController.
 */
package com.ixledor.alienegg.ads

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manager on the Unity Ads stand-in, whose callbacks arrive on the main looper. */
@RunWith(RobolectricTestRunner::class)
class UnityAdsManagerTest {

    private val ads = UnityAdsManager(ApplicationProvider.getApplicationContext())
    /**
     * A real activity built through setup, so shows have something to run on.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Idling after initializeSdk lets the initialization callback land before the first show
     * request.
     */
    private fun started(testMode: Boolean) = ads.apply { initializeSdk(testMode); looper.idle() }

    private fun pass(seconds: Long) = looper.idleFor(Duration.ofSeconds(seconds))

    /** Offers one natural transition; returns how many interstitials have started so far. */
    private fun transition(critical: Boolean = false): Int {
        // The completion callback must fire exactly once per offer, whether or not an interstitial
        // actually started.
        var finished = 0
        ads.maybeShowInterstitialAfterNaturalTransition(activity, critical) { finished++ }
        looper.idle()
        assertEquals(1, finished)
        return ads.uiState.value.interstitialsShownThisSession
    }

    @Test
    fun productionInterstitialsArePaced() {
        started(testMode = false)
        assertEquals(0, transition()) // 45 s start-up grace
        pass(46)
        // A critical transition gets no interstitial, even after the grace period.
        assertEquals(0, transition(critical = true))
        assertEquals(1, transition())
        // 181 s clears the 180 s spacing by one second.
        pass(181)
        assertEquals(1, transition()) // the first transition after an interstitial is skipped
        assertEquals(2, transition())
        assertEquals(2, transition()) // under 180 s since the last one started
        pass(181)
        assertEquals(3, transition())
        pass(181)
        repeat(2) { assertEquals(3, transition()) } // at most 3 per session
    }

    @Test
    fun testModeShowsInterstitialsWithoutPacing() {
        started(testMode = true)
        // In test mode every transition shows an interstitial, so the count matches the loop
        // index, 1 through 4, with no waits.
        for (shown in 1..4) assertEquals(shown, transition())
    }

    @Test
    fun rewardIsGrantedOncePerCompletedShow() {
        started(testMode = false)
        var rewards = 0
        val cancels = mutableListOf<String>()
        ads.showRewardedAd(activity, { rewards++ }, { cancels += it })
        looper.idle()
        assertEquals(1, rewards)
        ads.showRewardedAd(activity, { rewards++ }, { cancels += it })
        looper.idle()
        assertEquals(2, rewards)
        assertTrue(cancels.isEmpty())

        // No activity to show on: cancelled at once, never rewarded.
        ads.showRewardedAd(null, { rewards++ }, { cancels += it })
        looper.idle()
        assertEquals(2, rewards)
        assertEquals(listOf("Atividade não disponível para exibir o anúncio."), cancels)
    }

    @Test
    fun switchingTheControllerModeReinitializesTheSdkInThatMode() {
        started(testMode = false)
        // The manager's state follows the mode set on the shared controller, so a switch made
        // there reaches this instance.
        BannerAdController.setTestMode(true)
        assertTrue(ads.uiState.value.isTestMode)
        BannerAdController.switchToProductionMode()
        assertFalse(ads.uiState.value.isTestMode)
    }
}
