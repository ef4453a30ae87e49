/*
 * Drives the whole app through MainActivity under Robolectric to play one memory round from the
 * hub and back. It first reads the hub's balance, record and rounds played, and every later
 * expectation is derived from those numbers and memoryScore. During play the main clock is under
 * manual control, so flips, matches and turn-backs happen only when the test advances time. After
 * the last pair, time runs automatically again. Coin totals are then awaited on the view model's
 * preferences state, because the claim and the video reward are stored by the app's own
 * asynchronous work rather than within a frame.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.ixledor.alienegg.MainActivity
import com.ixledor.alienegg.viewmodel.AlienEggViewModel
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The host through MainActivity, with Memória Galáctica (it ends on the player's own taps): from
 * the hub the game opens, starts, scores, ends; the claim raises balance and record on the hub,
 * the double offer adds the same coins again, and "JOGAR NOVAMENTE" deals a new round.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class MinigameHostScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Cards are the nodes carrying text under the minigame_area tag. The getter queries again on
     * every use, so an index always refers to the current tree.
     */
    private val cards get() = rule.onAllNodes(
        SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and hasAnyAncestor(hasTestTag("minigame_area"))
    )

    /**
     * Joins all Text entries of the node with the default ", " separator, so a node with several
     * text parts reads as one string.
     */
    private fun SemanticsNodeInteraction.text() =
        fetchSemanticsNode().config[SemanticsProperties.Text].joinToString { it.text }

    /** Waits for the app's own work (DataStore, Room, posted ad callbacks) to reach the state. */
    private fun awaitApp(condition: () -> Boolean) {
        // Up to 250 tries, each an idle wait plus 20 ms, before it fails.
        repeat(250) { if (condition()) return; rule.waitForIdle(); Thread.sleep(20) }
        throw AssertionError("the app never reached the awaited state")
    }

    /**
     * Takes the first integer in the text, with an optional minus sign. The !! makes it throw when
     * there is no number.
     */
    private fun number(text: String) = Regex("-?\\d+").find(text)!!.value.toInt()

    /** The memory game's record and rounds played, as its hub card shows them. */
    private fun hubRecord() = rule.onNode(hasText("Memória Galáctica") and hasText("Recorde:", substring = true)).text()
        .let { Regex("Recorde: (\\d+) • Partidas: (\\d+)").find(it)!!.destructured }
        .let { (record, played) -> record.toInt() to played.toInt() }

    @Test
    fun memoryRound_claimsOnce_doublesCoins_playsAgain() {
        rule.onNodeWithText("INICIAR CONSOLE").performClick()
        rule.onNodeWithTag("nav_tab_minigames").performClick()
        // Room and DataStore may outlive a test in this JVM: what follows counts from what the hub shows.
        val before = number(rule.onNodeWithText("Saldo:", substring = true).text())
        val (record, played) = hubRecord()
        rule.onNode(hasText("Jogar") and hasAnyAncestor(hasText("Memória Galáctica"))).performClick()
        // The game screen must show the same record the hub showed before play.
        rule.onNodeWithText("Recorde anterior: $record").assertExists()

        // From here, time moves only when the test advances it.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("COMEÇAR PARTIDA").performClick()
        rule.mainClock.advanceTimeBy(100)
        // Twelve cards means six pairs.
        cards.assertCountEquals(12)
        // Plays as a player with a perfect memory: every card seen is remembered.
        val seen = mutableMapOf<Int, String>()
        val matched = mutableSetOf<Int>()
        var attempts = 0
        // Clicks a card and advances one frame so it renders face up, then records its symbol. A
        // "?" here would mean the card never turned.
        fun flip(i: Int): String {
            cards[i].performClick()
            rule.mainClock.advanceTimeByFrame()
            return cards[i].text().also { assertNotEquals("?", it); seen[i] = it }
        }
        while (matched.size < 12) {
            // Cards already seen that are not yet matched.
            val open = seen.filterKeys { it !in matched }
            // A pair already seen in full is played first, so no attempt is spent on guessing.
            val known = open.entries.groupBy { it.value }.values.firstOrNull { it.size == 2 }?.map { it.key }
            // Otherwise the first card never flipped is opened.
            val a = known?.first() ?: (0 until 12).first { it !in seen }
            val symbol = flip(a)
            // The second card is, in order: the known twin, a seen card showing the symbol just
            // revealed, or another unseen card.
            val b = known?.last() ?: open.entries.firstOrNull { it.value == symbol && it.key != a }?.key
                ?: (0 until 12).first { it !in seen }
            val hit = flip(b) == symbol
            attempts++
            if (hit) matched += listOf(a, b)
            // After the first pair, the live score must equal memoryScore for one pair at the
            // attempts made so far.
            if (hit && matched.size == 2) {
                rule.mainClock.advanceTimeBy(50)
                rule.onNodeWithTag("minigame_score").assertExists().also { assertEquals("Pontos: ${memoryScore(1, attempts)}", it.text()) }
            }
            // One second lets a mismatch turn back and a match settle before the next turn.
            rule.mainClock.advanceTimeBy(1000)
        }

        // The result has no frame loop: the clock may run on, so waits let the app's work finish.
        rule.mainClock.autoAdvance = true
        val score = number(rule.onNodeWithText("Pontuação:", substring = true).text())
        // The final score counts six pairs and every attempt, including misses.
        assertEquals(memoryScore(6, attempts), score)
        // The claim pays 70% of the score, rounded. For example, 60 points give 42 coins.
        val coins = (score * 0.7f).roundToInt()
        rule.onNodeWithText("+$coins Star Coins").assertExists()
        // The banner appears only when the score is strictly above the old record; a tie shows
        // nothing.
        rule.onNodeWithText("NOVO RECORDE!").apply { if (score > record) assertExists() else assertDoesNotExist() }
        val viewModel = ViewModelProvider(rule.activity)[AlienEggViewModel::class.java]
        // The stored balance must rise by exactly the claimed coins.
        awaitApp { viewModel.consolePrefsState.value.starCoins == before + coins }

        // The offer opens a dialog for the same amount, and watching the video pays it a second
        // time.
        rule.onNodeWithText("DOBRAR MOEDAS COM VÍDEO (+$coins)").performClick()
        rule.onNodeWithText("Receber +$coins Star Coins grátis", substring = true).assertExists()
        rule.onNodeWithText("Assistir Vídeo Grátis").performClick()
        awaitApp { viewModel.consolePrefsState.value.starCoins == before + 2 * coins }
        // After one use the offer can't be taken again.
        rule.onNodeWithText("DOBRAR MOEDAS COM VÍDEO (+$coins)").assertIsNotEnabled()

        // A new round starts at 0 points with twelve face-down cards.
        rule.onNodeWithText("JOGAR NOVAMENTE").performClick()
        rule.onNodeWithTag("minigame_score").also { assertEquals("Pontos: 0", it.text()) }
        rule.onAllNodesWithText("?").assertCountEquals(12)

        rule.onNodeWithContentDescription("Voltar").performClick()
        rule.onNodeWithText("Saldo: ${before + 2 * coins} ★").assertExists()
        // The record keeps the higher of the old record and this score. Rounds played rise by one,
        // because only the finished round counts.
        assertEquals(maxOf(record, score) to played + 1, hubRecord())
    }
}
