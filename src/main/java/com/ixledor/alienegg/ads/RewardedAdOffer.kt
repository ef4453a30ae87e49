/*
 * Catalog of rewarded-ad offers. Each one pairs a stable id and a Portuguese title and description
 * with what watching grants: a Star Coin amount, an item id, or a full energy restore.
 */
package com.ixledor.alienegg.ads

enum class RewardedAdOffer(
    val id: String,
    val titlePt: String,
    val descriptionPt: String,
    val rewardStarCoins: Int = 0,
    val rewardItemId: String? = null,
    val restoreFullEnergy: Boolean = false
) {
    STAR_COINS_PACK(
        id = "offer_coins_50",
        titlePt = "+50 Star Coins Grátis",
        descriptionPt = "Assista a um vídeo curto voluntário para receber 50 Star Coins na hora!",
        rewardStarCoins = 50
    ),
    SPECIAL_JELLY(
        id = "offer_special_jelly",
        titlePt = "Geleia Real Quântica",
        descriptionPt = "Assista voluntariamente a um vídeo para ganhar 1 Geleia Real Quântica!",
        rewardItemId = "food_cosmic_jelly"
    ),
    FULL_ENERGY_BOOST(
        id = "offer_energy_boost",
        titlePt = "Recarga Solar de Energia",
        descriptionPt = "Assista voluntariamente a um anúncio para restaurar 100% da Energia do alienígena!",
        restoreFullEnergy = true
    ),
    /**
     * Sets none of the reward fields, so this offer keeps the defaults: zero coins, no item and no
     * energy restore.
     */
    DOUBLE_MINIGAME_COINS(
        id = "offer_double_minigame",
        titlePt = "Dobrar Star Coins da Partida",
        descriptionPt = "Assista a um vídeo curto voluntário para dobrar as moedas ganhas neste minigame!"
    )
}
