/*
 * Draws the splash screen, the main console and the hatch and evolution modal, plus their private
 * helpers. All of them read the current PetEntity and console preferences. The splash and console
 * screens share ConsoleVisor and parseStage, so an unknown stage name shows as an egg on both.
 * MainConsoleScreen keeps three local states, the open care drawer and two dialog flags, and never
 * changes the pet itself: every effect leaves through a callback. Each drawer's item list is
 * GameCatalog filtered by category, joined to the inventory map by item id.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bathtub
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ixledor.alienegg.ads.RewardedAdOffer
import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.model.EggState
import com.ixledor.alienegg.model.EvolutionStage
import com.ixledor.alienegg.model.GameCatalog
import com.ixledor.alienegg.model.PetEmotion
import com.ixledor.alienegg.model.ShopCategory
import com.ixledor.alienegg.model.ShopItem
import com.ixledor.alienegg.ui.components.AlienCreatureCanvas
import com.ixledor.alienegg.ui.theme.BiolumPurple
import com.ixledor.alienegg.ui.theme.EnergyBlue
import com.ixledor.alienegg.ui.theme.HealingGreen
import com.ixledor.alienegg.ui.theme.NeonCyan
import com.ixledor.alienegg.ui.theme.NeonMagenta
import com.ixledor.alienegg.ui.theme.SpaceDarkIndigo
import com.ixledor.alienegg.ui.theme.SpaceDeepBlack
import com.ixledor.alienegg.ui.theme.SpaceSurfaceCard
import com.ixledor.alienegg.ui.theme.StarGold
import com.ixledor.alienegg.ui.theme.TextSecondaryLight
import com.ixledor.alienegg.viewmodel.CelebrationOverlayState
import kotlin.math.roundToInt

// Textos fixos, ícones e cores dos botões destas telas vêm de IntroAndConsoleLabels.

/**
 * Tela de abertura: o rótulo do console, o visor com a criatura atual e o botão que liga o console.
 */
@Composable
fun InitialSplashConsoleScreen(
    petState: PetEntity,
    consolePrefs: ConsolePreferences,
    onStartConsole: () -> Unit
) {
    // Parsed on each composition. A name that is not an EvolutionStage falls back to EGG instead
    // of throwing.
    val stage = parseStage(petState)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(SpaceDeepBlack, SpaceDarkIndigo)))
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // RoundedCornerShape(50) means 50 percent, so the chip is a full pill.
        Surface(
            shape = RoundedCornerShape(50),
            color = NeonCyan.copy(alpha = 0.12f),
            border = BorderStroke(1.dp, NeonCyan),
            content = IntroAndConsoleLabels.consoleModelLabel
        )
        // A pré-visualização não reage a toques: o cuidado começa no console.
        ConsoleVisor(
            pet = petState,
            emotion = if (petState.isSleeping) PetEmotion.SLEEPING else PetEmotion.NEUTRAL,
            consolePrefs = consolePrefs,
            onTap = {}
        )
        Text(petState.name, color = Color.White, style = MaterialTheme.typography.headlineMedium)
        // Example: a pet in its third generation shows the stage label followed by "Geração 3".
        Text(
            "${stage.labelPt} • Geração ${petState.generationNumber}",
            color = TextSecondaryLight,
            style = MaterialTheme.typography.bodyMedium
        )
        // testTag gives UI tests a handle that does not depend on the label text.
        Button(
            onClick = onStartConsole,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .testTag("btn_start_console"),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(containerColor = NeonCyan),
            content = IntroAndConsoleLabels.startConsoleContent
        )
    }
}

/**
 * Console principal: visor com a criatura, estado e necessidades, as ações de cuidado (cada uma
 * abre a sua gaveta) e os diálogos de renomear e de nova geração.
 */
@Composable
fun MainConsoleScreen(
    petState: PetEntity,
    emotion: PetEmotion,
    consolePrefs: ConsolePreferences,
    inventory: List<InventoryEntity>,
    developmentProgress: Float,
    onTapPet: () -> Unit,
    onFeedPet: (ShopItem) -> Unit,
    onScrubBubble: (Int) -> Unit,
    onGiveMedicine: (ShopItem) -> Unit,
    onPlayForLight: (ShopItem) -> Unit,
    onWakeUpFlick: () -> Unit,
    onToggleSleep: () -> Unit,
    onVisitShop: () -> Unit,
    onVisitMinigames: () -> Unit,
    onRequestRewardedAd: (RewardedAdOffer) -> Unit,
    onRenamePet: (String) -> Unit,
    onStartNewGeneration: (String) -> Unit
) {
    // Which drawer is open. NONE means closed, so only one drawer can be open at a time.
    var drawerMode by remember { mutableStateOf(CareDrawerMode.NONE) }
    var showRenameDialog by remember { mutableStateOf(false) }
    var showNewGenerationDialog by remember { mutableStateOf(false) }
    val stage = parseStage(petState)
    // Rebuilt only when a different inventory list arrives. The drawer cards look up stock by item
    // id here.
    val invMap = remember(inventory) { inventory.associateBy { it.itemId } }
    // O visor guarda o primeiro callback de toque, então ele lê o atual por este estado: com a
    // criatura dormindo, um peteleco a acorda; acordada, o toque é carinho (ou choca o ovo).
    val currentTap by rememberUpdatedState(if (petState.isSleeping) onWakeUpFlick else onTapPet)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                petState.name,
                modifier = Modifier.testTag("pet_name"),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge
            )
            IconButton(
                onClick = { showRenameDialog = true },
                content = IntroAndConsoleLabels.renameIcon
            )
            Spacer(Modifier.weight(1f))
            Text(
                "★ ${consolePrefs.starCoins} Star Coins",
                modifier = Modifier.testTag("star_coins"),
                color = StarGold,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // The lambda calls currentTap, which always holds the latest callback, so falling asleep
        // or waking switches tap behaviour without giving the visor a new callback.
        ConsoleVisor(pet = petState, emotion = emotion, consolePrefs = consolePrefs, onTap = { currentTap() })

        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(stage.labelPt, color = NeonCyan, style = MaterialTheme.typography.titleMedium)
            // Egg details show only at the egg stage. An unknown eggStateName falls back to
            // NEWLY_FOUND.
            if (stage == EvolutionStage.EGG) {
                val eggState = runCatching { EggState.valueOf(petState.eggStateName) }
                    .getOrDefault(EggState.NEWLY_FOUND)
                Text(eggState.titlePt, color = Color.White, style = MaterialTheme.typography.bodyLarge)
                Text(eggState.subtitlePt, color = TextSecondaryLight, style = MaterialTheme.typography.bodyMedium)
            }
            Text("Humor: ${emotion.labelPt}", color = Color.White, style = MaterialTheme.typography.bodyMedium)
            Text(
                "Geração ${petState.generationNumber}",
                color = TextSecondaryLight,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Needs are shown as 0 to 100 percentages, and NeedBar divides by 100 for the bar.
        NeedBar("Fome", petState.hunger, StarGold, "need_hunger")
        NeedBar("Felicidade", petState.happiness, NeonMagenta, "need_happiness")
        NeedBar("Higiene", petState.hygiene, EnergyBlue, "need_hygiene")
        NeedBar("Saúde", petState.health, HealingGreen, "need_health")
        NeedBar("Energia", petState.energy, Color(0xFFFFCA3A), "need_energy")
        NeedBar("Carinho", petState.affection, BiolumPurple, "need_affection")
        // developmentProgress is a 0 to 1 fraction: 0.456 becomes 45.6 and rounds to 46.
        NeedBar("Desenvolvimento", (developmentProgress * 100).roundToInt(), NeonCyan, "development_progress")

        // Uma ação por gaveta, em duas linhas: NONE é a gaveta fechada e não tem botão.
        val modes = CareDrawerMode.entries.filter { it != CareDrawerMode.NONE }
        // The five non-NONE modes split into rows of 3 and 2. With weight 1f each, the two buttons
        // in the second row come out wider.
        modes.chunked(3).forEach { rowModes ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                rowModes.forEach { mode ->
                    CareActionButton(mode, Modifier.weight(1f)) { drawerMode = mode }
                }
            }
        }

        // Só um adulto pode deixar um novo ovo.
        if (stage == EvolutionStage.ADULT) {
            // Opens the naming dialog only. The new generation starts when that dialog is
            // confirmed.
            Surface(
                onClick = { showNewGenerationDialog = true },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("btn_new_generation"),
                shape = RoundedCornerShape(50),
                color = StarGold,
                content = IntroAndConsoleLabels.newEggChipContent
            )
        }
    }

    // The drawer exists while drawerMode is not NONE. Every way of closing it sets NONE, which
    // removes the dialog.
    if (drawerMode != CareDrawerMode.NONE) {
        // Shared by the close icon, drawer dismissal and the video buttons that shut the drawer
        // before requesting an ad.
        val close = { drawerMode = CareDrawerMode.NONE }
        CareDrawer(title = careDrawerTitle(drawerMode), onClose = close) {
            // Adding a CareDrawerMode needs a case here, in careDrawerTitle and in
            // CareActionButton. The last two are when expressions that must be exhaustive.
            when (drawerMode) {
                CareDrawerMode.FEED -> {
                    // Remembered without keys, because the catalog is fixed. The filter runs again
                    // only when this branch re-enters composition.
                    val foods = remember { GameCatalog.items.filter { it.category == ShopCategory.FOOD } }
                    val feedKey = FeedItemsKey({ it.id }, foods)
                    val feedContent = InteractiveCareItemContent(foods, invMap, onFeedPet)
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(max = 320.dp)
                            .testTag("care_drawer_list"),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // A null key from feedKey falls back to the index, so every row still gets
                        // a key.
                        items(
                            count = foods.size,
                            key = { index -> feedKey(index) ?: index },
                            contentType = FeedItemsContentType(FeedItemsDefaultKey, foods)
                        ) { index ->
                            with(feedContent) { this@items.invoke(index) }
                        }
                    }
                    // Does not call close() first, unlike the video button below.
                    TextButton(onClick = onVisitShop, content = IntroAndConsoleLabels.foodShopLinkLabel)
                    // close() runs before the ad request, so the drawer is gone before the video
                    // flow starts.
                    TextButton(
                        onClick = {
                            close()
                            onRequestRewardedAd(RewardedAdOffer.SPECIAL_JELLY)
                        },
                        content = IntroAndConsoleLabels.freeJellyVideoContent
                    )
                }
                CareDrawerMode.BATH -> {
                    // Shows the current hygiene before the two bath options.
                    Text("Higiene: ${petState.hygiene}%", color = EnergyBlue, style = MaterialTheme.typography.bodyLarge)
                    // Each button passes the amount to onScrubBubble: 20 here and 35 below,
                    // matching the "+20%" and "+35%" labels.
                    Button(
                        onClick = { onScrubBubble(20) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = NeonCyan),
                        content = IntroAndConsoleLabels.cosmicShowerContent
                    )
                    Button(
                        onClick = { onScrubBubble(35) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = StarGold),
                        content = IntroAndConsoleLabels.sparklingFoamContent
                    )
                }
                CareDrawerMode.MEDICINE -> {
                    // Same remembered catalog filter as the food list, for the MEDICINE category.
                    val meds = remember { GameCatalog.items.filter { it.category == ShopCategory.MEDICINE } }
                    val medKey = MedicineItemsKey({ it.id }, meds)
                    val medContent = MedicineItemsItemContent(meds, invMap, onGiveMedicine)
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(max = 320.dp)
                            .testTag("care_drawer_list"),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Same row keying as the food list: medKey's id, or the index when it is
                        // null.
                        items(
                            count = meds.size,
                            key = { index -> medKey(index) ?: index },
                            contentType = MedicineItemsContentType(MedicineItemsDefaultKey, meds)
                        ) { index ->
                            medContent(this, index)
                        }
                    }
                    TextButton(onClick = onVisitShop, content = IntroAndConsoleLabels.medicineShopLinkLabel)
                }
                CareDrawerMode.PLAY -> {
                    val toys = remember { GameCatalog.items.filter { it.category == ShopCategory.TOY } }
                    val toyKey = ToyItemsKey({ it.id }, toys)
                    // Unlike the food and medicine cards, the toy cards also receive onVisitShop.
                    val toyContent = ToyItemsItemContent(toys, invMap, onPlayForLight, onVisitShop)
                    // Shows the current energy above the toy list.
                    Text("Energia: ${petState.energy}%", color = Color(0xFFFFCA3A), style = MaterialTheme.typography.bodyLarge)
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(max = 320.dp)
                            .testTag("care_drawer_list"),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Same row keying as the other drawers, with toyKey.
                        items(
                            count = toys.size,
                            key = { index -> toyKey(index) ?: index },
                            contentType = ToyItemsContentType(ToyItemsDefaultKey, toys)
                        ) { index ->
                            toyContent(this, index)
                        }
                    }
                    // Goes to the minigames without closing the drawer first.
                    Button(
                        onClick = onVisitMinigames,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = BiolumPurple),
                        content = IntroAndConsoleLabels.playMinigamesContent
                    )
                    // Closes the drawer before requesting the video, the same order as the free
                    // jelly button.
                    OutlinedButton(
                        onClick = {
                            close()
                            onRequestRewardedAd(RewardedAdOffer.FULL_ENERGY_BOOST)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(1.dp, StarGold),
                        content = IntroAndConsoleLabels.fullEnergyVideoContent
                    )
                }
                // The text and the button both switch on isSleeping. Both button states call the
                // same onToggleSleep.
                CareDrawerMode.SLEEP -> {
                    Text(
                        if (petState.isSleeping) {
                            "${petState.name} está dormindo. Um peteleco no visor também o acorda."
                        } else {
                            "Energia: ${petState.energy}%"
                        },
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Button(
                        onClick = onToggleSleep,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = BiolumPurple)
                    ) {
                        if (petState.isSleeping) {
                            Icon(Icons.Default.WbSunny, null, tint = Color.White)
                            Spacer(Modifier.width(8.dp))
                            Text("Acordar", color = Color.White)
                        } else {
                            Icon(Icons.Default.Bedtime, null, tint = Color.White)
                            Spacer(Modifier.width(8.dp))
                            Text("Apagar as Luzes", color = Color.White)
                        }
                    }
                }
                // Never drawn, because the drawer opens only for other modes. The branch keeps the
                // when complete.
                CareDrawerMode.NONE -> Unit
            }
        }
    }

    // Os campos de texto dos diálogos têm largura fixa: assim o diálogo não depende da largura do
    // campo para se medir.
    if (showRenameDialog) {
        // Remembered inside the if, so the field starts empty each time the dialog opens.
        var newName by remember { mutableStateOf("") }
        // Save passes newName exactly as typed, including an empty string, then hides the dialog.
        AlertDialog(
            onDismissRequest = { showRenameDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        onRenamePet(newName)
                        showRenameDialog = false
                    },
                    content = IntroAndConsoleLabels.saveLabel
                )
            },
            dismissButton = {
                TextButton(onClick = { showRenameDialog = false }, content = IntroAndConsoleLabels.cancelLabel)
            },
            title = IntroAndConsoleLabels.renameDialogTitle,
            text = {
                OutlinedTextField(
                    value = newName,
                    onValueChange = { newName = it },
                    modifier = Modifier
                        .width(240.dp)
                        .testTag("rename_field"),
                    placeholder = IntroAndConsoleLabels.renamePlaceholder,
                    singleLine = true
                )
            },
            containerColor = Color(0xFF1A1240)
        )
    }

    if (showNewGenerationDialog) {
        // Like the rename field, this starts empty on each opening. Confirming passes the text to
        // onStartNewGeneration, then hides the dialog.
        var generationName by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showNewGenerationDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        onStartNewGeneration(generationName)
                        showNewGenerationDialog = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = StarGold),
                    content = IntroAndConsoleLabels.hatchNewGenerationLabel
                )
            },
            dismissButton = {
                TextButton(onClick = { showNewGenerationDialog = false }, content = IntroAndConsoleLabels.cancelLabel)
            },
            title = IntroAndConsoleLabels.newGenerationDialogTitle,
            text = {
                OutlinedTextField(
                    value = generationName,
                    onValueChange = { generationName = it },
                    modifier = Modifier
                        .width(240.dp)
                        .testTag("new_generation_field"),
                    label = IntroAndConsoleLabels.newGenerationFieldLabel,
                    singleLine = true
                )
            },
            containerColor = Color(0xFF1A1240)
        )
    }
}

/**
 * Modal de marco: diz se o ovo chocou ou se a criatura evoluiu, o estágio alcançado e, para um
 * adulto, o tipo (título, espécie e raridade).
 */
@Composable
fun HatchAndEvolutionCelebrationModal(
    event: CelebrationOverlayState,
    petName: String,
    onDismiss: () -> Unit
) {
    // A non-null adultSpecies tints the icon and title in its primary colour. Otherwise StarGold
    // is used.
    val adultType = event.adultSpecies
    val accent = adultType?.primaryColor ?: StarGold
    val headline: String
    val message: String
    // A hatch event takes the hatch text over the evolution text. Example: a hatch for a pet named
    // Nova reads "Nova saiu do ovo!".
    if (event.isHatchingEvent) {
        headline = "O Ovo Chocou!"
        message = "$petName saiu do ovo!"
    } else {
        headline = "Evolução Estelar!"
        message = "$petName evoluiu!"
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDismiss,
                modifier = Modifier.testTag("btn_celebrate"),
                colors = ButtonDefaults.buttonColors(containerColor = StarGold),
                content = IntroAndConsoleLabels.celebrateLabel
            )
        },
        icon = { Icon(Icons.Default.Celebration, null, tint = accent) },
        title = {
            Text(
                headline,
                color = accent,
                style = MaterialTheme.typography.headlineMedium
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    message,
                    color = Color.White,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The stage line appears only when the event carries a stage.
                event.evolutionStage?.let { stage ->
                    Text("Estágio: ${stage.labelPt}", color = NeonCyan, style = MaterialTheme.typography.titleMedium)
                }
                // Title, species and rarity lines appear only for an adult species.
                if (adultType != null) {
                    Text(
                        "${adultType.titlePt} — ${adultType.speciesName}",
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        "Raridade: ${adultType.rarity.labelPt}",
                        color = adultType.rarity.badgeColor,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        },
        containerColor = Color(0xFF1A1240)
    )
}

/**
 * Cartão de um item de cuidado nas gavetas: a cor do item, o nome, o efeito (stat1Label) e o
 * estado (estoque ou preço). O cartão inteiro é o botão.
 */
@Composable
internal fun CareItemCard(
    item: ShopItem,
    statusLabel: String,
    stat1Label: String,
    onClick: () -> Unit
) {
    // Surface with onClick makes the whole card a single clickable target. Its test tag includes
    // the item id.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("care_item_${item.id}"),
        shape = RoundedCornerShape(18.dp),
        color = SpaceSurfaceCard,
        border = BorderStroke(1.dp, item.primaryColor.copy(alpha = 0.6f))
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A 40 dp circle filled with a gradient of the item's two colours serves as its
            // swatch.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(item.primaryColor, item.secondaryColor)))
            )
            Spacer(Modifier.width(12.dp))
            // Weight 1f lets the name and effect take the width the status text does not use.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.namePt, color = Color.White, style = MaterialTheme.typography.titleMedium)
                Text(stat1Label, color = TextSecondaryLight, style = MaterialTheme.typography.labelMedium)
            }
            Spacer(Modifier.width(8.dp))
            Text(statusLabel, color = StarGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        }
    }
}

// Estágios desconhecidos contam como ovo, como no visor.
private fun parseStage(pet: PetEntity): EvolutionStage =
    runCatching { EvolutionStage.valueOf(pet.evolutionStageName) }.getOrDefault(EvolutionStage.EGG)

/**
 * O visor do console: a carcaça e a moldura equipadas (cores do GameCatalog) em volta da criatura,
 * com o fundo e o efeito de partículas escolhidos.
 */
@Composable
private fun ConsoleVisor(
    pet: PetEntity,
    emotion: PetEmotion,
    consolePrefs: ConsolePreferences,
    onTap: () -> Unit
) {
    // Equipped ids are looked up in GameCatalog. An id with no item falls back to a NeonCyan frame
    // and a SpaceSurfaceCard shell with a NeonCyan accent.
    val shell = GameCatalog.findItem(consolePrefs.consoleShellId)
    val frameColor = GameCatalog.findItem(consolePrefs.screenFrameId)?.primaryColor ?: NeonCyan
    val shellColor = shell?.primaryColor ?: SpaceSurfaceCard
    val shellAccent = shell?.secondaryColor ?: NeonCyan
    // clip comes before background, so the gradient follows the 32 dp corners. Padding after the
    // border leaves 16 dp between the shell edge and the screen frame.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(32.dp))
            .background(Brush.verticalGradient(listOf(shellColor, SpaceDeepBlack)))
            .border(2.dp, shellAccent, RoundedCornerShape(32.dp))
            .padding(16.dp)
            .testTag("console_visor")
    ) {
        // A fixed 260 dp screen. The 4 dp padding inside the border, then the 20 dp clip, keep the
        // canvas inside the 24 dp frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                .border(4.dp, frameColor, RoundedCornerShape(24.dp))
                .padding(4.dp)
                .clip(RoundedCornerShape(20.dp))
        ) {
            // Taps go straight to onTap. On the splash screen that does nothing; on the console it
            // calls the current tap callback.
            AlienCreatureCanvas(
                pet = pet,
                emotion = emotion,
                wallpaperId = consolePrefs.wallpaperId,
                particleFxId = consolePrefs.particleFxId,
                onCreatureTapped = onTap
            )
        }
    }
}

/**
 * One need as a labelled bar. Merged semantics make the label, bar and percentage read as a single
 * element, and the test tag names that element.
 */
@Composable
private fun NeedBar(label: String, value: Int, color: Color, tag: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed widths, 118 dp for the label and 48 dp for the percentage, make every bar start
        // and end at the same x.
        Text(label, modifier = Modifier.width(118.dp), color = TextSecondaryLight, style = MaterialTheme.typography.labelMedium)
        // Example: a value of 73 fills 0.73 of the track.
        LinearProgressIndicator(
            progress = { value / 100f },
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .clip(RoundedCornerShape(50)),
            color = color,
            trackColor = Color(0xFF2A2152)
        )
        Text(
            "$value%",
            modifier = Modifier.width(48.dp),
            color = Color.White,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Food, medicine and toy drawers reuse their shop category headings. NONE gives an empty title and
 * is never shown.
 */
private fun careDrawerTitle(mode: CareDrawerMode): String = when (mode) {
    CareDrawerMode.FEED -> ShopCategory.FOOD.titlePt
    CareDrawerMode.BATH -> "Banho Cósmico"
    CareDrawerMode.MEDICINE -> ShopCategory.MEDICINE.titlePt
    CareDrawerMode.PLAY -> ShopCategory.TOY.titlePt
    CareDrawerMode.SLEEP -> "Hora de Dormir"
    CareDrawerMode.NONE -> ""
}

/**
 * Returns before drawing anything for NONE. The console also filters NONE out before calling.
 */
@Composable
private fun CareActionButton(mode: CareDrawerMode, modifier: Modifier, onClick: () -> Unit) {
    val (label, icon) = when (mode) {
        CareDrawerMode.FEED -> "Alimentar" to Icons.Default.Restaurant
        CareDrawerMode.BATH -> "Banho" to Icons.Default.Bathtub
        CareDrawerMode.MEDICINE -> "Medicar" to Icons.Default.MedicalServices
        CareDrawerMode.PLAY -> "Brincar" to Icons.Default.SportsEsports
        CareDrawerMode.SLEEP -> "Dormir" to Icons.Default.Bedtime
        CareDrawerMode.NONE -> return
    }
    // The test tag is the lowercase mode name, for example care_btn_feed.
    Button(
        onClick = onClick,
        modifier = modifier.testTag("care_btn_${mode.name.lowercase()}"),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = SpaceSurfaceCard, contentColor = Color.White)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, tint = NeonCyan)
            Text(label, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/**
 * Gaveta de cuidado: um painel sobre o console, com título, o ícone "Fechar" e o conteúdo da
 * gaveta aberta.
 */
@Composable
private fun CareDrawer(title: String, onClose: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Dismissing the Dialog and tapping the close icon both call onClose.
    Dialog(onDismissRequest = onClose) {
        Surface(
            modifier = Modifier.testTag("care_drawer"),
            shape = RoundedCornerShape(28.dp),
            color = SpaceDarkIndigo,
            border = BorderStroke(1.dp, NeonCyan.copy(alpha = 0.5f))
        ) {
            // A gaveta rola como um todo, para que os botões abaixo da lista fiquem ao alcance em
            // telas baixas; a lista de itens tem altura limitada e rola por dentro.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        title,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        style = MaterialTheme.typography.titleLarge
                    )
                    IconButton(onClick = onClose, content = IntroAndConsoleLabels.closeIcon)
                }
                // content runs in this ColumnScope, so each drawer's pieces stack with 10 dp
                // spacing under the header.
                content()
            }
        }
    }
}
