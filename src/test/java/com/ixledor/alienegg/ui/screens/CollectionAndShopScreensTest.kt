/*
 * Drives the minigames hub, shop, Alienpedia and achievements screens through the bottom tabs of a
 * launched MainActivity at a fixed 400×800 dp size. It checks both what the screen shows and what
 * the view model, repository and DAO hold afterwards. Every test first runs start, which presses
 * past the splash and waits for the achievement rows. Tests set state through io, which runs DAO
 * or repository calls on the IO dispatcher while waitFor keeps the main looper turning. They then
 * wait on the view model's state flows, so the screens have recomposed before any click.
 */
package com.ixledor.alienegg.ui.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import com.ixledor.alienegg.MainActivity
import com.ixledor.alienegg.database.AchievementEntity
import com.ixledor.alienegg.database.AlienEggDao
import com.ixledor.alienegg.database.AlienEggDatabase
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.GameCatalog
import com.ixledor.alienegg.model.MinigameType
import com.ixledor.alienegg.model.Rarity
import com.ixledor.alienegg.viewmodel.AlienEggViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The minigames hub, shop, Alienpedia and achievements/settings screens, used as a player would
 * through MainActivity. The database and the preferences file outlive one test in this JVM, so each
 * test first sets the state it relies on through the app's own classes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CollectionAndShopScreensTest {

    /**
     * Launches MainActivity before each test and gives the Compose finders and the activity used
     * by start and visorFrameColor.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the screens observe.
     */
    private lateinit var vm: AlienEggViewModel
    private lateinit var dao: AlienEggDao

    /** Leaves the splash and waits until the first start has written its rows. */
    @Before
    fun start() {
        vm = ViewModelProvider(app.activity)[AlienEggViewModel::class.java]
        dao = AlienEggDatabase.getInstance(app.activity).dao()
        app.onNodeWithText("INICIAR CONSOLE").performClick()
        // The first start writes one achievement row per catalog entry, so a full count marks the
        // end of its writes.
        waitFor { vm.achievementsState.value.size == GameCatalog.achievements.size }
    }

    /** Waits, letting the main looper run the app's coroutines in between, until [condition]. */
    private fun waitFor(condition: () -> Boolean) = app.waitUntil(10_000) { app.waitForIdle(); condition() }

    /**
     * Uses fetchSemanticsNodes instead of an assertion, so an absent node returns false instead of
     * throwing while waitFor retries.
     */
    private fun waitForNode(m: SemanticsMatcher) = waitFor { app.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String) = waitForNode(hasText(text, substring = true))

    /**
     * The tag is built from the name, so "shop" clicks the node tagged "nav_tab_shop".
     */
    private fun tab(name: String) {
        app.onNodeWithTag("nav_tab_$name").performClick()
        app.waitForIdle()
    }

    /** Runs [block] off the main thread while the main looper keeps turning; returns its result. */
    private fun <T> io(block: suspend () -> T): T {
        // Awaiting directly would block the thread that runs the main looper, which the app's
        // flows post to. Polling isCompleted inside waitFor keeps it turning, so runBlocking only
        // collects a finished result and rethrows the block's exception if it failed.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor { result.isCompleted }
        return runBlocking { result.await() }
    }

    private fun coins() = vm.consolePrefsState.value.starCoins

    /**
     * Adds the difference to the stored balance, so a balance of 37 and n = 200 adds 163, and a
     * higher balance adds a negative amount. It then waits until the view model's prefs state
     * shows n.
     */
    private fun setCoins(n: Int) {
        io { vm.repository.addStarCoins(n - vm.repository.consolePrefsFlow.first().starCoins) }
        waitFor { coins() == n }
    }

    /** Stores an inventory row and waits until the screens get it. */
    private fun saveItem(row: InventoryEntity) {
        // Waiting for the exact row in inventoryState means the UI has the new value, not only the
        // database.
        io { dao.saveInventoryItem(row) }
        waitFor { row in vm.inventoryState.value }
    }

    /**
     * A missing row counts as 0, so a first purchase is expected to show 1.
     */
    private fun stock(id: String) = io { dao.getInventoryItem(id)?.quantity ?: 0 }

    /** Scrolls whichever lazy list holds a node matching [m] until that node is shown. */
    private fun scrollTo(m: SemanticsMatcher): SemanticsNodeInteraction {
        // Each screen may hold several scrollable containers. Scrolling one that lacks the node
        // throws, and runCatching skips to the next until one succeeds.
        val lists = app.onAllNodes(hasScrollToNodeAction())
        for (i in lists.fetchSemanticsNodes().indices) {
            if (runCatching { lists[i].performScrollToNode(m) }.isSuccess) break
        }
        // Returned even when no list could scroll to it, so a caller's click or assert fails there
        // if the node is absent.
        return app.onNode(m)
    }

    /** Colour of the screen frame drawn at the visor's left edge, half way down. */
    private fun visorFrameColor(): Int {
        val bounds = app.onNodeWithTag("console_visor").fetchSemanticsNode().boundsInWindow
        val decor = app.activity.window.decorView
        // Draws the whole decor view into an ARGB bitmap; the class's native graphics mode is what
        // makes this draw real pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val density = app.activity.resources.displayMetrics.density
        // Samples 2 dp inside the visor's left edge, converted to pixels by the density, at its
        // vertical centre.
        return bitmap.getPixel((bounds.left + 2 * density).toInt(), bounds.center.y.toInt())
    }

    @Test
    fun bottomTabsReachEachScreen() {
        tab("minigames")
        app.onNodeWithText("Minigames Galácticos").assertExists()
        tab("shop")
        app.onNodeWithText("Loja & Personalização").assertExists()
        tab("alienpedia")
        app.onNodeWithText("Descobertas:", substring = true).assertExists()
        tab("achievements")
        app.onNodeWithText("Conquistas & Ajustes").assertExists()
        // Every switch pops back to the console, so back from any tab returns there.
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitForIdle()
        app.onNodeWithTag("console_visor").assertExists()
    }

    @Test
    fun playOpensThatGame() {
        tab("minigames")
        val game = MinigameType.GALACTIC_MEMORY
        // Every game card has its own "Jogar" button, so the ancestor match picks the one inside
        // the card titled with this game.
        app.onNode(hasText("Jogar") and hasAnyAncestor(hasText(game.titlePt))).performClick()
        app.waitForIdle()
        app.onNodeWithText(game.instructionsPt).assertExists()
        // The open game replaces the screen with the bottom bar, so the tab is gone.
        app.onNodeWithTag("nav_tab_minigames").assertDoesNotExist()
    }

    @Test
    fun chipsNarrowTheShopAndTheAlienpedia() {
        tab("shop")
        app.onNodeWithTag("btn_shop_food_ration").assertExists()
        // isSelectable limits the match to the filter chip and not to other text with the same
        // label.
        app.onNode(hasText("Remédios") and isSelectable()).performClick()
        app.waitForIdle()
        app.onNodeWithTag("btn_shop_med_vitagel").assertExists()
        app.onNodeWithTag("btn_shop_food_ration").assertDoesNotExist()

        tab("alienpedia")
        // The species are taken from the enum by rarity, so the test follows whatever the catalog
        // defines.
        val common = AdultEvolutionType.entries.first { it.rarity == Rarity.COMUM }
        val legendary = AdultEvolutionType.entries.first { it.rarity == Rarity.LENDARIA }
        app.onNodeWithText(common.speciesName, substring = true).assertExists()
        app.onNode(hasText(Rarity.LENDARIA.labelPt) and isSelectable()).performClick()
        app.waitForIdle()
        app.onNodeWithText(legendary.speciesName, substring = true).assertExists()
        app.onNodeWithText(common.speciesName, substring = true).assertDoesNotExist()
    }

    @Test
    fun buyingWithEnoughCoinsPaysAndStocksOrUnlocks() {
        val wallpaper = "wp_aurora_borealis"
        // Saved locked with quantity 0, so the wallpaper is for sale even if an earlier test
        // bought it.
        saveItem(InventoryEntity(wallpaper, 0, false))
        setCoins(200)
        val before = stock("med_vitagel")
        tab("shop")
        scrollTo(hasTestTag("btn_shop_med_vitagel")).performClick()
        // 200 → 180 means the vitagel costs 20 here.
        waitFor { coins() == 180 }
        app.onNodeWithText("Saldo: 180 ★").assertExists()
        // The shop's stock line counts from whatever an earlier test left, plus the one just
        // bought.
        waitForText("No inventário: ${before + 1}")

        val cost = GameCatalog.findItem(wallpaper)!!.priceStarCoins
        scrollTo(hasTestTag("btn_shop_$wallpaper")).performClick()
        // Buying an unlockable cosmetic also equips it, so the wallpaper id switching marks the
        // purchase as done. The balance then drops from 180 by the catalog price.
        waitFor { vm.consolePrefsState.value.wallpaperId == wallpaper }
        assertEquals(180 - cost, coins())
        scrollTo(hasTestTag("btn_shop_$wallpaper")).assert(hasText("Equipado"))
        assertEquals(true, io { dao.getInventoryItem(wallpaper)?.isUnlocked })
    }

    @Test
    fun buyingWithTooFewCoinsIsRefused() {
        // Five coins is below the vitagel's price of 20 seen in the purchase test.
        setCoins(5)
        val before = stock("med_vitagel")
        tab("shop")
        scrollTo(hasTestTag("btn_shop_med_vitagel")).performClick()
        waitForText("Star Coins insuficientes!")
        app.onNodeWithText("Saldo: 5 ★").assertExists()
        assertEquals(before, stock("med_vitagel"))
    }

    @Test
    fun equippingACosmeticChangesTheConsole() {
        val classic = GameCatalog.findItem("frame_classic")!!
        val hologram = GameCatalog.findItem("frame_hologram")!!
        // Classic is equipped directly through the repository. Hologram is stored unlocked with
        // one copy, so the shop offers "Usar" instead of a price.
        io { vm.repository.equipCosmeticItem(classic) }
        saveItem(InventoryEntity(hologram.id, 1, true))
        waitFor { vm.consolePrefsState.value.screenFrameId == classic.id }
        app.waitForIdle()
        // The sampled pixel must equal the frame's primary colour as ARGB, which ties the equipped
        // id to what is drawn.
        assertEquals(classic.primaryColor.toArgb(), visorFrameColor())

        tab("shop")
        scrollTo(hasTestTag("btn_shop_${hologram.id}")).assert(hasText("Usar")).performClick()
        waitFor { vm.consolePrefsState.value.screenFrameId == hologram.id }
        tab("console")
        assertEquals(hologram.primaryColor.toArgb(), visorFrameColor())
    }

    @Test
    fun anUnlockedAchievementIsClaimedOnceForItsCoins() {
        val def = GameCatalog.achievements.first { it.id == "ach_first_feed" }
        // Stored as unlocked. The claim button the test then expects shows that the reward still
        // counts as unclaimed.
        val unlocked = AchievementEntity(def.id, 1, isUnlocked = true)
        io { dao.saveAchievement(unlocked) }
        waitFor { unlocked in vm.achievementsState.value }
        setCoins(10)
        tab("achievements")
        // The claim button carries the reward amount and shares a parent with the achievement's
        // title, which keeps it from matching another row's button.
        val claim = hasText("+${def.rewardCoins} ★") and hasAnySibling(hasText(def.titlePt))
        scrollTo(claim).performClick()
        waitFor { coins() == 10 + def.rewardCoins }
        waitForNode(hasText("Resgatado") and hasAnySibling(hasText(def.titlePt)))
        // After claiming, the row shows "Resgatado" instead of the button, so the reward can be
        // taken only once.
        app.onNode(claim).assertDoesNotExist()
        assertEquals(true, io { dao.getAchievement(def.id)?.isRewardClaimed })
    }

    @Test
    fun soundSwitchesAndSlidersReachTheAudioManager() {
        // All sound is turned on with known volumes first, so each click below must turn something
        // off and each slider must move off a known value.
        io { vm.repository.updateAudioSettings(true, true, 0.85f, 0.55f) }
        val audio = vm.audioManager
        waitFor { audio.sfxEnabled && audio.musicEnabled && audio.sfxVolume == 0.85f && audio.musicVolume == 0.55f }
        tab("achievements")
        app.onNodeWithText("Efeitos Sonoros").performClick()
        waitFor { !audio.sfxEnabled }
        app.onNodeWithText("Música de Fundo").performClick()
        waitFor { !audio.musicEnabled }
        // Sliders are matched by their SetProgress action. Index 0 is taken as effects and index 1
        // as music, in tree order.
        val sliders = app.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // The action's lambda receives the new value, 0.25, as a fraction.
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        waitFor { audio.sfxVolume == 0.25f }
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
        waitFor { audio.musicVolume == 0.4f }
    }

    @Test
    fun testModeSwitchChangesTheAdsStatus() {
        tab("achievements")
        // The test expects production mode on arrival; the switch then flips it to test mode.
        waitForText("Unity Ads Ativo (Produção)")
        app.onNodeWithText("Modo de Teste Unity Ads").performClick()
        waitForText("Unity Ads Ativo (Modo de Teste)")
        app.onNodeWithText("Unity Ads Ativo (Produção)").assertDoesNotExist()
    }

    @Test
    fun privacyDialogOpensAndCloses() {
        tab("achievements")
        // The dialog link sits below the fold of the 800 dp screen, so it is scrolled into view
        // first.
        scrollTo(hasText("Ler Política de Privacidade e Adequação LGPD")).performClick()
        app.onNodeWithText("Política de Privacidade e LGPD").assertExists()
        app.onNodeWithText("Entendi").performClick()
        app.onNodeWithText("Política de Privacidade e LGPD").assertDoesNotExist()
    }

    @Test
    fun freeCoinsOfferAddsFiftyCoinsOnceConfirmed() {
        setCoins(10)
        tab("minigames")
        // Opens the offer dialog; coins are paid only after "Assistir Vídeo Grátis" is confirmed:
        // 10 + 50 = 60.
        app.onNodeWithText("Ganhar +50 ★").performClick()
        app.onNodeWithText("+50 Star Coins Grátis").assertExists()
        app.onNodeWithText("Assistir Vídeo Grátis").performClick()
        waitFor { coins() == 60 }
        app.onNodeWithText("Saldo: 60 ★").assertExists()
        app.onNodeWithText("+50 Star Coins Grátis").assertDoesNotExist()
    }
}
