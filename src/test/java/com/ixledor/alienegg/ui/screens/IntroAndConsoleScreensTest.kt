/*
 * Plays the splash, the console's care drawers, the egg-hatch celebration, renaming and new
 * generations through a launched MainActivity at 400×800 dp. The pet and stock are written through
 * the app's DAO, and every result is read back from the semantics tree, with the DAO used for
 * values the screen does not show. await polls by running Compose idle and advancing the main
 * looper 10 ms at a time, which lets Room, DataStore and posted delays finish. Most tests follow
 * the same order: startConsole, babyPet to fix the needs, optional setStock, then a drawer action
 * and a wait for the new percentage.
 */
package com.ixledor.alienegg.ui.screens

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.lifecycle.ViewModelProvider
import com.ixledor.alienegg.MainActivity
import com.ixledor.alienegg.database.AlienEggDatabase
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.viewmodel.AlienEggViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash, the console and the celebration modal through MainActivity, as a player uses them.
 * Room and DataStore may outlive a test in this JVM: each test sets the pet and stock it needs
 * through the app's own DAO, and reads the rest from the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class IntroAndConsoleScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Looked up on each use from the activity's context, so it is never read before the rule has
     * launched the activity.
     */
    private val dao get() = AlienEggDatabase.getInstance(rule.activity).dao()

    /** Lets the app's own work (Room, DataStore, posted coroutines) run until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // 300 rounds of at least 10 ms of looper time, about 3 s of simulated time, before giving
        // up. A condition that throws, as a missing node does, counts as false.
        repeat(300) {
            if (runCatching(condition).getOrDefault(false)) return
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("the app never reached the awaited state")
    }

    /**
     * Returns false instead of throwing when no node matches, so it can be used inside await and
     * in plain ifs.
     */
    private fun shown(text: String, substring: Boolean = false) =
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Joins all Text values of the tag's merged node with spaces, so a card's label and value read
     * as one string.
     */
    private fun text(tag: String) = rule.onNodeWithTag(tag).fetchSemanticsNode().config
        .getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /**
     * The first number before "%" in the node's text, e.g. "… 52% …" gives 52. It throws if there
     * is none, which await treats as not yet.
     */
    private fun percent(tag: String) = Regex("(\\d+)%").find(text(tag))!!.groupValues[1].toInt()
    /**
     * The first "x" followed by digits in the item card's text, e.g. "x3" gives 3.
     */
    private fun stock(id: String) = Regex("x(\\d+)").find(text("care_item_$id"))!!.groupValues[1].toInt()

    /**
     * Taken when the test instance is built, before the activity starts. A pet timestamp at or
     * after it was therefore saved by this launch.
     */
    private val startTime = System.currentTimeMillis()

    /** Waits for the app's start (it saves the pet), closes an absence summary left by an earlier test's pet. */
    private fun awaitStart() {
        // The start saves the pet with a fresh timestamp, so a pet timestamp at or after startTime
        // marks this launch's start.
        await { runBlocking { dao.getPetOnce() }?.let { it.lastUpdatedTimestamp >= startTime } == true }
        rule.waitForIdle()
        // A pet left by an earlier test may trigger the absence summary, which would cover the
        // screen.
        if (shown("Bem-Vindo de Volta!")) rule.onNodeWithText("Fechar").performClick()
    }

    /** Presses "INICIAR CONSOLE" and waits for the console. */
    private fun startConsole() {
        awaitStart()
        rule.onNodeWithTag("btn_start_console").performClick()
        // "Alimentar" is the feed button, which shows only on the console.
        await { shown("Alimentar") }
    }

    /** Sets the pet through the app's DAO and waits until the console shows it. */
    private fun setPet(change: (PetEntity) -> PetEntity) {
        // Reads, transforms and saves the pet in one blocking call, then waits until name, energy
        // and hunger on screen match the saved row.
        val pet = runBlocking { change(dao.getPetOnce()!!).also { dao.savePet(it) } }
        await { text("pet_name") == pet.name && percent("need_energy") == pet.energy && percent("need_hunger") == pet.hunger }
    }

    private fun setStock(vararg items: InventoryEntity) = runBlocking { items.forEach { dao.saveInventoryItem(it) } }

    /** A baby with low needs and fresh counters: care changes every bar, and nothing evolves. */
    private fun babyPet() = setPet {
        // Builds a fresh entity, so every field not listed takes its default, including counters,
        // while the name and generation carry over.
        PetEntity(name = it.name, evolutionStageName = "BABY", eggStateName = "HATCHED", hunger = 30,
            happiness = 30, hygiene = 40, health = 40, energy = 50, generationNumber = it.generationNumber)
    }

    private fun openDrawer(mode: String) {
        // The care buttons can sit below the visible area, so the button is scrolled to before it
        // is clicked.
        rule.onNodeWithTag("care_btn_$mode").performScrollTo().performClick()
        await { rule.onAllNodes(hasTestTag("care_drawer")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun clickItem(id: String) {
        // The drawer's list is lazy, so the item's node may not exist until the list is scrolled
        // to it.
        rule.onNodeWithTag("care_drawer_list").performScrollToNode(hasTestTag("care_item_$id"))
        rule.onNodeWithTag("care_item_$id").performClick()
    }

    private fun clickInDrawer(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun assertTabShown(tag: String) {
        // Waits for the tab to be selected, checks the drawer closed on the way, then returns to
        // the console for the next step.
        await { runCatching { rule.onNodeWithTag(tag).assertIsSelected() }.isSuccess }
        rule.onNodeWithTag("care_drawer").assertDoesNotExist()
        rule.onNodeWithTag("nav_tab_console").performClick()
        await { shown("Alimentar") }
    }

    private fun assertRewardOffer(title: String, reward: String) {
        await { shown(reward, substring = true) }
        rule.onNodeWithTag("care_drawer").assertDoesNotExist()
        rule.onNodeWithText(title).assertExists()
        // Cancelling closes the offer without any reward, and the wait confirms the dialog is
        // gone.
        rule.onNodeWithText("Cancelar").performClick()
        await { !shown(title) }
    }

    @Test
    fun splash_startsTheConsole() {
        awaitStart()
        rule.onNodeWithText("CONSOLE VIRTUAL PORTÁTIL V2.5").assertExists()
        rule.onNodeWithTag("nav_tab_console").assertDoesNotExist()
        startConsole()
        rule.onNodeWithText("CONSOLE VIRTUAL PORTÁTIL V2.5").assertDoesNotExist()
        rule.onNodeWithTag("nav_tab_console").assertIsSelected()
        rule.onNodeWithTag("console_visor").assertExists()
        val viewModel = ViewModelProvider(rule.activity)[AlienEggViewModel::class.java]
        await { viewModel.consolePrefsState.value.introCompleted }
    }

    @Test
    fun eggTaps_raiseProgress_untilItHatches_andTheModalCelebrates() {
        startConsole()
        setPet { PetEntity(name = it.name, generationNumber = it.generationNumber) }
        rule.onNodeWithText("Ovo Alienígena").assertExists()
        assertEquals(0, percent("development_progress"))
        // Each tap adds 20%: 20, 40, 60, 80. The fifth tap, just after, reaches 100 and opens the
        // celebration.
        for (step in 1..4) {
            rule.onNodeWithTag("alien_creature_canvas").performTouchInput { click() }
            await { percent("development_progress") == step * 20 }
        }
        rule.onNodeWithTag("btn_celebrate").assertDoesNotExist()
        rule.onNodeWithTag("alien_creature_canvas").performTouchInput { click() }
        await { shown("Comemorar!") }
        rule.onNodeWithText("O Ovo Chocou!").assertExists()
        rule.onNodeWithText("Estágio: Bebê Alienígena").assertExists()
        // The baby hatches 2.8 s after the modal opens.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        // Waits for the stored stage as well, so the hatch is saved, not only shown.
        await { shown("Bebê Alienígena") && runBlocking { dao.getPetOnce() }!!.evolutionStageName == "BABY" }
        rule.onNodeWithTag("btn_celebrate").performClick()
        await { !shown("Comemorar!") }
        rule.onNodeWithText("Ovo Alienígena").assertDoesNotExist()
    }

    @Test
    fun feedDrawer_feedsFromStock_opensTheJellyOffer_andTheShop() {
        startConsole()
        babyPet()
        setStock(InventoryEntity("food_ration", 3, true))
        openDrawer("feed")
        // Opens the free jelly offer, which must replace the drawer with its confirmation dialog.
        clickInDrawer("Geleia Real Grátis")
        assertRewardOffer("Geleia Real Quântica", "Receber +1 Geleia Real Quântica no inventário")

        openDrawer("feed")
        await { stock("food_ration") == 3 }
        clickItem("food_ration")
        // One ration is used: stock 3 → 2 and hunger 30 → 52.
        await { stock("food_ration") == 2 && percent("need_hunger") == 52 }
        clickInDrawer("Ir à Loja de Alimentos")
        assertTabShown("nav_tab_shop")
    }

    @Test
    fun bathDrawer_scrubsTwentyAndThirtyFive() {
        startConsole()
        babyPet()
        openDrawer("bath")
        // babyPet set hygiene to 40, which the drawer's own readout shows.
        rule.onNodeWithText("Higiene: 40%").assertExists()
        clickInDrawer("Ducha Cósmica (+20%)")
        // 40 + 20 = 60, then 60 + 35 = 95.
        await { percent("need_hygiene") == 60 }
        clickInDrawer("Espuma Brilhante (+35%)")
        await { percent("need_hygiene") == 95 && shown("Higiene: 95%") }
    }

    @Test
    fun medicineDrawer_givesFromStock_andOpensTheShop() {
        startConsole()
        babyPet()
        setStock(InventoryEntity("med_vitagel", 2, true))
        openDrawer("medicine")
        await { stock("med_vitagel") == 2 }
        clickItem("med_vitagel")
        // One vitagel is used: stock 2 → 1 and health 40 → 75.
        await { stock("med_vitagel") == 1 && percent("need_health") == 75 }
        clickInDrawer("Adquirir mais remédios na Loja Star Coins")
        assertTabShown("nav_tab_shop")
    }

    @Test
    fun playDrawer_playsUnlockedToys_lockedOnesOpenTheShop_andOpensMinigamesAndEnergyOffer() {
        startConsole()
        babyPet()
        // The ball is unlocked with one copy. The drone is locked, so its card shows a price
        // instead of "Pronto".
        setStock(InventoryEntity("toy_holo_ball", 1, true), InventoryEntity("toy_laser_drone", 0, false))
        openDrawer("play")
        await { text("care_item_toy_holo_ball").contains("Pronto") }
        clickItem("toy_holo_ball")
        // Playing raises happiness 30 → 55 and costs energy 50 → 42.
        await { percent("need_happiness") == 55 && percent("need_energy") == 42 }
        assertTrue(text("care_item_toy_laser_drone").contains("90★"))
        // A locked toy opens the shop instead of being played.
        clickItem("toy_laser_drone")
        assertTabShown("nav_tab_shop")

        openDrawer("play")
        clickInDrawer("JOGAR OS 6 MINIGAMES (GANHAR STAR COINS)")
        assertTabShown("nav_tab_minigames")

        openDrawer("play")
        clickInDrawer("100% Energia (Vídeo)")
        assertRewardOffer("Recarga Solar de Energia", "Restaurar 100% da Energia do seu alienígena")
    }

    @Test
    fun sleepDrawer_putsThePetToSleep_andAFlickOnTheVisorWakesIt() {
        startConsole()
        babyPet()
        openDrawer("sleep")
        clickInDrawer("Apagar as Luzes")
        // Sleeping turns the button into "Acordar", and the wait expects energy to go from 50 to
        // 65.
        await { shown("Acordar") && percent("need_energy") == 65 }
        rule.onNodeWithText("Humor: Dormindo").assertExists()
        rule.onNodeWithContentDescription("Fechar").performClick()
        await { rule.onAllNodes(hasTestTag("care_drawer")).fetchSemanticsNodes().isEmpty() }
        // The drawer's button scrolled the console: the visor comes back into view for the flick.
        rule.onNodeWithTag("alien_creature_canvas").performScrollTo().performTouchInput { click() }
        await { shown("acordou renovado!", substring = true) && !shown("Humor: Dormindo") }
        // The wake is checked in the stored pet too, and energy stays at the 65 reached while
        // asleep.
        assertEquals(false, runBlocking { dao.getPetOnce() }!!.isSleeping)
        assertEquals(65, percent("need_energy"))
    }

    @Test
    fun outOfStock_foodAndMedicineAreRefused_withTheMessage() {
        startConsole()
        babyPet()
        // Both rows are unlocked but hold 0, so the drawers list them and clicking tests the
        // empty-stock path.
        setStock(InventoryEntity("food_solarmango", 0, true), InventoryEntity("med_nano_elixir", 0, true))
        openDrawer("feed")
        await { stock("food_solarmango") == 0 }
        clickItem("food_solarmango")
        await { shown("Estoque esgotado de Manga Solar Ignis. Visite a Loja Star Coins!") }
        // A refused feed leaves hunger at babyPet's 30.
        assertEquals(30, percent("need_hunger"))
        rule.onNodeWithContentDescription("Fechar").performClick()

        openDrawer("medicine")
        clickItem("med_nano_elixir")
        await { shown("Você não possui Elixir Nano-Cristal. Adquira na Loja com Star Coins!") }
        assertEquals(40, percent("need_health"))
        assertEquals(0, stock("med_nano_elixir"))
    }

    @Test
    fun toy_isRefused_whenEnergyIsBelowTwenty() {
        startConsole()
        babyPet()
        // 19 is just under the twenty the test name gives, while babyPet's other values stay.
        setPet { it.copy(energy = 19) }
        setStock(InventoryEntity("toy_holo_ball", 1, true))
        openDrawer("play")
        clickItem("toy_holo_ball")
        await { shown("está com sono! Coloque-o para dormir antes de brincar.", substring = true) }
        assertEquals(30, percent("need_happiness"))
        // babyPet's fresh counters start play sessions at zero, and a refused play must not count
        // one.
        assertEquals(0, runBlocking { dao.getPetOnce() }!!.playSessions)
    }

    @Test
    fun rename_savesATrimmedName_andIgnoresABlankOne() {
        startConsole()
        rule.onNodeWithContentDescription("Renomear Criatura").performClick()
        rule.onNodeWithText("Nome do Alienígena").assertExists()
        // The surrounding spaces must be trimmed from the saved name.
        rule.onNodeWithTag("rename_field").performTextInput("  Quasar  ")
        rule.onNodeWithText("Salvar").performClick()
        await { text("pet_name") == "Quasar" }

        rule.onNodeWithContentDescription("Renomear Criatura").performClick()
        // Saving without typing anything must close the dialog and leave the name as it was.
        rule.onNodeWithText("Salvar").performClick()
        await { !shown("Nome do Alienígena") }
        // Extra looper time lets any delayed save land before both the screen and the database are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        rule.waitForIdle()
        assertEquals("Quasar", text("pet_name"))
        assertEquals("Quasar", runBlocking { dao.getPetOnce() }!!.name)
    }

    @Test
    fun newGeneration_fromAnAdult_startsANewEgg() {
        startConsole()
        // An adult with full egg progress is what shows the new generation button.
        setPet { it.copy(evolutionStageName = "ADULT", eggStateName = "HATCHED", eggCareProgress = 100) }
        val generation = runBlocking { dao.getPetOnce() }!!.generationNumber
        await { rule.onAllNodes(hasTestTag("btn_new_generation")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("btn_new_generation").performScrollTo().performClick()
        rule.onNodeWithText("Nova Geração Estelar").assertExists()
        rule.onNodeWithTag("new_generation_field").performTextInput("Nébula")
        rule.onNodeWithText("Chocar Nova Geração").performClick()
        await { text("pet_name") == "Nébula" && shown("Ovo Alienígena") }
        // The new egg carries the generation number one higher than the adult it replaced.
        rule.onNodeWithText("Geração ${generation + 1}").assertExists()
        assertEquals(0, percent("development_progress"))
        rule.onNodeWithTag("btn_new_generation").assertDoesNotExist()
    }
}
