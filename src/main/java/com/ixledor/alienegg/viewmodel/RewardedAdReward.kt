/*
 * Grants a rewarded-ad reward from the view model: after a sound, exactly one branch applies, and
 * each ends in a toast.
 */
package com.ixledor.alienegg.viewmodel

import com.ixledor.alienegg.ads.RewardedAdOffer
import com.ixledor.alienegg.audio.SoundEffect
import com.ixledor.alienegg.model.GameCatalog

/**
 * Concede a recompensa de um anúncio premiado: energia cheia, um item ou Star Coins.
 */
suspend fun AlienEggViewModel.grantRewardedAdReward(offer: RewardedAdOffer, coinAmount: Int) {
    audioManager.play(SoundEffect.ACHIEVEMENT)

    // Full energy wins over any item named in the same offer.
    if (offer.restoreFullEnergy) {
        repository.boostPetEnergyFromReward()
        showToastMessage("Recompensa concedida: 100% de Energia restaurada!")
    } else if (offer.rewardItemId != null) {
        repository.grantRewardedItem(offer.rewardItemId, 1)
        // Falls back to a generic name when the catalog has no entry.
        val itemName = GameCatalog.findItem(offer.rewardItemId)?.namePt ?: "Item Especial"
        showToastMessage("Recompensa concedida: +1 $itemName no inventário!")
    } else {
        // Zero or negative amounts fall back to 50 coins.
        val coins = if (coinAmount > 0) coinAmount else 50
        repository.addStarCoins(coins)
        showToastMessage("Recompensa concedida: +$coins Star Coins!")
    }
}
