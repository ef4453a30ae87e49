/*
 * Tests the repository on an in-memory Room database, which is new for each test, and on the app's
 * real DataStore, which persists across tests. Each test starts the game with ensureInitialized.
 * It then replaces the pet through the dao or sets the balance with setCoins, so the repository
 * works only on values the test chose. Every operation is checked on both its return value and
 * what it stored: stock counts, pet counters, achievements, Alienpedia entries and preferences.
 * Evolution, shopping and claims also show how coins and unlocks move between Room and the
 * DataStore.
 */
package com.ixledor.alienegg.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixledor.alienegg.data.UserPreferencesDataStore
import com.ixledor.alienegg.database.AlienEggDatabase
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.GameCatalog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repository on a real (in-memory) Room database and the app's real DataStore. */
@RunWith(RobolectricTestRunner::class)
class AlienEggRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance builds its own in-memory database, so rows never carry over; close()
     * shuts it after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AlienEggDatabase::class.java).build()
    private val dao = db.dao()
    private val prefs = UserPreferencesDataStore(context)
    private val repo = AlienEggRepository(dao, prefs)

    @After
    fun close() = db.close()

    private fun item(id: String) = GameCatalog.findItem(id)!!
    /**
     * Throws when no pet row exists.
     */
    private suspend fun pet() = dao.getPetOnce()!!
    private suspend fun coins() = prefs.preferencesFlow.first().starCoins
    /**
     * Null when the item has no row at all.
     */
    private suspend fun qty(id: String) = dao.getInventoryItem(id)?.quantity

    // The DataStore lives for the whole test JVM: set the balance instead of assuming the default.
    private suspend fun setCoins(n: Int) {
        // Clamping to zero first makes the balance exactly n, whatever an earlier test left
        // behind.
        prefs.addStarCoins(-1_000_000)
        prefs.addStarCoins(n)
    }

    /** A started game whose pet is replaced by [pet]. */
    private suspend fun startWith(pet: PetEntity) {
        // ensureInitialized must run first so the catalog rows exist; the saved pet then replaces
        // the starter pet that later reads see.
        repo.ensureInitialized()
        dao.savePet(pet)
    }

    @Test
    fun firstStartCreatesStarterPetInventoryAlienpediaAndAchievementRows() = runBlocking {
        // Null means there is no absence summary to show.
        assertNull(repo.ensureInitialized())
        val pet = pet()
        assertEquals("Zorblax", pet.name)
        assertEquals("EGG", pet.evolutionStageName)
        assertEquals("NEWLY_FOUND", pet.eggStateName)

        val inventory = dao.observeInventory().first().associateBy { it.itemId }
        assertEquals(GameCatalog.items.size, inventory.size)
        assertEquals(4, inventory.getValue("food_ration").quantity)
        assertEquals(2, inventory.getValue("med_vitagel").quantity)
        assertEquals(0, inventory.getValue("food_star_nectar").quantity)
        // Unlocked when given some (the ball) or free (the default wallpaper); a paid item is not.
        assertTrue(inventory.getValue("toy_holo_ball").isUnlocked)
        assertTrue(inventory.getValue("wp_deep_nebula").isUnlocked)
        assertFalse(inventory.getValue("acc_star_crown").isUnlocked)

        val pedia = dao.observeAlienpedia().first()
        assertEquals(AdultEvolutionType.entries.map { it.id }.toSet(), pedia.map { it.evolutionId }.toSet())
        assertTrue(pedia.none { it.isDiscovered })
        val achievements = dao.observeAchievements().first()
        assertEquals(GameCatalog.achievements.map { it.id }.toSet(), achievements.map { it.achievementId }.toSet())
        assertTrue(achievements.all { it.currentProgress == 0 && !it.isUnlocked && !it.isRewardClaimed })

        // A second start keeps the game: the pet stays and no rows are added.
        repo.interactWithEgg()
        assertNull(repo.ensureInitialized())
        assertEquals(18, pet().eggCareProgress)
        assertEquals(GameCatalog.items.size, dao.observeInventory().first().size)
    }

    @Test
    fun absenceOfFiveMinutesOrMoreIsSummarizedButNotForAnEgg() = runBlocking {
        val minute = 60_000L
        val now = System.currentTimeMillis()

        // Ten hours away, but an egg gets no summary and no decay.
        startWith(PetEntity(evolutionStageName = "EGG", hunger = 50, lastUpdatedTimestamp = now - 600 * minute))
        assertNull(repo.ensureInitialized())
        assertEquals(50, pet().hunger)

        // Four minutes is under the five-minute limit, so nothing changes.
        dao.savePet(PetEntity(evolutionStageName = "BABY", hunger = 50, lastUpdatedTimestamp = now - 4 * minute))
        assertNull(repo.ensureInitialized())
        assertEquals(50, pet().hunger)

        dao.savePet(
            PetEntity(
                evolutionStageName = "BABY", hunger = 80, hygiene = 80, happiness = 80, energy = 80,
                ageMinutes = 10, lastUpdatedTimestamp = now - 125 * minute
            )
        )
        val awake = repo.ensureInitialized()!!
        assertEquals(125L, awake.minutesAway)
        // 125 min: hunger -125/8, hygiene -125/10, happiness -125/9, energy -125/12.
        assertEquals(listOf(-15, -12, -13, -10), listOf(awake.hungerDelta, awake.hygieneDelta, awake.happinessDelta, awake.energyDelta))
        // 125 minutes are written as 2h 5min.
        assertTrue(awake.messagePt, awake.messagePt.contains("sentiu sua falta durante 2h 5min"))
        val after = pet()
        // 80 - 15 = 65.
        assertEquals(65, after.hunger)
        // 125 minutes away add 25 minutes of age.
        assertEquals(10 + 25, after.ageMinutes)

        // Asleep, energy rises (125/4) and the text says it rested; a long absence floors hunger at 15.
        dao.savePet(PetEntity(evolutionStageName = "TEEN", hunger = 20, energy = 40, isSleeping = true, lastUpdatedTimestamp = now - 125 * minute))
        val asleep = repo.ensureInitialized()!!
        // 125 / 4 = 31.
        assertEquals(31, asleep.energyDelta)
        // 20 - 15 would leave 5, so the floor of 15 makes the delta -5.
        assertEquals(-5, asleep.hungerDelta)
        assertTrue(asleep.messagePt, asleep.messagePt.contains("descansou bastante"))
    }

    @Test
    fun feedingAndMedicineUseOneUnitAndFailWithoutStock() = runBlocking {
        startWith(PetEntity(evolutionStageName = "BABY", hunger = 90, health = 50, isSleeping = true))

        // A ration takes hunger from 90 to the 100 cap, wakes the pet and unlocks the first-feed
        // achievement.
        assertTrue(repo.feedPet(item("food_ration")))
        assertEquals(3, qty("food_ration"))
        var pet = pet()
        assertEquals(100, pet.hunger)
        assertEquals(1, pet.commonFoodsFed)
        assertFalse(pet.isSleeping)
        assertTrue(dao.getAchievement("ach_first_feed")!!.isUnlocked)

        val before = pet()
        // With no star nectar in stock, the call returns false and both the stock and the pet stay
        // unchanged.
        assertFalse(repo.feedPet(item("food_star_nectar")))
        assertEquals(0, qty("food_star_nectar"))
        assertEquals(before, pet())

        assertTrue(repo.giveMedicine(item("med_vitagel")))
        assertEquals(1, qty("med_vitagel"))
        pet = pet()
        // 50 + 35 = 85, and the dose counts as a low-health recovery.
        assertEquals(85, pet.health)
        assertEquals(1, pet.medicinesGiven)
        assertEquals(1, pet.lowHealthRecoveries)

        // Without the elixir in stock, nothing is used and the pet is unchanged.
        assertFalse(repo.giveMedicine(item("med_nano_elixir")))
        assertEquals(pet, pet())
    }

    @Test
    fun tickDecaysNeedsWhileAwakeAndRestoresEnergyWhileAsleep() = runBlocking {
        startWith(PetEntity(evolutionStageName = "BABY", hunger = 20, hygiene = 40, happiness = 16, energy = 15, health = 60))
        val awake = repo.tickRealtimeNeeds()!!
        // An awake tick lowers hunger, hygiene and health by 2 and happiness by 1. Energy stays at
        // 15, and age grows by one minute.
        assertEquals(listOf(18, 38, 15, 15, 58), listOf(awake.hunger, awake.hygiene, awake.happiness, awake.energy, awake.health))
        assertEquals(1, awake.ageMinutes)

        dao.savePet(PetEntity(evolutionStageName = "BABY", hunger = 50, energy = 95, isSleeping = true))
        val asleep = repo.tickRealtimeNeeds()!!
        // An asleep tick lowers hunger by 1, lifts energy to the 100 cap, and adds one sleep
        // minute and one age minute.
        assertEquals(listOf(49, 100, 1, 1), listOf(asleep.hunger, asleep.energy, asleep.sleepMinutes, asleep.ageMinutes))
        // The returned pet is the one stored.
        assertEquals(asleep, pet())

        // An egg never decays.
        val egg = PetEntity(evolutionStageName = "EGG", hunger = 50)
        dao.savePet(egg)
        repo.tickRealtimeNeeds()
        assertEquals(50, pet().hunger)
    }

    @Test
    fun evolutionStepsPayCoinsAndTheAdultIsRecordedInTheAlienpedia() = runBlocking {
        startWith(PetEntity(evolutionStageName = "BABY", ageMinutes = 59))
        setCoins(10)
        // 59 minutes is 118 points, two short of 120, so there is no evolution and no coins.
        assertNull(repo.checkAndTriggerEvolution(emptySet())) // 118 points
        assertEquals(10, coins())

        dao.savePet(pet().copy(ageMinutes = 60, hunger = 50, health = 70))
        // At 120 points the pet becomes TEEN. Hunger rises by 20, health and energy are filled,
        // and 35 coins are paid. An adult id is already set, but nothing is recorded in the
        // Alienpedia yet.
        val teen = repo.checkAndTriggerEvolution(emptySet())!!
        assertEquals("TEEN", teen.evolutionStageName)
        assertEquals(listOf(70, 100, 100), listOf(teen.hunger, teen.health, teen.energy))
        assertEquals("cosmico", teen.adultEvolutionId)
        assertEquals(45, coins())
        assertTrue(dao.getAchievement("ach_first_evolution")!!.isUnlocked)
        assertTrue(dao.observeAlienpedia().first().none { it.isDiscovered })

        // 10 baths + 90 age minutes = 280 points, and the baths make it aquatic.
        dao.savePet(pet().copy(ageMinutes = 90, bathsTaken = 10, hygiene = 95))
        // The adult step pays another 35 coins (45 → 80) and replaces the adult id with the one
        // from the baths.
        val adult = repo.checkAndTriggerEvolution(emptySet())!!
        assertEquals("ADULT", adult.evolutionStageName)
        assertEquals("aquatico", adult.adultEvolutionId)
        assertEquals(80, coins())
        val entry = dao.getAlienpediaEntry("aquatico")!!
        assertTrue(entry.isDiscovered)
        assertEquals(1, entry.timesEvolved)
        // The first discovered form counts 1 toward the collector achievement.
        assertEquals(1, dao.getAchievement("ach_collector")!!.currentProgress)
        // An adult can't evolve further.
        assertNull(repo.checkAndTriggerEvolution(emptySet()))
    }

    @Test
    fun buyingNeedsEnoughCoinsAndEquipsCosmetics() = runBlocking {
        repo.ensureInitialized()
        setCoins(100)

        // The crown costs 120 (200 → 80 below), so 100 coins are refused and nothing changes.
        assertFalse(repo.buyOrEquipShopItem(item("acc_star_crown"), coins()))
        assertEquals(100, coins())
        assertFalse(dao.getInventoryItem("acc_star_crown")!!.isUnlocked)

        // The wallpaper costs 80; buying it unlocks and equips it at once.
        assertTrue(repo.buyOrEquipShopItem(item("wp_aurora_borealis"), coins()))
        assertEquals(20, coins())
        assertTrue(dao.getInventoryItem("wp_aurora_borealis")!!.isUnlocked)
        assertEquals("wp_aurora_borealis", prefs.preferencesFlow.first().wallpaperId)

        // An owned cosmetic is equipped again for free; a consumable is bought again.
        assertTrue(repo.buyOrEquipShopItem(item("wp_deep_nebula"), coins()))
        assertEquals("wp_deep_nebula", prefs.preferencesFlow.first().wallpaperId)
        assertEquals(20, coins())
        // A ration costs 10 and adds one unit: 4 → 5.
        assertTrue(repo.buyOrEquipShopItem(item("food_ration"), coins()))
        assertEquals(5, qty("food_ration"))
        assertEquals(10, coins())

        setCoins(200)
        assertTrue(repo.buyOrEquipShopItem(item("acc_star_crown"), coins()))
        // An accessory is equipped on the pet record.
        assertEquals("acc_star_crown", pet().equippedAccessoryId)
        assertEquals(80, coins())
    }

    @Test
    fun anAchievementRewardIsClaimedOnlyOnceAndOnlyWhenUnlocked() = runBlocking {
        repo.ensureInitialized()
        setCoins(0)
        // A locked achievement pays 0.
        assertEquals(0, repo.claimAchievementReward("ach_first_hatch"))

        repo.completeHatching()
        // Hatching unlocks ach_first_hatch, whose claim pays 40.
        assertEquals(40, repo.claimAchievementReward("ach_first_hatch"))
        assertEquals(40, coins())
        assertTrue(dao.getAchievement("ach_first_hatch")!!.isRewardClaimed)
        // A second claim pays nothing, and the balance stays at 40.
        assertEquals(0, repo.claimAchievementReward("ach_first_hatch"))
        assertEquals(40, coins())
    }
}
