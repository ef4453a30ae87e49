/*
 * Keeps the state of a single virtual pet game. It reads and writes the pet, inventory,
 * Alienpedia, achievements and minigame scores through the DAO, and keeps star coins, console
 * customization and settings in the preferences store. Each pet action reads the pet once, builds
 * a changed copy with its stats clamped, saves it, and often adds progress to an achievement.
 * ensureInitialized comes first at startup: it either seeds the starter rows or applies decay for
 * the time the player was away. Every pet written here uses id 1.
 */
package com.ixledor.alienegg.repository

import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.data.UserPreferencesDataStore
import com.ixledor.alienegg.database.AchievementEntity
import com.ixledor.alienegg.database.AlienEggDao
import com.ixledor.alienegg.database.AlienpediaEntity
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.database.MinigameScoreEntity
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.game.evolution.EvolutionEngine
import com.ixledor.alienegg.model.AbsenceSummary
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.EggState
import com.ixledor.alienegg.model.EvolutionStage
import com.ixledor.alienegg.model.FoodSubtype
import com.ixledor.alienegg.model.GameCatalog
import com.ixledor.alienegg.model.Rarity
import com.ixledor.alienegg.model.ShopCategory
import com.ixledor.alienegg.model.ShopItem
import kotlinx.coroutines.flow.Flow
import kotlin.math.max
import kotlin.math.min

/**
 * No pet state is cached in the class. Every suspend method reads fresh rows from the DAO or
 * preferences before it computes anything.
 */
class AlienEggRepository(
    private val dao: AlienEggDao,
    private val prefsDataStore: UserPreferencesDataStore
) {
    /**
     * These flows are exposed straight from the DAO and the preferences store, so collectors see
     * the saves made by the methods below.
     */
    val petFlow: Flow<PetEntity?> = dao.observePet()
    val inventoryFlow: Flow<List<InventoryEntity>> = dao.observeInventory()
    val alienpediaFlow: Flow<List<AlienpediaEntity>> = dao.observeAlienpedia()
    val achievementsFlow: Flow<List<AchievementEntity>> = dao.observeAchievements()
    val minigameScoresFlow: Flow<List<MinigameScoreEntity>> = dao.observeMinigameScores()
    val consolePrefsFlow: Flow<ConsolePreferences> = prefsDataStore.preferencesFlow

    /**
     * Returns null on the first run, while the pet is still an egg, or after an absence under 5
     * minutes. It returns an AbsenceSummary only when offline decay was applied.
     */
    suspend fun ensureInitialized(): AbsenceSummary? {
        val existing = dao.getPetOnce()
        if (existing == null) {
            // The starter begins as an egg. COSMICO is only a placeholder adult type until the
            // TEEN to ADULT step picks the real one.
            val starter = PetEntity(
                id = 1,
                name = "Zorblax",
                eggStateName = EggState.NEWLY_FOUND.name,
                evolutionStageName = EvolutionStage.EGG.name,
                adultEvolutionId = AdultEvolutionType.COSMICO.id,
                eggCareProgress = 0,
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            dao.savePet(starter)

            // Creates one inventory row per catalog item. Only the ids listed below get starting
            // stock, so food_ration starts at 4 and unlisted items start at 0.
            val starterInventory = GameCatalog.items.map { item ->
                val startQty = when (item.id) {
                    "food_ration" -> 4
                    "food_soup" -> 2
                    "food_lumaberry" -> 2
                    "toy_holo_ball" -> 1
                    "med_vitagel" -> 2
                    else -> 0
                }
                // An item counts as unlocked if it is free or has starting stock. For example, a
                // priced item with quantity 0 starts locked.
                InventoryEntity(item.id, startQty, item.priceStarCoins == 0 || startQty > 0)
            }
            dao.saveInventoryItems(starterInventory)

            // Every adult type gets an undiscovered entry with a zero timestamp and zero count, so
            // unlockAlienpediaEvolution finds a row to update.
            AdultEvolutionType.values().forEach { type ->
                dao.saveAlienpediaEntry(
                    AlienpediaEntity(type.id, false, 0L, 0)
                )
            }
            // Every catalog achievement starts at progress 0, locked and with its reward
            // unclaimed.
            GameCatalog.achievements.forEach { ach ->
                dao.saveAchievement(
                    AchievementEntity(ach.id, 0, false, false)
                )
            }
            // A fresh game has no absence to report.
            return null
        }

        val currentTime = System.currentTimeMillis()
        // A negative gap, as after a backwards clock change, counts as 0. Integer division drops
        // the partial minute.
        val ageMinutes = (currentTime - existing.lastUpdatedTimestamp).coerceAtLeast(0) / 60000L
        // Eggs get no offline decay. Gaps under 5 minutes only refresh the timestamp at the final
        // save.
        if (ageMinutes >= 5 && existing.evolutionStageName != EvolutionStage.EGG.name) {
            // Decay is capped at 720 minutes (12 hours), so an absence of 3 days decays the same
            // as one of 12 hours.
            val mins = ageMinutes.coerceAtMost(60 * 12).toInt()
            // Each drop has both a floor and a cap. At mins=720, hunger drops 90 capped to 65,
            // hygiene 72 capped to 60 and happiness 80 capped to 55. At mins=5, hunger drops 0
            // raised to 2.
            val hungerDrop = (mins / 8).coerceIn(2, 65)
            val hygieneDrop = (mins / 10).coerceIn(2, 60)
            val happinessDrop = (mins / 9).coerceIn(2, 55)
            // A sleeping pet gains energy: 720/4=180 is capped to +85. An awake pet loses it:
            // 720/12=60 is capped to -45.
            val energyChange = if (existing.isSleeping) (mins / 4).coerceIn(5, 85) else -(mins / 12).coerceIn(1, 45)

            // Floors of 15 (20 for energy) keep an absence from draining a stat to zero. For
            // example, hunger 50 minus 65 gives 15.
            val computedHunger = (existing.hunger - hungerDrop).coerceIn(15, 100)
            val computedHygiene = (existing.hygiene - hygieneDrop).coerceIn(15, 100)
            val computedHappiness = (existing.happiness - happinessDrop).coerceIn(15, 100)
            val computedEnergy = (existing.energy + energyChange).coerceIn(20, 100)

            // Penalidade saúde se ficar muito tempo ignorado
            val computedHealth = if (computedHunger <= 20 || computedHygiene <= 20) {
                (existing.health - 15).coerceIn(25, 100)
            } else existing.health

            // isSleeping is kept as it was. Age grows by mins/5 with a minimum of 1, so 720
            // minutes adds 144. Sleep minutes grow only while sleeping.
            val updated = existing.copy(
                hunger = computedHunger,
                hygiene = computedHygiene,
                happiness = computedHappiness,
                energy = computedEnergy,
                health = computedHealth,
                ageMinutes = existing.ageMinutes + (mins / 5).coerceAtLeast(1),
                sleepMinutes = if (existing.isSleeping) existing.sleepMinutes + (mins / 6) else existing.sleepMinutes,
                lastUpdatedTimestamp = currentTime
            )
            // The timestamp is reset to now, so the next launch measures from this save.
            dao.savePet(updated)

            // The text uses the uncapped ageMinutes. A 3000-minute absence reads "50h 0min" even
            // though decay stopped at 720 minutes.
            val hours = ageMinutes / 60
            val remainingMins = ageMinutes % 60
            val timeAwayDesc = if (hours > 0) "${hours}h ${remainingMins}min" else "$remainingMins minutos"
            val summary = if (existing.isSleeping) {
                "${existing.name} descansou bastante durante sua ausência de $timeAwayDesc e acordou com saudade!"
            } else {
                "${existing.name} sentiu sua falta durante $timeAwayDesc! Dê um lanchinho e carinho para animá-lo."
            }

            // Each delta is the clamped value minus the old one. Health is not reported. A delta
            // can be positive when a stat sat below the floor: hunger 10, reachable through
            // playWithToy, becomes 15 and gives +5.
            return AbsenceSummary(
                minutesAway = ageMinutes,
                hungerDelta = computedHunger - existing.hunger,
                happinessDelta = computedHappiness - existing.happiness,
                hygieneDelta = computedHygiene - existing.hygiene,
                energyDelta = computedEnergy - existing.energy,
                messagePt = summary
            )
        }

        // Short absences and eggs only refresh the timestamp, so the gap does not carry over to
        // the next launch.
        dao.savePet(existing.copy(lastUpdatedTimestamp = currentTime))
        return null
    }

    /**
     * Each call adds boost to egg care. With the default 18: 1 tap gives 18 (NEWLY_FOUND), 2 give
     * 36 (PULSING), 4 give 72 (CRACKING), and 6 give 108 capped to 100 (READY_TO_HATCH).
     */
    suspend fun interactWithEgg(boost: Int = 18): PetEntity {
        // With no stored pet, a default PetEntity is returned and nothing is saved. Hatched pets
        // are returned unchanged.
        val pet = dao.getPetOnce() ?: return PetEntity()
        if (pet.evolutionStageName != EvolutionStage.EGG.name) return pet

        val newProgress = (pet.eggCareProgress + boost).coerceAtMost(100)
        // Thresholds are checked from highest to lowest, so the first match wins.
        val newState = when {
            newProgress >= 100 -> EggState.READY_TO_HATCH
            newProgress >= 65 -> EggState.CRACKING
            newProgress >= 25 -> EggState.PULSING
            else -> EggState.NEWLY_FOUND
        }

        // Each egg tap also adds 4 affection, capped at 100.
        val updated = pet.copy(
            eggCareProgress = newProgress,
            eggStateName = newState.name,
            affection = (pet.affection + 4).coerceAtMost(100),
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        return updated
    }

    /**
     * Stage and progress are not checked here. The stats are overwritten with fixed baby values
     * and the stored egg state becomes the literal "HATCHED".
     */
    suspend fun completeHatching(): PetEntity {
        val pet = dao.getPetOnce() ?: return PetEntity()
        val baby = pet.copy(
            evolutionStageName = EvolutionStage.BABY.name,
            eggStateName = "HATCHED",
            eggCareProgress = 100,
            hunger = 80,
            hygiene = 95,
            happiness = 95,
            health = 100,
            energy = 95,
            affection = 70,
            ageMinutes = 1,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(baby)
        // Hatching again adds no further progress once this achievement is unlocked, because
        // incrementAchievement returns early.
        incrementAchievement("ach_first_hatch", 1)
        return baby
    }

    /**
     * Returns false without changing anything when stock is zero or the row is missing. A missing
     * pet is checked before the stock is deducted, so no item is lost in that case.
     */
    suspend fun feedPet(item: ShopItem): Boolean {
        val inventoryItem = dao.getInventoryItem(item.id)
        if (inventoryItem == null || inventoryItem.quantity <= 0) return false
        val pet = dao.getPetOnce() ?: return false

        // Deduzir do inventário
        dao.saveInventoryItem(inventoryItem.copy(quantity = inventoryItem.quantity - 1))

        // Item effects are added as they are, so negative values lower a stat. Every result is
        // clamped to 0..100.
        val hungerAdd = item.hungerRestore
        val happinessAdd = item.happinessBoost
        val healthAdd = item.healthRestore
        val affectionAdd = item.affectionBoost
        val energyAdd = item.energyEffect

        // Feeding wakes the pet. Exactly one subtype counter grows when the item is COMMON,
        // ALIEN_FRUIT or SPECIAL, and none grows for any other subtype.
        val updated = pet.copy(
            hunger = (pet.hunger + hungerAdd).coerceIn(0, 100),
            happiness = (pet.happiness + happinessAdd).coerceIn(0, 100),
            health = (pet.health + healthAdd).coerceIn(0, 100),
            affection = (pet.affection + affectionAdd).coerceIn(0, 100),
            energy = (pet.energy + energyAdd).coerceIn(0, 100),
            isSleeping = false,
            commonFoodsFed = pet.commonFoodsFed + (if (item.foodSubtype == FoodSubtype.COMMON) 1 else 0),
            fruitFoodsFed = pet.fruitFoodsFed + (if (item.foodSubtype == FoodSubtype.ALIEN_FRUIT) 1 else 0),
            specialFoodsFed = pet.specialFoodsFed + (if (item.foodSubtype == FoodSubtype.SPECIAL) 1 else 0),
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        incrementAchievement("ach_first_feed", 1)
        return true
    }

    /**
     * Needs no item and has no cooldown. Each call adds hygieneGain, +12 happiness and +6 health,
     * wakes the pet and counts a bath.
     */
    suspend fun giveBath(hygieneGain: Int = 40): PetEntity {
        val pet = dao.getPetOnce() ?: return PetEntity()
        val newHygiene = (pet.hygiene + hygieneGain).coerceIn(0, 100)
        val updated = pet.copy(
            hygiene = newHygiene,
            happiness = (pet.happiness + 12).coerceIn(0, 100),
            health = (pet.health + 6).coerceIn(0, 100),
            isSleeping = false,
            bathsTaken = pet.bathsTaken + 1,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        incrementAchievement("ach_first_bath", 1)
        return updated
    }

    /**
     * Follows the same stock check and one-unit deduction as feedPet. Unlike the other care
     * actions, it increments no achievement.
     */
    suspend fun giveMedicine(item: ShopItem): Boolean {
        val inventoryItem = dao.getInventoryItem(item.id)
        if (inventoryItem == null || inventoryItem.quantity <= 0) return false
        val pet = dao.getPetOnce() ?: return false

        dao.saveInventoryItem(inventoryItem.copy(quantity = inventoryItem.quantity - 1))

        // The recovery check uses health before the dose. Health 50 with +30 gives 80 and counts a
        // recovery; health 60 does not count.
        val healthBefore = pet.health
        val newHealth = (pet.health + item.healthRestore).coerceIn(0, 100)
        val newEnergy = (pet.energy + item.energyEffect).coerceIn(0, 100)

        val updated = pet.copy(
            health = newHealth,
            happiness = (pet.happiness + item.happinessBoost).coerceIn(0, 100),
            energy = newEnergy,
            isSleeping = false,
            medicinesGiven = pet.medicinesGiven + 1,
            lowHealthRecoveries = pet.lowHealthRecoveries + (if (healthBefore <= 55) 1 else 0),
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        return true
    }

    /**
     * Toys are not checked or deducted from the inventory. Energy has a floor of 10, and hunger
     * drops by 5 with a floor of 10.
     */
    suspend fun playWithToy(item: ShopItem): PetEntity {
        val pet = dao.getPetOnce() ?: return PetEntity()
        val newHappiness = (pet.happiness + item.happinessBoost).coerceIn(0, 100)
        val newAffection = (pet.affection + item.affectionBoost).coerceIn(0, 100)
        val newEnergy = (pet.energy + item.energyEffect).coerceIn(10, 100)

        val updated = pet.copy(
            happiness = newHappiness,
            affection = newAffection,
            energy = newEnergy,
            hunger = (pet.hunger - 5).coerceIn(10, 100),
            isSleeping = false,
            playSessions = pet.playSessions + 1,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        incrementAchievement("ach_first_play", 1)
        return updated
    }

    /**
     * Petting is the one care action that leaves isSleeping as it was.
     */
    suspend fun petCreature(): PetEntity {
        val pet = dao.getPetOnce() ?: return PetEntity()
        val updated = pet.copy(
            affection = (pet.affection + 8).coerceIn(0, 100),
            happiness = (pet.happiness + 7).coerceIn(0, 100),
            pettingCount = pet.pettingCount + 1,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        return updated
    }

    /**
     * Each call with true grants +15 energy and 5 sleep minutes again, even if the pet is already
     * asleep. Waking only clears the flag.
     */
    suspend fun toggleSleep(sleeping: Boolean): PetEntity {
        val pet = dao.getPetOnce() ?: return PetEntity()
        val newEnergy = if (sleeping) {
            (pet.energy + 15).coerceIn(0, 100)
        } else pet.energy

        val updated = pet.copy(
            isSleeping = sleeping,
            energy = newEnergy,
            sleepMinutes = if (sleeping) pet.sleepMinutes + 5 else pet.sleepMinutes,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
        return updated
    }

    /**
     * Each call advances the pet by one minute of game time. It returns null only when no pet
     * exists and returns eggs unchanged.
     */
    suspend fun tickRealtimeNeeds(): PetEntity? {
        val pet = dao.getPetOnce() ?: return null
        if (pet.evolutionStageName == EvolutionStage.EGG.name) return pet

        // While asleep, energy gains 8 and hunger drops 1 with a floor of 15. Hygiene, happiness
        // and health do not change.
        if (pet.isSleeping) {
            val nextEnergy = (pet.energy + 8).coerceIn(0, 100)
            val nextHunger = (pet.hunger - 1).coerceIn(15, 100)
            val updated = pet.copy(
                energy = nextEnergy,
                hunger = nextHunger,
                sleepMinutes = pet.sleepMinutes + 1,
                ageMinutes = pet.ageMinutes + 1,
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            dao.savePet(updated)
            return updated
        } else {
            // While awake, each stat drops by 1 or 2 with a floor of 15.
            val nextHunger = (pet.hunger - 2).coerceIn(15, 100)
            val nextHygiene = (pet.hygiene - 2).coerceIn(15, 100)
            val nextHappiness = (pet.happiness - 1).coerceIn(15, 100)
            val nextEnergy = (pet.energy - 1).coerceIn(15, 100)

            // Health loses 2 when hunger or hygiene falls below 25 after this tick's drop, with a
            // floor of 25. For example, hunger 26 drops to 24 and triggers the loss.
            val nextHealth = (pet.health + if (nextHunger < 25 || nextHygiene < 25) -2 else 0).coerceIn(25, 100)
            val updated = pet.copy(
                hunger = nextHunger,
                hygiene = nextHygiene,
                happiness = nextHappiness,
                energy = nextEnergy,
                health = nextHealth,
                ageMinutes = pet.ageMinutes + 1,
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            dao.savePet(updated)
            return updated
        }
    }

    /**
     * EvolutionEngine decides eligibility. discoveredIds is used only when choosing the adult
     * type.
     */
    suspend fun checkAndTriggerEvolution(discoveredIds: Set<String>): PetEntity? {
        val pet = dao.getPetOnce() ?: return null
        if (!EvolutionEngine.canEvolveToNextStage(pet)) return null

        // valueOf throws if the stored stage name is not an EvolutionStage constant.
        val currentStage = EvolutionStage.valueOf(pet.evolutionStageName)
        // ADULT is the last stage, so it returns null and saves nothing.
        val nextStage = when (currentStage) {
            EvolutionStage.EGG -> EvolutionStage.BABY
            EvolutionStage.BABY -> EvolutionStage.TEEN
            EvolutionStage.TEEN -> EvolutionStage.ADULT
            EvolutionStage.ADULT -> return null
        }

        // The adult type is chosen only on the TEEN to ADULT step. Earlier steps keep the stored
        // id, resolved through fromId.
        val targetAdultType = if (nextStage == EvolutionStage.ADULT) {
            EvolutionEngine.determineAdultEvolution(pet, discoveredIds)
        } else {
            AdultEvolutionType.fromId(pet.adultEvolutionId)
        }

        // Every evolution refills happiness, health and energy to 100 and adds 20 hunger, capped
        // at 100.
        val updated = pet.copy(
            evolutionStageName = nextStage.name,
            adultEvolutionId = targetAdultType.id,
            hunger = (pet.hunger + 20).coerceAtMost(100),
            happiness = 100,
            health = 100,
            energy = 100,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)

        // Each evolution pays 35 coins, which also updates ach_100_coins through addStarCoins.
        // Only the adult step records the Alienpedia discovery.
        incrementAchievement("ach_first_evolution", 1)
        addStarCoins(35)
        if (nextStage == EvolutionStage.ADULT) {
            unlockAlienpediaEvolution(targetAdultType)
        }
        return updated
    }

    /**
     * The generation is the previous one plus 1, counting from a default PetEntity if no pet
     * exists. Only the equipped accessory carries over; every other field takes the PetEntity
     * defaults.
     */
    suspend fun startNewGenerationEgg(newName: String): PetEntity {
        val existing = dao.getPetOnce() ?: PetEntity()
        val nextGen = existing.generationNumber + 1
        // A blank name falls back to "Zorblax Jr.". Unlike renamePet, the name is not trimmed or
        // shortened.
        val newEgg = PetEntity(
            id = 1,
            name = newName.ifBlank { "Zorblax Jr." },
            evolutionStageName = EvolutionStage.EGG.name,
            eggStateName = EggState.NEWLY_FOUND.name,
            eggCareProgress = 0,
            adultEvolutionId = AdultEvolutionType.COSMICO.id,
            generationNumber = nextGen,
            equippedAccessoryId = existing.equippedAccessoryId, // Mantém acessório
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(newEgg)
        return newEgg
    }

    /**
     * Blank names are ignored. Otherwise the name is trimmed and cut to 18 characters, so "  Bob
     * " is stored as "Bob".
     */
    suspend fun renamePet(newName: String) {
        val pet = dao.getPetOnce() ?: return
        if (newName.isNotBlank()) {
            val updated = pet.copy(name = newName.trim().take(18))
            dao.savePet(updated)
        }
    }

    /**
     * The first discovery time is kept once set, while timesEvolved counts every adult evolution
     * into this type. ach_collector gains 1 on every call, including repeats of the same type.
     */
    private suspend fun unlockAlienpediaEvolution(type: AdultEvolutionType) {
        val existing = dao.getAlienpediaEntry(type.id)
        val now = System.currentTimeMillis()
        val updated = AlienpediaEntity(
            type.id,
            isDiscovered = true,
            firstDiscoveredTimestamp = if (existing != null && existing.isDiscovered) existing.firstDiscoveredTimestamp else now,
            timesEvolved = (existing?.timesEvolved ?: 0) + 1
        )
        dao.saveAlienpediaEntry(updated)

        if (type.rarity == Rarity.RARA) {
            incrementAchievement("ach_rare_discovery", 1)
        } else if (type.rarity == Rarity.LENDARIA) {
            incrementAchievement("ach_legendary_discovery", 1)
        }
        incrementAchievement("ach_collector", 1)
    }

    suspend fun recordMinigameResult(minigameId: String, score: Int, coinsEarned: Int) {
        // The high score is the larger of the stored value and the new score. Plays and coins add
        // up, starting from 0 when no row exists.
        val existing = dao.getMinigameScore(minigameId)
        val updated = MinigameScoreEntity(
            minigameId,
            highScore = max(existing?.highScore ?: 0, score),
            timesPlayed = (existing?.timesPlayed ?: 0) + 1,
            totalCoinsEarned = (existing?.totalCoinsEarned ?: 0) + coinsEarned
        )
        dao.saveMinigameScore(updated)

        val pet = dao.getPetOnce()
        if (pet != null) {
            // Each result adds 14 happiness and costs 8 energy, with a floor of 15. memoryGamesWon
            // counts every galactic_memory result whatever the score.
            val p = pet.copy(
                happiness = (pet.happiness + 14).coerceIn(0, 100),
                energy = (pet.energy - 8).coerceIn(15, 100),
                minigamesCompleted = pet.minigamesCompleted + 1,
                memoryGamesWon = pet.memoryGamesWon + (if (minigameId == "galactic_memory") 1 else 0),
                rhythmGamesPlayed = pet.rhythmGamesPlayed + (if (minigameId == "cosmic_rhythm") 1 else 0),
                speedGamesPlayed = pet.speedGamesPlayed + (if (minigameId == "alien_runner" || minigameId == "star_catcher") 1 else 0),
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            dao.savePet(p)
        }

        // Coins and the achievement are granted even when no pet exists.
        addStarCoins(coinsEarned)
        incrementAchievement("ach_first_minigame", 1)
    }

    /**
     * The preferences store computes and returns the new balance. Only gains update ach_100_coins,
     * and they set it to the whole balance: 80 plus 35 sets progress to 115, capped at the target.
     */
    suspend fun addStarCoins(amount: Int): Int {
        val newBalance = prefsDataStore.addStarCoins(amount)
        if (amount > 0) {
            // Acompanhar progresso de salvar moedas
            setAchievementProgress("ach_100_coins", newBalance)
        }
        return newBalance
    }

    /**
     * currentCoins comes from the caller and is compared to the price, so the stored balance is
     * not read here.
     */
    suspend fun buyOrEquipShopItem(item: ShopItem, currentCoins: Int): Boolean {
        val inv = dao.getInventoryItem(item.id)
        // An owned non-consumable is equipped without a charge and returns true. For a TOY,
        // equipCosmeticItem does nothing.
        if (!item.isConsumable && inv != null && inv.isUnlocked) {
            // Já desbloqueado e não é consumível -> apenas equipa
            equipCosmeticItem(item)
            return true
        }

        if (currentCoins < item.priceStarCoins) return false

        // Deduzir moedas
        prefsDataStore.addStarCoins(-item.priceStarCoins)

        // Registrar no inventário
        val qty = (inv?.quantity ?: 0) + 1
        // Each purchase adds 1 to the quantity and marks the item unlocked, creating the row if it
        // is missing.
        dao.saveInventoryItem(InventoryEntity(item.id, qty, true))

        // Para cosméticos não consumíveis, equipar automaticamente
        if (!item.isConsumable && item.category != ShopCategory.TOY) {
            equipCosmeticItem(item)
        }
        return true
    }

    /**
     * Accessories are stored on the pet record, while shell, wallpaper, frame and particle choices
     * go to the preferences store. Any other category is ignored.
     */
    suspend fun equipCosmeticItem(item: ShopItem) {
        when (item.category) {
            ShopCategory.ACCESSORY -> {
                val pet = dao.getPetOnce() ?: return
                val upgraded = pet.copy(equippedAccessoryId = item.id)
                dao.savePet(upgraded)
            }
            ShopCategory.CONSOLE_SHELL -> {
                prefsDataStore.setConsoleCustomization(shellId = item.id)
            }
            ShopCategory.WALLPAPER -> {
                prefsDataStore.setConsoleCustomization(wallpaperId = item.id)
            }
            ShopCategory.SCREEN_FRAME -> {
                prefsDataStore.setConsoleCustomization(frameId = item.id)
            }
            ShopCategory.PARTICLE_FX -> {
                prefsDataStore.setConsoleCustomization(particleFxId = item.id)
            }
            else -> {}
        }
    }

    /**
     * Creates the row if it is missing and marks it unlocked. The quantity is added without any
     * check.
     */
    suspend fun grantRewardedItem(itemId: String, quantity: Int = 1) {
        val current = dao.getInventoryItem(itemId)
        val updated = InventoryEntity(itemId, (current?.quantity ?: 0) + quantity, true)
        dao.saveInventoryItem(updated)
    }

    /**
     * Sets energy to 100 and adds 15 happiness, capped at 100. isSleeping is not changed.
     */
    suspend fun boostPetEnergyFromReward() {
        val pet = dao.getPetOnce() ?: return
        val updated = pet.copy(
            energy = 100,
            happiness = (pet.happiness + 15).coerceAtMost(100),
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        dao.savePet(updated)
    }

    /**
     * Unknown ids do nothing, and unlocked achievements are frozen. Progress is capped at the
     * target: with target 3, progress 2 and delta 5, the result is 3 and the achievement unlocks.
     */
    suspend fun incrementAchievement(achievementId: String, delta: Int) {
        val baseDef = GameCatalog.achievements.find { it.id == achievementId } ?: return
        // A missing row is built from the id with the AchievementEntity defaults, then saved
        // below.
        val current = dao.getAchievement(achievementId) ?: AchievementEntity(achievementId)
        if (current.isUnlocked) return

        val newProgress = min(baseDef.targetProgress, current.currentProgress + delta)
        val unlocked = newProgress >= baseDef.targetProgress

        dao.saveAchievement(
            current.copy(
                currentProgress = newProgress,
                isUnlocked = unlocked,
                unlockedTimestamp = if (unlocked) System.currentTimeMillis() else 0L
            )
        )
    }

    /**
     * Sets progress to an absolute value instead of adding to it. It shares the same unknown id,
     * frozen once unlocked, and target cap rules as incrementAchievement.
     */
    private suspend fun setAchievementProgress(achievementId: String, absoluteValue: Int) {
        val baseDef = GameCatalog.achievements.find { it.id == achievementId } ?: return
        val current = dao.getAchievement(achievementId) ?: AchievementEntity(achievementId)
        if (current.isUnlocked) return

        val newProgress = min(baseDef.targetProgress, absoluteValue)
        val unlocked = newProgress >= baseDef.targetProgress

        dao.saveAchievement(
            current.copy(
                currentProgress = newProgress,
                isUnlocked = unlocked,
                unlockedTimestamp = if (unlocked) System.currentTimeMillis() else 0L
            )
        )
    }

    /**
     * Returns the coins awarded. It returns 0 for an unknown id, a missing row, a locked
     * achievement or a reward already claimed.
     */
    suspend fun claimAchievementReward(achievementId: String): Int {
        val baseDef = GameCatalog.achievements.find { it.id == achievementId } ?: return 0
        val current = dao.getAchievement(achievementId) ?: return 0
        if (current.isUnlocked && !current.isRewardClaimed) {
            // The reward is marked claimed before the coins are added, and the coins go through
            // addStarCoins, so they also count toward ach_100_coins.
            dao.saveAchievement(current.copy(isRewardClaimed = true))
            addStarCoins(baseDef.rewardCoins)
            return baseDef.rewardCoins
        }
        return 0
    }

    /**
     * Null arguments are passed on to the preferences store unchanged.
     */
    suspend fun updateAudioSettings(sfxEnabled: Boolean? = null, musicEnabled: Boolean? = null, sfxVolume: Float? = null, musicVolume: Float? = null) {
        prefsDataStore.updateAudioSettings(sfxEnabled, musicEnabled, sfxVolume, musicVolume)
    }

    suspend fun setIntroCompleted() {
        prefsDataStore.setIntroCompleted(true)
    }

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    suspend fun setAdTestMode(enabled: Boolean) {
        prefsDataStore.setAdTestMode(enabled)
    }
}
