/*
 * Builds the real AlienEggViewModel through the Android view model factory on the application
 * context, outside any activity. It then checks that stored settings reach its audio and ads
 * managers and that each rewarded ad offer pays exactly once. The DataStore and the singleton Room
 * database are shared with the view model, so the test reads results straight from them. until
 * spins the main looper with short real sleeps, because the stores answer on other threads.
 */
package com.ixledor.alienegg.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.ixledor.alienegg.ads.RewardedAdOffer
import com.ixledor.alienegg.data.UserPreferencesDataStore
import com.ixledor.alienegg.database.AlienEggDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view model as the app builds it: its singleton database, the DataStore, audio and ads. */
@RunWith(RobolectricTestRunner::class)
class AlienEggViewModelTest {

    /**
     * A new test instance is built for each test, while the database and DataStore behind these
     * fields outlive it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = UserPreferencesDataStore(app)
    private val dao = AlienEggDatabase.getInstance(app).dao()
    /**
     * Owns the view model, so clearing it after each test ends that view model.
     */
    private val store = ViewModelStore()
    private lateinit var vm: AlienEggViewModel

    @After
    fun clear() = store.clear()

    // Not while a write of the view model is pending: DataStore runs it on the blocked main thread.
    private fun <T> io(block: suspend () -> T): T = runBlocking { block() }

    /** Runs the main looper until [done] holds (the database and DataStore answer on other threads). */
    private fun until(what: String, done: () -> Boolean) {
        // Up to 2000 rounds of idling the looper and sleeping 5 ms, about 10 s of real time.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Builds the view model and waits for its start, which stores the ad test mode as off. */
    private fun start() {
        // Stores test mode as on first, so seeing it off later shows the view model's start wrote
        // it.
        io { prefs.setAdTestMode(true) }
        vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[AlienEggViewModel::class.java]
        // Both the stored flag and the ads manager's state must read false.
        until("start") { !io { prefs.preferencesFlow.first() }.adTestMode && !vm.adsManager.uiState.value.isTestMode }
    }

    @Test
    fun storedSettingsReachTheAudioManagerAndTheAdsTestMode() {
        start()
        val audio = vm.audioManager
        // The out-of-range music volume is expected to arrive clamped to 1.
        vm.onUpdateAudioSettings(sfxEnabled = false, musicEnabled = true, sfxVolume = 0.4f, musicVolume = 1.3f)
        until("audio settings") { !audio.sfxEnabled && audio.musicVolume == 1f }
        assertEquals(0.4f, audio.sfxVolume)
        // Written from here, not by the view model, so only the settings collector can pass it on.
        io { prefs.setAdTestMode(true) }
        until("ad test mode") { vm.adsManager.uiState.value.isTestMode }

        // Leaves the shared stores with sound on and test mode off, since they outlive this test
        // in the JVM.
        io { prefs.updateAudioSettings(true, true, 0.85f, 0.55f); prefs.setAdTestMode(false) }
    }

    @Test
    fun eachRewardedOfferGrantsItsRewardOnce() {
        start()
        // A plain activity is enough to pass to the show call.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Requests the offer, confirms it, then confirms again; the second confirm must find
        // nothing pending, so each offer is granted once.
        fun watch(offer: RewardedAdOffer, coins: Int = offer.rewardStarCoins) {
            vm.requestVoluntaryRewardedAd(offer, coins)
            vm.confirmAndShowRewardedAd(activity)
            vm.confirmAndShowRewardedAd(activity) // nothing is pending any more
        }
        fun coins() = io { prefs.preferencesFlow.first().starCoins }
        fun jellies() = io { dao.getInventoryItem("food_cosmic_jelly")?.quantity ?: 0 }

        // The test expects this to leave the balance at zero, since one pack must then give
        // exactly 50.
        io { prefs.addStarCoins(-1_000_000) }
        watch(RewardedAdOffer.STAR_COINS_PACK)
        until("50 coins") { coins() == 50 }
        // An explicit amount is paid as given: 50 + 30 = 80.
        watch(RewardedAdOffer.DOUBLE_MINIGAME_COINS, 30)
        until("80 coins") { coins() == 80 }
        watch(RewardedAdOffer.DOUBLE_MINIGAME_COINS, 0) // no amount: 50
        until("130 coins") { coins() == 130 }

        val jellyBefore = jellies()
        watch(RewardedAdOffer.SPECIAL_JELLY)
        until("a jelly") { jellies() == jellyBefore + 1 }
        assertEquals(true, io { dao.getInventoryItem("food_cosmic_jelly")!!.isUnlocked })

        // Sets a baby with energy 10 and happiness 50 so the boost's effect shows on both.
        io { dao.savePet(dao.getPetOnce()!!.copy(evolutionStageName = "BABY", energy = 10, happiness = 50)) }
        watch(RewardedAdOffer.FULL_ENERGY_BOOST)
        until("full energy") { io { dao.getPetOnce()!!.energy } == 100 }

        // Extra rounds give any late or repeated grant time to land before the totals are checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // The boost is expected to raise happiness 50 → 65, while coins and jellies stay where the
        // single grants left them.
        assertEquals(65, io { dao.getPetOnce()!!.happiness })
        assertEquals(130, coins())
        assertEquals(jellyBefore + 1, jellies())
    }
}
