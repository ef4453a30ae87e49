/*
 * Builds four screens: the minigames hub, the shop, the Alienpedia, and achievements with
 * settings. Each screen turns its database rows into id-keyed maps on every composition and joins
 * them to a fixed catalog (MinigameType, GameCatalog, Rarity, AdultEvolutionType). A catalog entry
 * with no row still shows, with default values. Filters and open dialogs live in remembered local
 * state, and every change to game data leaves through a callback. StarCoinsHeader is shared by the
 * hub and the shop and always offers the Star Coins pack.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.ads.AdsUiState
import com.ixledor.alienegg.ads.RewardedAdOffer
import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.database.AchievementEntity
import com.ixledor.alienegg.database.AlienpediaEntity
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.database.MinigameScoreEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.GameCatalog
import com.ixledor.alienegg.model.MinigameType
import com.ixledor.alienegg.model.Rarity
import com.ixledor.alienegg.model.ShopCategory
import com.ixledor.alienegg.model.ShopItem
import com.ixledor.alienegg.ui.theme.NeonCyan
import com.ixledor.alienegg.ui.theme.StarGold

/** The chip text of a shop category: its Portuguese heading. */
internal fun ShopCategory.label(): String = titlePt

/** Rarity pill of an Alienpedia card, in the rarity's own colour. */
@Composable
fun EvolutionBadge(evolution: AdultEvolutionType) {
    // Both the text and the colour come from the rarity, so every form of one rarity shows an
    // identical pill.
    Text(
        text = evolution.rarity.labelPt,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp),
        style = MaterialTheme.typography.labelSmall,
        color = evolution.rarity.badgeColor
    )
}

/** Star Coins balance with the voluntary video offer for free coins. */
@Composable
private fun StarCoinsHeader(balance: Int, offer: RewardedAdOffer, onRequestOffer: (RewardedAdOffer) -> Unit) {
    // The balance text takes weight 1f, so the button keeps its natural width at the end of the
    // row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "Saldo: $balance ★",
            color = StarGold,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.weight(1f)
        )
        // The button only reports the offer upward. Playing the video and granting coins are up to
        // the caller.
        Button(
            onClick = { onRequestOffer(offer) },
            colors = ButtonDefaults.buttonColors(containerColor = StarGold)
        ) {
            // The reward shown is read from the offer, so the label always matches that offer's
            // rewardStarCoins.
            Text("Ganhar +${offer.rewardStarCoins} ★", color = Color.Black, fontWeight = FontWeight.Bold)
        }
    }
}

/** One game per card, with its high score and times played; the card and "Jogar" both open it. */
@Composable
fun MinigamesHubScreen(
    minigameScores: List<MinigameScoreEntity>,
    starCoinsBalance: Int,
    onSelectGame: (MinigameType) -> Unit,
    onRequestVoluntaryAd: (RewardedAdOffer) -> Unit
) {
    // A game with no score row maps to null and shows 0 for both the record and the play count. If
    // two rows share a minigameId, associateBy keeps the last one.
    val scoreMap = minigameScores.associateBy { it.minigameId }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title and balance form a single lazy item, so they scroll away with the cards.
        item {
            Column {
                Text("Minigames Galácticos", color = Color.White, style = MaterialTheme.typography.headlineLarge)
                StarCoinsHeader(starCoinsBalance, RewardedAdOffer.STAR_COINS_PACK, onRequestVoluntaryAd)
            }
        }
        // One card per MinigameType entry, in declaration order. Keying by id lets a card keep its
        // state when the list changes.
        items(MinigameType.entries, key = { it.id }) { game ->
            val score = scoreMap[game.id]
            // Each action is remembered per callback and game. The card and the button therefore
            // keep the same instances across recompositions until onSelectGame or game changes.
            val onCard = remember(onSelectGame, game) { MinigameSelectAction(onSelectGame, game) }
            val onPlay = remember(onSelectGame, game) { MinigameSelectNestedAction(onSelectGame, game) }
            // clip comes before clickable, so the touch ripple stays inside the rounded corners.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .clickable(onClick = onCard),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFF1A143B),
                border = BorderStroke(1.5.dp, game.accentColor.copy(alpha = 0.6f))
            ) {
                Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f gives the three texts all the width the play button does not use.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(game.titlePt, color = game.accentColor, style = MaterialTheme.typography.titleMedium)
                        Text(game.subtitlePt, color = Color(0xFFC5BEE8), style = MaterialTheme.typography.bodyMedium)
                        // Example: a game never played shows "Recorde: 0 • Partidas: 0".
                        Text(
                            "Recorde: ${score?.highScore ?: 0} • Partidas: ${score?.timesPlayed ?: 0}",
                            color = NeonCyan,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // Tapping the button and tapping the card both select the same game.
                    Button(
                        onClick = onPlay,
                        colors = ButtonDefaults.buttonColors(containerColor = game.accentColor),
                        content = CollectionAndShopLabels.playLabel
                    )
                }
            }
        }
    }
}

/** Category chips narrow GameCatalog.items; a null category shows every item. */
@Composable
fun ShopAndCustomizeScreen(
    starCoinsBalance: Int,
    inventory: List<InventoryEntity>,
    prefs: ConsolePreferences,
    equippedAccessoryId: String,
    onBuyOrEquipItem: (ShopItem) -> Unit,
    onRequestRewardedAd: (RewardedAdOffer) -> Unit
) {
    val categories = ShopCategory.entries
    // A null category means no filter. The choice survives recomposition but resets when the
    // screen leaves composition.
    val selectedCategory = remember { mutableStateOf<ShopCategory?>(null) }
    val category = selectedCategory.value
    // Recomputed on each composition from the current choice. For example, choosing FOOD keeps
    // only the catalog items whose category is FOOD.
    val shownItems = GameCatalog.items.filter { category == null || it.category == category }
    // Catalog items missing from the inventory look up as null in this map.
    val invMap = inventory.associateBy { it.itemId }
    // The chips receive the selection state itself rather than its value, so whatever they write
    // there drives the filter above on the next composition.
    val chipContent = ShopCategoryChipContent(categories, selectedCategory)
    // Built from shownItems, so the indexes the column below passes in refer to the filtered list.
    val itemContent = shopItemSurfaceContent(shownItems, invMap, equippedAccessoryId, prefs, onBuyOrEquipItem)
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Text(
            "Loja & Personalização",
            color = Color.White,
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
        StarCoinsHeader(starCoinsBalance, RewardedAdOffer.STAR_COINS_PACK, onRequestRewardedAd)
        // One chip per category, in ShopCategory declaration order. There is no separate "all"
        // chip on this screen.
        LazyRow(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys are category names, which are unique within the enum.
            items(
                count = categories.size,
                key = ShopItemKeyAt({ it.name }, categories),
                contentType = ShopItemContentTypeAt(::ShopItemDefaultContentType, categories),
                itemContent = chipContent
            )
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Count, key, content type and content all index shownItems, so they stay consistent
            // with one another. Lazy lists need unique keys, so the ids of the shown items must be
            // unique.
            items(
                count = shownItems.size,
                key = shopItemsKeyAt({ it.id }, shownItems),
                contentType = shopItemsContentTypeAt(shopItemsNullContentType, shownItems),
                itemContent = itemContent
            )
        }
    }
}

/** The twelve adult forms, narrowed by rarity; a card opens the inspect dialog of its form. */
@Composable
fun AlienpediaScreen(
    alienpedia: List<AlienpediaEntity>,
    prefs: ConsolePreferences
) {
    // Two local states: the rarity filter (null shows every form) and the form whose dialog is
    // open (null means closed).
    val selectedRarity = remember { mutableStateOf<Rarity?>(null) }
    val inspectedEvolution = remember { mutableStateOf<AdultEvolutionType?>(null) }
    val rarity = selectedRarity.value
    // Typed as List<Any?> so the shared key and content helpers can take both lists. The key
    // selectors below cast each element back.
    val rarities: List<Any?> = Rarity.entries
    val evolutions: List<Any?> = AdultEvolutionType.entries.filter { rarity == null || it.rarity == rarity }
    val entryMap = alienpedia.associateBy { it.evolutionId }
    // Counts across all forms, not the filtered ones, so the rarity chip does not change this
    // number. A form with no row counts as undiscovered.
    val discoveredCount = AdultEvolutionType.entries.count { entryMap[it.id]?.isDiscovered == true }
    // Rarity keys are enum names and form keys are form ids.
    val rarityKeyAt = RarityItemKey({ (it as Rarity).name }, rarities)
    val evolutionKeyAt = EvolutionItemKey({ (it as AdultEvolutionType).id }, evolutions)
    val rarityChip = RarityChipItem(rarities, selectedRarity)
    val evolutionCard = EvolutionCardItem(evolutions, entryMap, inspectedEvolution, prefs)
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Text(
            "Alienpedia",
            color = Color.White,
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(top = 16.dp)
        )
        // Example: 3 discovered forms out of 12 entries reads "Descobertas: 3/12".
        Text(
            "Descobertas: $discoveredCount/${AdultEvolutionType.entries.size}",
            color = NeonCyan,
            style = MaterialTheme.typography.labelLarge
        )
        LazyRow(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The "Todas" chip is its own first item. It is selected exactly when no rarity is
            // chosen, and tapping it clears the filter.
            item {
                FilterChip(
                    selected = rarity == null,
                    onClick = { selectedRarity.value = null },
                    label = CollectionAndShopLabels.allRaritiesChipLabel
                )
            }
            // Lazy keys must be non-null; the selectors above never yield null.
            items(
                count = rarities.size,
                key = { rarityKeyAt(it)!! },
                contentType = RarityItemContentType(RarityNullKey, rarities),
                itemContent = { rarityChip(this, it) }
            )
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cards index the filtered evolutions list, so picking a rarity shortens this column.
            items(
                count = evolutions.size,
                key = { evolutionKeyAt(it)!! },
                contentType = EvolutionItemContentType(EvolutionNullKey, evolutions),
                itemContent = { evolutionCard(this, it) }
            )
        }
    }

    // Copied into a local val so the dialog content can use it as non-null.
    val inspected = inspectedEvolution.value
    if (inspected != null) {
        // Dismissing the dialog and pressing Close both clear the inspected form, which removes
        // the dialog on the next composition.
        AlertDialog(
            onDismissRequest = { inspectedEvolution.value = null },
            confirmButton = {
                Button(
                    onClick = { inspectedEvolution.value = null },
                    colors = ButtonDefaults.buttonColors(containerColor = NeonCyan),
                    content = CollectionAndShopLabels.closeLabel
                )
            },
            title = {
                Text(inspected.speciesName, color = inspected.primaryColor, style = MaterialTheme.typography.headlineSmall)
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The rarity pill, traits, personality and evolution hint all come from the
                    // inspected form.
                    EvolutionBadge(evolution = inspected)
                    Text("Características: ${inspected.traitsPt}", color = Color.White)
                    Text("Personalidade: ${inspected.personalityPt}", color = Color(0xFFE0DCF5))
                    Text("Como evoluir: ${inspected.evolutionHintPt}", color = StarGold)
                }
            },
            containerColor = Color(0xFF1A1240)
        )
    }
}

/** A labelled switch; the whole row toggles it. */
@Composable
private fun SettingSwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // toggleable makes the whole row one switch-role target, so tapping the label also flips the
    // value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = Color.White, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        // A null onCheckedChange leaves the switch display-only, so each tap is handled once, by
        // the row.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** Audio and ads settings, the privacy notice, then every GameCatalog achievement. */
@Composable
fun AchievementsAndSettingsScreen(
    achievements: List<AchievementEntity>,
    prefs: ConsolePreferences,
    adsState: AdsUiState,
    onClaimAchievement: (String) -> Unit,
    onToggleAudio: (Boolean?, Boolean?, Float?, Float?) -> Unit,
    onSetAdTestMode: (Boolean) -> Unit
) {
    // Privacy dialog visibility. It starts hidden and is local to this screen.
    var showPrivacy by remember { mutableStateOf(false) }
    // An achievement with no row looks up as null here.
    val achMap = achievements.associateBy { it.achievementId }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Fixed order: title, settings card, privacy link, trophies heading, then one card per
        // catalog achievement.
        item(content = CollectionAndShopLabels.achievementsAndSettingsTitle)
        item {
            Surface(shape = RoundedCornerShape(20.dp), color = Color(0xFF1A143B)) {
                // Each control passes only the value it changes; the others stay null.
                Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
                    SettingSwitchRow("Efeitos Sonoros", prefs.sfxEnabled) { onToggleAudio(it, null, null, null) }
                    Text("Volume dos Efeitos", color = Color(0xFFC5BEE8), style = MaterialTheme.typography.labelMedium)
                    // With no valueRange given, the slider spans 0 to 1, so the volumes move
                    // within that range.
                    Slider(value = prefs.sfxVolume, onValueChange = { onToggleAudio(null, null, it, null) })
                    SettingSwitchRow("Música de Fundo", prefs.musicEnabled) { onToggleAudio(null, it, null, null) }
                    Text("Volume da Música", color = Color(0xFFC5BEE8), style = MaterialTheme.typography.labelMedium)
                    Slider(value = prefs.musicVolume, onValueChange = { onToggleAudio(null, null, null, it) })
                    // The test-mode callback is passed through directly. The status line below
                    // shows adsState text regardless of the switch position.
                    SettingSwitchRow("Modo de Teste Unity Ads", prefs.adTestMode, onSetAdTestMode)
                    Text(adsState.statusMessage, color = NeonCyan, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
        item {
            TextButton(onClick = { showPrivacy = true }, content = CollectionAndShopLabels.privacyPolicyLinkContent)
        }
        item(content = CollectionAndShopLabels.trophiesHeading)
        // Every GameCatalog achievement gets a card. One with no row shows as locked, unclaimed
        // and at progress 0.
        items(GameCatalog.achievements, key = { it.id }) { def ->
            val entity = achMap[def.id]
            Surface(shape = RoundedCornerShape(20.dp), color = Color(0xFF1A143B)) {
                AchievementCardContent(
                    unlocked = entity?.isUnlocked == true,
                    def = def,
                    claimed = entity?.isRewardClaimed == true,
                    onClaimAchievement = onClaimAchievement,
                    progress = entity?.currentProgress ?: 0
                )
            }
        }
    }

    // Dismissal and the "Entendi" button both clear the flag.
    if (showPrivacy) {
        AlertDialog(
            onDismissRequest = { showPrivacy = false },
            confirmButton = {
                Button(
                    onClick = { showPrivacy = false },
                    colors = ButtonDefaults.buttonColors(containerColor = NeonCyan),
                    content = CollectionAndShopLabels.understoodLabel
                )
            },
            title = CollectionAndShopLabels.privacyDialogTitle,
            text = CollectionAndShopLabels.privacyDialogText,
            containerColor = Color(0xFF1A1240)
        )
    }
}
