/*
 * Holds one shop entry as immutable data: its category, price in star coins, two colors, a set of
 * stat amounts that all default to zero, an optional food subtype, a consumable flag that defaults
 * to true and an evolution progress bonus.
 */
package com.ixledor.alienegg.model

import androidx.compose.ui.graphics.Color

/**
 * Equality, hashCode and copy cover only the primary properties. The secondary constructor maps
 * cost, previewBgTop, ctaColor and the *Bonus names onto them. It lists evolutionProgressBonus
 * before foodSubtype while the primary lists it last, so the delegation reorders the arguments,
 * and any edit to either list must keep that mapping.
 */
data class ShopItem(
    val id: String,
    val namePt: String,
    val descriptionPt: String,
    val category: ShopCategory,
    val priceStarCoins: Int,
    val primaryColor: Color,
    val secondaryColor: Color = Color.White,
    val hungerRestore: Int = 0,
    val happinessBoost: Int = 0,
    val hygieneEffect: Int = 0,
    val healthRestore: Int = 0,
    val energyEffect: Int = 0,
    val affectionBoost: Int = 0,
    val foodSubtype: FoodSubtype? = null,
    val isConsumable: Boolean = true,
    val evolutionProgressBonus: Int = 0
) {
    /** GameCatalog lists its items in these terms. */
    constructor(
        id: String,
        name: String,
        description: String,
        category: ShopCategory,
        cost: Int,
        previewBgTop: Color,
        ctaColor: Color = Color.White,
        hungerBonus: Int = 0,
        happinessBonus: Int = 0,
        hygieneEffect: Int = 0,
        healthBonus: Int = 0,
        energyBonus: Int = 0,
        affectionBoost: Int = 0,
        evolutionProgressBonus: Int = 0,
        foodSubtype: FoodSubtype? = null,
        isConsumable: Boolean = true
    ) : this(
        id, name, description, category, cost, previewBgTop, ctaColor, hungerBonus, happinessBonus,
        hygieneEffect, healthBonus, energyBonus, affectionBoost, foodSubtype, isConsumable, evolutionProgressBonus
    )
}
