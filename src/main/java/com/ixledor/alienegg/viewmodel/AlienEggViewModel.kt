/*
 * Connects the game's repository (database plus preference store), the audio manager and the ads
 * manager to the screens. Repository flows are exposed as StateFlows, and private
 * MutableStateFlows hold short-lived UI state: a transient emotion, a status banner, the absence
 * summary, the celebration overlay and a pending rewarded-ad offer. Most action handlers play a
 * sound or set an emotion right away, then launch a coroutine that writes through the repository,
 * shows a banner and checks for evolution. Creating the ViewModel starts four coroutines:
 * initialization, settings collection, background-music sync and a 25-second needs ticker.
 */
package com.ixledor.alienegg.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixledor.alienegg.ads.AdsUiState
import com.ixledor.alienegg.ads.BannerAdController
import com.ixledor.alienegg.ads.RewardedAdOffer
import com.ixledor.alienegg.ads.UnityAdsManager
import com.ixledor.alienegg.audio.AlienAudioManager
import com.ixledor.alienegg.audio.SoundEffect
import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.data.UserPreferencesDataStore
import com.ixledor.alienegg.database.AchievementEntity
import com.ixledor.alienegg.database.AlienEggDatabase
import com.ixledor.alienegg.database.AlienpediaEntity
import com.ixledor.alienegg.database.InventoryEntity
import com.ixledor.alienegg.database.MinigameScoreEntity
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.game.evolution.EvolutionEngine
import com.ixledor.alienegg.model.AbsenceSummary
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.EggState
import com.ixledor.alienegg.model.EvolutionStage
import com.ixledor.alienegg.model.PetEmotion
import com.ixledor.alienegg.model.ShopItem
import com.ixledor.alienegg.repository.AlienEggRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Primary ViewModel managing multi-screen user states, absence summaries,
 * triggering synchronized Audio SFX and requesting Voluntary Reward Ad modals.
 */
class AlienEggViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository gets the DAO and the preference store, and pet, inventory and preference
     * writes in this class go through it rather than the database directly.
     */
    private val database = AlienEggDatabase.getInstance(application)
    private val prefsDataStore = UserPreferencesDataStore(application)
    val repository = AlienEggRepository(database.dao(), prefsDataStore)
    val audioManager = AlienAudioManager(application)
    val adsManager = UnityAdsManager(application)

    // Reactive Observables
    val petState = repository.petFlow.combine(MutableStateFlow(PetEntity())) { p, _ ->
        p ?: PetEntity()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PetEntity())

    /**
     * With WhileSubscribed(5000), the upstream stays collected for 5 s after the last subscriber
     * leaves; until the first emission, .value returns the default given here.
     */
    val inventoryState = repository.inventoryFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<InventoryEntity>())
    val alienpediaState = repository.alienpediaFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<AlienpediaEntity>())
    /**
     * Nothing in this class collects alienpediaState, so when no screen observes it,
     * checkEvolutionIfReady may read the empty default or a stale cached list.
     */
    val achievementsState = repository.achievementsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<AchievementEntity>())
    val minigameScoresState = repository.minigameScoresFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<MinigameScoreEntity>())
    /**
     * The init block collects this flow for the whole life of viewModelScope, so its .value stays
     * current; onBuyOrEquipItem reads starCoins from it.
     */
    val consolePrefsState = repository.consolePrefsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConsolePreferences())
    val adsUiState = adsManager.uiState

    // Transient Overlays & UI Events
    private val _transientEmotion = MutableStateFlow<PetEmotion?>(null)
    /**
     * While non-null, currentEmotion returns this value ahead of any stat-based emotion.
     */
    val transientEmotion: StateFlow<PetEmotion?> = _transientEmotion.asStateFlow()

    /**
     * Each message set by showToastMessage is cleared 3.2 s later unless a newer message replaced
     * it.
     */
    private val _statusBannerMessage = MutableStateFlow<String?>(null)
    val statusBannerMessage: StateFlow<String?> = _statusBannerMessage.asStateFlow()

    /**
     * Set only in init when ensureInitialized returns a non-null summary, and cleared by
     * dismissAbsenceSummary.
     */
    private val _absenceSummary = MutableStateFlow<AbsenceSummary?>(null)
    val absenceSummary: StateFlow<AbsenceSummary?> = _absenceSummary.asStateFlow()

    /**
     * Set by hatching and by evolution, and cleared only by dismissCelebrationOverlay;
     * onMinigameCompleted treats a non-null value as a natural transition.
     */
    private val _celebrationOverlay = MutableStateFlow<CelebrationOverlayState?>(null)
    val celebrationOverlay: StateFlow<CelebrationOverlayState?> = _celebrationOverlay.asStateFlow()

    // Rewarded Ad states
    private val _pendingRewardedOffer = MutableStateFlow<Pair<RewardedAdOffer, Int>?>(null)
    /**
     * Pairs the offer with the coin amount to grant; it is set by requestVoluntaryRewardedAd and
     * cleared by dismissal or by confirmation.
     */
    val pendingRewardedOffer: StateFlow<Pair<RewardedAdOffer, Int>?> = _pendingRewardedOffer.asStateFlow()

    /**
     * The four launches run concurrently and are all cancelled together when viewModelScope ends.
     */
    init {
        viewModelScope.launch {
            val summary = repository.ensureInitialized()
            if (summary != null) {
                _absenceSummary.value = summary
            }
            // Ads always start in production mode
            repository.setAdTestMode(false)
            // The stored test-mode flag is overwritten with false on every ViewModel creation, so
            // test mode enabled earlier does not carry over to a new instance.
            BannerAdController.switchToProductionMode()
        }

        // Audio settings and the stored ad test mode follow every preferences emission
        viewModelScope.launch { consolePrefsState.collect(SettingsCollector(this@AlienEggViewModel)) }

        // Synchronize background audio with pet states reactively
        viewModelScope.launch {
            // Music mode is re-evaluated whenever console preferences or the pet state emit, so
            // falling asleep, waking or getting sick changes it too.
            consolePrefsState.combine(petState) { prefs, _ -> prefs }.collect { prefs ->
                val isSick = petState.value.isSick()
                // Reads petState.value instead of the combined pet value; since combine emits
                // after petState changes, the value is already current.
                val isSleeping = petState.value.isSleeping
                audioManager.updateBackgroundMusicMode(prefs.musicEnabled, isSleeping, isSick)
            }
        }

        // Real time heartbeat ticker every 25 seconds
        viewModelScope.launch {
            // The delay comes first, so the first tick happens 25 s after creation; cancellation
            // at delay ends the loop.
            while (isActive) {
                delay(25000)
                repository.tickRealtimeNeeds()
            }
        }
    }

    /**
     * Maps numeric thresholds and transitory emotions down into high-fidelity emotion models.
     */
    fun currentEmotion(pet: PetEntity): PetEmotion {
        // The first matching check wins; for example, a pet with health 40 and hunger 20 returns
        // SICK, not HUNGRY, and a sleeping pet returns SLEEPING whatever its stats.
        _transientEmotion.value?.let { return it }
        if (pet.isSleeping) return PetEmotion.SLEEPING
        if (pet.health < 45) return PetEmotion.SICK
        if (pet.hunger < 35) return PetEmotion.HUNGRY
        if (pet.hygiene < 35) return PetEmotion.DIRTY
        if (pet.energy < 30) return PetEmotion.SLEEPY
        if (pet.happiness < 40) return PetEmotion.SAD
        // Both conditions are needed: happiness 85 with affection 60 falls through to NEUTRAL.
        if (pet.happiness >= 80 && pet.affection >= 70) return PetEmotion.HAPPY
        return PetEmotion.NEUTRAL
    }

    /**
     * The value is cleared only if it still equals this emotion, so a different emotion set during
     * the delay is not wiped. The same emotion triggered twice is cleared by the first timer; two
     * taps 1 s apart end LOVING 2.2 s after the first tap.
     */
    private fun triggerTransientEmotion(emotion: PetEmotion, durationMs: Long = 2400) {
        viewModelScope.launch {
            _transientEmotion.value = emotion
            delay(durationMs)
            if (_transientEmotion.value == emotion) {
                _transientEmotion.value = null
            }
        }
    }

    /**
     * Uses the same compare-before-clear pattern as triggerTransientEmotion, with a fixed 3200 ms
     * lifetime.
     */
    fun showToastMessage(msg: String) {
        viewModelScope.launch {
            _statusBannerMessage.value = msg
            delay(3200)
            if (_statusBannerMessage.value == msg) {
                _statusBannerMessage.value = null
            }
        }
    }

    fun dismissAbsenceSummary() {
        audioManager.play(SoundEffect.BUTTON_CLICK)
        _absenceSummary.value = null
    }

    /**
     * The sound plays immediately, while the intro-completed flag is saved asynchronously.
     */
    fun onStartConsolePressed() {
        audioManager.play(SoundEffect.STARTUP_CONSOLE)
        viewModelScope.launch {
            repository.setIntroCompleted()
        }
    }

    /**
     * Interactive ritual hatching logic. Taps on the egg increase its care progress;
     * once it is ready to hatch, the hatching overlay is shown and the baby hatches.
     */
    fun onInteractWithEgg() {
        val pet = petState.value
        // The guard compares the stage name string with "EGG", using cached state that may trail a
        // write still in progress.
        if (pet.evolutionStageName != "EGG") return

        viewModelScope.launch {
            // Each tap passes 20 to the repository, and the returned entity's egg state and care
            // progress drive the branch and the banner text.
            val updated = repository.interactWithEgg(20)

            // EggState.valueOf throws IllegalArgumentException if the stored name is not an enum
            // constant.
            when (EggState.valueOf(updated.eggStateName)) {
                EggState.READY_TO_HATCH -> {
                    // Trigger hatching celebrations and show hatching overlay
                    audioManager.play(SoundEffect.HATCHING)
                    _celebrationOverlay.value = CelebrationOverlayState(
                        isHatchingEvent = true,
                        evolutionStage = EvolutionStage.BABY
                    )
                    // Hatching is completed only after the overlay has been visible for 2.8 s, and
                    // the confirmation banner follows that.
                    delay(2800) // Show hatching overlay
                    repository.completeHatching()
                    showToastMessage("Seu Bebê Alienígena nasceu! Cuide dele com muito carinho!")
                }
                EggState.CRACKING -> {
                    audioManager.play(SoundEffect.EGG_CRACK)
                    showToastMessage("Crack! O ovo está rachando com luz estelar (${updated.eggCareProgress}%)!")
                }
                else -> {
                    audioManager.play(SoundEffect.EGG_PULSE)
                    showToastMessage("O ovo pulsa quentinho ao seu toque (${updated.eggCareProgress}%)!")
                }
            }
        }
    }

    fun dismissCelebrationOverlay() {
        audioManager.play(SoundEffect.REWARD)
        _celebrationOverlay.value = null
    }

    // Standard Pet Actions

    fun onPetCreatureTapped() {
        val pet = petState.value
        // Taps on an egg go to egg interaction, so no affection action or evolution check happens
        // at this stage.
        if (pet.evolutionStageName == "EGG") {
            onInteractWithEgg()
            return
        }

        val speciesType = AdultEvolutionType.fromId(pet.adultEvolutionId)
        // The sound pitch comes from the adult species looked up by id, and it plays before the
        // repository update.
        audioManager.play(SoundEffect.PET_HAPPY, speciesType.soundPitch)
        triggerTransientEmotion(PetEmotion.LOVING, 2200)

        viewModelScope.launch {
            // The evolution check runs only after petCreature returns, so it sees the updated
            // stats.
            repository.petCreature()
            checkEvolutionIfReady()
        }
    }

    fun onFeedPet(item: ShopItem) {
        viewModelScope.launch {
            val success = repository.feedPet(item)
            // A false result from feedPet is shown as the item being out of stock, and no
            // evolution check runs.
            if (!success) {
                audioManager.play(SoundEffect.PET_SAD)
                showToastMessage("Estoque esgotado de ${item.namePt}. Visite a Loja Star Coins!")
            } else {
                // The species and name come from the cached pet state, not from a value returned
                // by the feed call.
                val species = AdultEvolutionType.fromId(petState.value.adultEvolutionId)
                audioManager.play(SoundEffect.PET_EATING, species.soundPitch)
                triggerTransientEmotion(PetEmotion.EATING, 2600)
                showToastMessage("${petState.value.name} adorou ${item.namePt}! (+${item.hungerRestore}% Fome)")
                checkEvolutionIfReady()
            }
        }
    }

    /**
     * Each scrub adds 15 hygiene by default. Sound and bathing emotion start before the repository
     * call finishes.
     */
    fun onScrubBathBubble(hygieneStep: Int = 15) {
        audioManager.play(SoundEffect.WATER_SPLASH)
        triggerTransientEmotion(PetEmotion.BATHING, 2200)
        viewModelScope.launch {
            val updated = repository.giveBath(hygieneStep)
            // The extra laugh and banner appear only when the hygiene returned after the bath is
            // at least 98.
            if (updated.hygiene >= 98) {
                audioManager.play(SoundEffect.PET_LAUGH)
                showToastMessage("${updated.name} está brilhando de tão limpinho!")
            }
            checkEvolutionIfReady()
        }
    }

    fun onGiveMedicine(item: ShopItem) {
        viewModelScope.launch {
            val success = repository.giveMedicine(item)
            // A false result means the medicine could not be applied, so the banner tells the
            // player they don't own it.
            if (!success) {
                audioManager.play(SoundEffect.PET_SICK)
                showToastMessage("Você não possui ${item.namePt}. Adquira na Loja com Star Coins!")
            } else {
                audioManager.play(SoundEffect.PET_DRINKING)
                triggerTransientEmotion(PetEmotion.HAPPY, 2500)
                showToastMessage("${item.namePt} aplicado! Saúde restaurada (+${item.healthRestore}%).")
                checkEvolutionIfReady()
            }
        }
    }

    fun onPlayWithToy(item: ShopItem) {
        val pet = petState.value
        // The cached energy is checked before any sound or emotion: at 19 the toy is refused, and
        // at 20 play goes ahead.
        if (pet.energy < 20) {
            audioManager.play(SoundEffect.PET_SAD)
            showToastMessage("${pet.name} está com sono! Coloque-o para dormir antes de brincar.")
            return
        }

        audioManager.play(SoundEffect.PET_PLAY)
        triggerTransientEmotion(PetEmotion.PLAYING, 2600)
        viewModelScope.launch {
            repository.playWithToy(item)
            showToastMessage("Que diversão com ${item.namePt}! (+${item.happinessBoost}% Felicidade)")
            checkEvolutionIfReady()
        }
    }

    fun onToggleSleep() {
        val isCurrentlySleeping = petState.value.isSleeping
        // The target sleep state is computed from cached state before launching, so the sound can
        // be chosen synchronously.
        val willSleep = !isCurrentlySleeping

        if (willSleep) {
            audioManager.play(SoundEffect.PET_SLEEP)
        } else {
            audioManager.play(SoundEffect.PET_WAKEUP)
        }

        viewModelScope.launch {
            val updated = repository.toggleSleep(willSleep)
            if (willSleep) {
                showToastMessage("Bons sonhos, ${updated.name}! Recuperando energia...")
            } else {
                triggerTransientEmotion(PetEmotion.HAPPY, 2000)
                showToastMessage("${updated.name} acordou renovado!")
            }
            checkEvolutionIfReady()
        }
    }

    private suspend fun checkEvolutionIfReady() {
        // Only the ids of entries marked discovered are passed, and they come from the cached
        // alienpedia list.
        val discoveredIds = alienpediaState.value.filter { it.isDiscovered }.map { it.evolutionId }.toSet()
        val evolved = repository.checkAndTriggerEvolution(discoveredIds)

        if (evolved != null) {
            // Celebrate stage evolution
            audioManager.play(SoundEffect.EVOLUTION)
            // A non-null result is the evolved pet; valueOf throws if its stage name is not an
            // EvolutionStage constant.
            val newStage = EvolutionStage.valueOf(evolved.evolutionStageName)
            val newSpecies = AdultEvolutionType.fromId(evolved.adultEvolutionId)

            // adultSpecies is filled only when the new stage is ADULT, and it is null for earlier
            // stages.
            _celebrationOverlay.value = CelebrationOverlayState(
                isHatchingEvent = false,
                true,
                evolutionStage = newStage,
                adultSpecies = if (newStage == EvolutionStage.ADULT) newSpecies else null
            )
        }
    }

    // Shop & Store

    fun onBuyOrEquipItem(item: ShopItem) {
        viewModelScope.launch {
            // The coin balance comes from cached preferences and is passed to the repository,
            // which decides success; any false result is shown as insufficient coins.
            val currentCoins = consolePrefsState.value.starCoins
            val success = repository.buyOrEquipShopItem(item, currentCoins)
            if (success) {
                audioManager.play(SoundEffect.REWARD)
                showToastMessage("${item.namePt} adquirido/equipado com sucesso!")
            } else {
                audioManager.play(SoundEffect.PET_SAD)
                showToastMessage("Star Coins insuficientes! Jogue minigames ou assista um vídeo voluntário.")
            }
        }
    }

    // Achievements Claiming

    fun onClaimAchievement(achievementId: String) {
        viewModelScope.launch {
            val coins = repository.claimAchievementReward(achievementId)
            // A result of zero or less is ignored with no sound or banner.
            if (coins > 0) {
                audioManager.play(SoundEffect.ACHIEVEMENT)
                showToastMessage("Conquista resgatada! +${coins} Star Coins!")
            }
        }
    }

    // Minigames Integration

    fun onMinigameCompleted(activity: Activity?, minigameId: String, score: Int, coinsEarned: Int) {
        audioManager.play(SoundEffect.REWARD)
        viewModelScope.launch {
            repository.recordMinigameResult(minigameId, score, coinsEarned)
            // The evolution check runs before the interstitial decision, so an evolution set by it
            // counts as a transition. An undismissed earlier overlay counts as one too.
            checkEvolutionIfReady()

            // Trigger a natural interstitial ad only on natural event transitions
            val transitionOccurred = _celebrationOverlay.value != null
            adsManager.maybeShowInterstitialAfterNaturalTransition(activity, transitionOccurred)
        }
    }

    // Voluntary Rewarded Ads handlers

    fun requestVoluntaryRewardedAd(offer: RewardedAdOffer, customCoinAmount: Int = offer.rewardStarCoins) {
        audioManager.play(SoundEffect.BUTTON_CLICK)
        // Only records the offer for a confirmation step, and no ad is shown here.
        _pendingRewardedOffer.value = offer to customCoinAmount
    }

    fun dismissRewardedAdOffer() {
        audioManager.play(SoundEffect.BUTTON_CLICK)
        _pendingRewardedOffer.value = null
    }

    fun confirmAndShowRewardedAd(activity: Activity?) {
        val pending = _pendingRewardedOffer.value ?: return
        val (offer, amount) = pending
        // Clearing the offer before showing the ad makes a second confirm call return early at the
        // elvis check.
        _pendingRewardedOffer.value = null

        adsManager.showRewardedAd(
            activity = activity,
            onRewardEarned = {
                viewModelScope.launch {
                    // The reward is granted only from the earned callback; cancellation or
                    // unavailability only shows the reason text as a banner.
                    grantRewardedAdReward(offer, amount)
                }
            },
            onAdUnavailableOrCancelled = { reason ->
                showToastMessage(reason)
            }
        )
    }

    // Persistence and Generations

    fun onStartNewGeneration(newName: String) {
        audioManager.play(SoundEffect.STARTUP_CONSOLE)
        viewModelScope.launch {
            // The banner appears only after the repository has finished creating the new
            // generation's egg.
            repository.startNewGenerationEgg(newName)
            showToastMessage("Nova geração iniciada! Cuide do novo Ovo Alienígena para descobrir outra evolução!")
        }
    }

    fun onRenamePet(newName: String) {
        audioManager.play(SoundEffect.BUTTON_CLICK)
        viewModelScope.launch {
            repository.renamePet(newName)
            showToastMessage("Nome atualizado para $newName!")
        }
    }

    fun onUpdateAudioSettings(
        sfxEnabled: Boolean? = null,
        musicEnabled: Boolean? = null,
        sfxVolume: Float? = null,
        musicVolume: Float? = null
    ) {
        viewModelScope.launch {
            // Every argument, null or not, is passed on unchanged; the repository decides how
            // nulls are handled.
            repository.updateAudioSettings(sfxEnabled, musicEnabled, sfxVolume, musicVolume)
        }
    }

    fun onToggleAdTestMode(enabled: Boolean) {
        viewModelScope.launch {
            // The flag is saved before the banner controller switches, so the preference and the
            // controller end in the same mode.
            repository.setAdTestMode(enabled)
            BannerAdController.setTestMode(enabled)
            showToastMessage("Modo de Teste Unity Ads: ${if (enabled) "Ativado" else "Produção"}")
        }
    }

    fun getDevelopmentProgress(pet: PetEntity): Float {
        // Delegates to EvolutionEngine with no state from this ViewModel.
        return EvolutionEngine.getStageProgressFraction(pet)
    }

    override fun onCleared() {
        super.onCleared()
        // Coroutines in viewModelScope are cancelled by the framework, so only the audio manager
        // needs explicit release.
        audioManager.release()
    }
}
