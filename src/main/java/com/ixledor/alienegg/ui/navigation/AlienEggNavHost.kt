/*
 * Builds the app's root screen: a full-height column with a navigation host, an optional floating
 * status banner, a bottom tab bar and an ad banner footer. Every view model state flow is
 * collected once at the top, and the values are passed down to whichever screen the current route
 * shows. Screen callbacks go back up either to view model methods or to the shared nav controller.
 * The current back stack route decides which tab is highlighted, whether the tab bar appears and,
 * with the celebration state, whether the ad footer is shown. The absence summary, the rewarded-ad
 * offer and the celebration modal are composed after the column and show whenever their flow holds
 * a non-null value, whatever the route.
 */
package com.ixledor.alienegg.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import androidx.navigation.compose.rememberNavController
import com.ixledor.alienegg.ads.RewardedAdOffer
import com.ixledor.alienegg.ads.UnityBannerFooter
import com.ixledor.alienegg.audio.SoundEffect
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.MinigameType
import com.ixledor.alienegg.ui.screens.AchievementsAndSettingsScreen
import com.ixledor.alienegg.ui.screens.AlienpediaScreen
import com.ixledor.alienegg.ui.screens.HatchAndEvolutionCelebrationModal
import com.ixledor.alienegg.ui.screens.InitialSplashConsoleScreen
import com.ixledor.alienegg.ui.screens.MainConsoleScreen
import com.ixledor.alienegg.ui.screens.MinigamesHubScreen
import com.ixledor.alienegg.ui.screens.ShopAndCustomizeScreen
import com.ixledor.alienegg.ui.theme.NeonCyan
import com.ixledor.alienegg.ui.theme.StarGold
import com.ixledor.alienegg.viewmodel.AlienEggViewModel

/**
 * Roteador de telas raiz com Bottom Navigation inferior e host de banner do Unity Ads.
 */
@Composable
fun AlienEggAppRoot(
    viewModel: AlienEggViewModel
) {
    // The controller is remembered across recompositions, so the back stack survives them; every
    // navigate and popBackStack call below goes through this one instance.
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Until the back stack has an entry, the route falls back to the splash route, so the first
    // frame hides both the tab bar and the ad footer instead of flashing them.
    val currentRoute = backStackEntry?.destination?.route ?: "splash_intro"

    // 1. Estado e observadores do ViewModel (Compose-aware)
    val petState by viewModel.petState.collectAsStateWithLifecycle()
    // Each flow is collected only while the lifecycle is at least STARTED, and every new emission
    // recomposes this root and the screen currently shown.
    val inventory by viewModel.inventoryState.collectAsStateWithLifecycle()
    val alienpedia by viewModel.alienpediaState.collectAsStateWithLifecycle()
    val achievements by viewModel.achievementsState.collectAsStateWithLifecycle()
    val minigameScores by viewModel.minigameScoresState.collectAsStateWithLifecycle()
    val consolePrefs by viewModel.consolePrefsState.collectAsStateWithLifecycle()
    val adsUiState by viewModel.adsUiState.collectAsStateWithLifecycle()
    val statusBanner by viewModel.statusBannerMessage.collectAsStateWithLifecycle()
    val absenceSummary by viewModel.absenceSummary.collectAsStateWithLifecycle()
    val celebrationOverlay by viewModel.celebrationOverlay.collectAsStateWithLifecycle()
    val offeredReward by viewModel.pendingRewardedOffer.collectAsStateWithLifecycle()
    val transientEmotion by viewModel.transientEmotion.collectAsStateWithLifecycle()

    // The composition context may be a wrapper around the Activity, such as a themed context, so
    // it cannot be cast directly.
    val context = LocalContext.current
    // Desembrulha os ContextWrapper até achar a Activity hospedeira (ou null)
    val activity = remember(context) {
        var current: Context = context
        // The loop stops at the first Activity or at the first context that is not a
        // ContextWrapper; in the second case the safe cast yields null, and that nullable activity
        // is what onMinigameCompleted and confirmAndShowRewardedAd receive. Keying remember on
        // context reruns the unwrapping only when the context changes.
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        current as? Activity
    }

    // A non-null transient emotion overrides the emotion the view model computes from the pet
    // state, so a short reaction shows until the view model clears that flow.
    val currentEmotion = transientEmotion ?: viewModel.currentEmotion(petState)
    // Recomputed on every recomposition of this root from the latest pet state.
    val developmentProgress = viewModel.getDevelopmentProgress(petState)

    // Tab order here is the order in the bar. Each route must equal a composable route below
    // exactly, or isTabRoute becomes false on that screen and the bar disappears there.
    val bottomNavTabs = listOf(
        BottomNavTab("console_home", "Console", Icons.Default.Pets, "nav_tab_console"),
        BottomNavTab("minigames_hub", "Minigames", Icons.Default.SportsEsports, "nav_tab_minigames"),
        BottomNavTab("shop_customize", "Loja", Icons.Default.ShoppingBag, "nav_tab_shop"),
        BottomNavTab("alienpedia", "Alienpedia", Icons.Default.MenuBook, "nav_tab_alienpedia"),
        BottomNavTab("achievements_settings", "Troféus", Icons.Default.EmojiEvents, "nav_tab_achievements")
    )
    // The comparison uses the destination's route pattern, so on a running minigame the route is
    // "minigame_play/{gameId}" and the bar is hidden; it is also hidden on "splash_intro".
    val isTabRoute = currentRoute in bottomNavTabs.map { it.route }

    // Banner visível fora do splash e oculto enquanto o modal de celebração está aberto.
    val bannerShouldBeVisible = currentRoute != "splash_intro" && celebrationOverlay == null

    // ── Layout mestre ──────────────────────────────────────────────────────────
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF080616))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Conteúdo das telas
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The host always starts on the splash route; the splash callback replaces it with the
            // console.
            NavHost(
                navController = navController,
                startDestination = "splash_intro"
            ) {
                composable("splash_intro") {
                    InitialSplashConsoleScreen(
                        petState = petState,
                        consolePrefs = consolePrefs,
                        onStartConsole = {
                            viewModel.onStartConsolePressed()
                            navController.navigate("console_home") {
                                // The inclusive pop removes the splash from the back stack, so
                                // pressing back on the console leaves the host instead of
                                // returning to the splash.
                                popUpTo("splash_intro") { inclusive = true }
                            }
                        }
                    )
                }

                // The console receives callbacks only; every pet action is delegated to the view
                // model, and the updated state comes back through the collected flows.
                composable("console_home") {
                    MainConsoleScreen(
                        petState = petState,
                        emotion = currentEmotion,
                        consolePrefs = consolePrefs,
                        inventory = inventory,
                        developmentProgress = developmentProgress,
                        onTapPet = { viewModel.onPetCreatureTapped() },
                        onFeedPet = { item -> viewModel.onFeedPet(item) },
                        onScrubBubble = { index -> viewModel.onScrubBathBubble(index) },
                        onGiveMedicine = { item -> viewModel.onGiveMedicine(item) },
                        onPlayForLight = { item -> viewModel.onPlayWithToy(item) },
                        onWakeUpFlick = { viewModel.onToggleSleep() },
                        onToggleSleep = { viewModel.onToggleSleep() },
                        onVisitShop = {
                            viewModel.audioManager.play(SoundEffect.BUTTON_CLICK)
                            navController.navigate("shop_customize") {
                                // Pops down to the console and saves the state of the popped
                                // screens, avoids a second shop copy on top, and restores any
                                // state previously saved for the shop route, matching what the
                                // shop tab does.
                                popUpTo("console_home") { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        onVisitMinigames = {
                            viewModel.audioManager.play(SoundEffect.BUTTON_CLICK)
                            navController.navigate("minigames_hub") {
                                // Same options as the shop button, so reaching the hub from the
                                // console or from its tab leaves the same back stack.
                                popUpTo("console_home") { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        onRequestRewardedAd = { offer -> viewModel.requestVoluntaryRewardedAd(offer) },
                        onRenamePet = { newName -> viewModel.onRenamePet(newName) },
                        onStartNewGeneration = { name -> viewModel.onStartNewGeneration(name) }
                    )
                }

                composable("minigames_hub") {
                    // Choosing a game pushes the play route on top of the hub without popping, so
                    // the play screen's close callback returns to the hub.
                    MinigamesHubScreen(
                        minigameScores = minigameScores,
                        starCoinsBalance = consolePrefs.starCoins,
                        onSelectGame = { game ->
                            viewModel.audioManager.play(SoundEffect.BUTTON_CLICK)
                            navController.navigate(Routes.minigamePlay(game.id))
                        },
                        onRequestVoluntaryAd = { offer -> viewModel.requestVoluntaryRewardedAd(offer) }
                    )
                }

                // The game id arrives as a string path argument that is filled in by
                // Routes.minigamePlay.
                composable(
                    route = "minigame_play/{gameId}",
                    arguments = listOf(navArgument("gameId") { type = NavType.StringType })
                ) { backStackEntry ->
                    val gameId = backStackEntry.arguments?.getString("gameId") ?: MinigameType.STAR_CATCHER.id
                    // A missing argument or an id that matches no MinigameType entry both fall
                    // back to STAR_CATCHER, so the play screen always has a game to host.
                    val game = MinigameType.entries.firstOrNull { it.id == gameId } ?: MinigameType.STAR_CATCHER
                    // With no stored score for this game, the previous high score is 0.
                    val bestScore = minigameScores.find { it.minigameId == game.id }?.highScore ?: 0
                    // The pet's adult evolution id selects the colour passed to the game screen.
                    val evoColor = AdultEvolutionType.fromId(petState.adultEvolutionId).primaryColor

                    // Finishing a game reports the score and calories together with the possibly
                    // null activity. The double-coins request sends the earned coins as the second
                    // argument, which the rewarded-ad dialog below then shows instead of the
                    // offer's own coin amount.
                    com.ixledor.alienegg.game.minigames.MinigameHostScreen(
                        game = game,
                        previousHighScore = bestScore,
                        evolutionColor = evoColor,
                        audioManager = viewModel.audioManager,
                        onFinishAndClaim = { finalScore, calories ->
                            viewModel.onMinigameCompleted(activity, game.id, finalScore, calories)
                        },
                        onRequestRewardedAdForDouble = { coins ->
                            viewModel.requestVoluntaryRewardedAd(RewardedAdOffer.DOUBLE_MINIGAME_COINS, coins)
                        },
                        onClose = {
                            navController.popBackStack()
                        }
                    )
                }

                // The shop reads the same coin balance and equipped accessory as the console, so a
                // purchase or equip shows up on both screens through the flows.
                composable("shop_customize") {
                    ShopAndCustomizeScreen(
                        starCoinsBalance = consolePrefs.starCoins,
                        inventory = inventory,
                        prefs = consolePrefs,
                        equippedAccessoryId = petState.equippedAccessoryId,
                        onBuyOrEquipItem = { item -> viewModel.onBuyOrEquipItem(item) },
                        onRequestRewardedAd = { offer -> viewModel.requestVoluntaryRewardedAd(offer) }
                    )
                }

                // A read-only screen: it gets state but no callbacks.
                composable("alienpedia") {
                    AlienpediaScreen(
                        alienpedia = alienpedia,
                        prefs = consolePrefs
                    )
                }

                // The settings callbacks forward audio values and the ad test mode flag unchanged
                // to the view model.
                composable("achievements_settings") {
                    AchievementsAndSettingsScreen(
                        achievements = achievements,
                        prefs = consolePrefs,
                        adsState = adsUiState,
                        onClaimAchievement = { id -> viewModel.onClaimAchievement(id) },
                        onToggleAudio = { sfx, music, sfxVol, musicVol ->
                            viewModel.onUpdateAudioSettings(sfx, music, sfxVol, musicVol)
                        },
                        onSetAdTestMode = { enabled -> viewModel.onToggleAdTestMode(enabled) }
                    )
                }
            }

            // Banner flutuante informativo em cima do NavHost
            if (statusBanner != null) {
                // Placed in the Box after the NavHost, so it draws over the top of whatever screen
                // is shown, centred, for as long as the status message is non-null.
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 20.dp, end = 20.dp, top = 12.dp),
                    shape = RoundedCornerShape(50),
                    color = Color(0xEE241954),
                    tonalElevation = 8.dp
                ) {
                    // The elvis fallback is needed because a delegated local cannot be smart cast
                    // after the null check above.
                    Text(
                        text = statusBanner ?: "",
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = NeonCyan
                    )
                }
            }
        }

        // --- Bottom Navigation Bar Logic ---
        if (isTabRoute) {
            // Insets are zeroed because the outer column has already applied navigation bar
            // padding; without this the bar would add that inset a second time.
            NavigationBar(
                containerColor = Color(0xFF120C2B),
                contentColor = Color.White,
                windowInsets = WindowInsets(0, 0, 0, 0)
            ) {
                // Selection is derived only from the current route, so going back with the system
                // back button also moves the highlight.
                bottomNavTabs.forEach { tab ->
                    val selected = currentRoute == tab.route
                    NavigationBarItem(
                        selected = selected,
                        onClick = {
                            if (!selected) {
                                // Tapping the already selected tab does nothing, not even the
                                // click sound.
                                viewModel.audioManager.play(SoundEffect.BUTTON_CLICK)
                                // Pops back to the console, the first tab, while saving state,
                                // and restores the target tab's saved state. Each tab keeps its
                                // own state, and repeated taps do not pile up copies.
                                navController.navigate(tab.route) {
                                    popUpTo("console_home") {
                                        saveState = true
                                    }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            }
                        },
                        icon = {
                            Icon(
                                imageVector = tab.icon,
                                contentDescription = tab.label
                            )
                        },
                        label = {
                            Text(
                                text = tab.label,
                                style = MaterialTheme.typography.labelMedium
                            )
                        },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = Color.Black,
                            selectedTextColor = NeonCyan,
                            indicatorColor = NeonCyan,
                            unselectedIconColor = Color(0xFF9E96C7),
                            unselectedTextColor = Color(0xFF9E96C7)
                        ),
                        modifier = Modifier.testTag(tab.testTag)
                    )
                }
            }
        }

        // Unity Banner Ads Footer
        UnityBannerFooter(
            adsManager = viewModel.adsManager,
            adsState = adsUiState,
            visible = bannerShouldBeVisible
        )
    }

    // --- 2. DIÁLOGOS E OVERLAYS MODAIS (Resumo Ausência e Confirmação Rewarded Ad) ---

    // Pop-up de Resumo de Ausência ao retornar ao app
    if (absenceSummary != null) {
        // The double-bang is required for the same delegated-property reason; copying the value
        // into one local means the whole dialog is built from a single snapshot.
        val summary = absenceSummary!!
        // Both the outside dismiss and the close button call the same view model method, which is
        // expected to clear the flow and so remove the dialog.
        AlertDialog(
            onDismissRequest = { viewModel.dismissAbsenceSummary() },
            confirmButton = {
                Button(
                    onClick = { viewModel.dismissAbsenceSummary() },
                    colors = ButtonDefaults.buttonColors(containerColor = NeonCyan)
                ) {
                    Text("Fechar", color = Color.Black, fontWeight = FontWeight.Bold)
                }
            },
            title = {
                Text("Bem-Vindo de Volta!", style = MaterialTheme.typography.headlineMedium, color = Color.White)
            },
            text = {
                Column {
                    Text(
                        text = summary.messagePt,
                        style = MaterialTheme.typography.bodyLarge,
                        color = Color.White
                    )
                    // Only energy gets an explicit plus sign: an energy delta of 15 prints "+15%",
                    // -5 prints "-5%" and 0 prints "+0%", while the other deltas print their raw
                    // value.
                    Text(
                        text = "\nResumo do período offline (${summary.minutesAway} min):\n" +
                                "• Fome: ${summary.hungerDelta}%\n" +
                                "• Felicidade: ${summary.happinessDelta}%\n" +
                                "• Higiene: ${summary.hygieneDelta}%\n" +
                                "• Energia: ${if (summary.energyDelta >= 0) "+${summary.energyDelta}" else "${summary.energyDelta}"}%\n\n" +
                                "Fique tranquilo: seu alienígena nunca morre e já está esperando seus cuidados!",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFFD5CFF2)
                    )
                }
            },
            containerColor = Color(0xFF1A1240)
        )
    }

    // Interface de Rewarded Video Overlay Pop-up
    if (offeredReward != null) {
        // The pending offer destructures into the offer and a coin override; the override is
        // positive only when set by the minigame double-coins request above.
        val (offer, minigameRewardOverride) = offeredReward!!
        // Branches are checked in order, so an offer that restores energy never shows its item or
        // coins. In the coin branch, an override of 120 shows "+120", while an override of 0 falls
        // back to the offer's own coin reward.
        val rewardPreviewText = when {
            offer.restoreFullEnergy -> "Restaurar 100% da Energia do seu alienígena"
            offer.rewardItemId != null -> "Receber +1 Geleia Real Quântica no inventário"
            else -> {
                val coinsVal = if (minigameRewardOverride > 0) minigameRewardOverride else offer.rewardStarCoins
                "Receber +$coinsVal Star Coins grátis"
            }
        }

        // Dismissing or cancelling only clears the offer; the ad is shown only through the confirm
        // button, which hands over the possibly null activity.
        AlertDialog(
            onDismissRequest = { viewModel.dismissRewardedAdOffer() },
            confirmButton = {
                Button(
                    onClick = { viewModel.confirmAndShowRewardedAd(activity) },
                    colors = ButtonDefaults.buttonColors(containerColor = StarGold)
                ) {
                    Text("Assistir Vídeo Grátis", color = Color.Black, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissRewardedAdOffer() }) {
                    Text("Cancelar", color = Color(0xFFA0A0BB))
                }
            },
            title = {
                Text(
                    text = offer.titlePt,
                    style = MaterialTheme.typography.headlineMedium,
                    color = StarGold
                )
            },
            text = {
                Column {
                    Text(
                        text = offer.descriptionPt,
                        style = MaterialTheme.typography.bodyLarge,
                        color = Color.White
                    )
                    // This hint follows the offer's own description and repeats the preview text
                    // chosen above.
                    Text(
                        text = "\nRecompensa garantida após assistir até o fim:\n★ $rewardPreviewText\n\n" +
                                "(Escolha 100% voluntária — você pode recusar sem nenhuma penalidade!)",
                        style = MaterialTheme.typography.bodyMedium,
                        color = NeonCyan
                    )
                }
            },
            containerColor = Color(0xFF1A1240)
        )
    }

    // --- 3. MODAL CELEBRAÇÃO DE MARCO E EVOLUÇÃO ---
    if (celebrationOverlay != null) {
        // While this modal is shown, the celebration state is non-null, which also hides the ad
        // footer through bannerShouldBeVisible; dismissing asks the view model to clear it.
        HatchAndEvolutionCelebrationModal(
            event = celebrationOverlay!!,
            petName = petState.name,
            onDismiss = { viewModel.dismissCelebrationOverlay() }
        )
    }
}
