/*
 * Names three food kinds, each carrying a Portuguese display label.
 */
package com.ixledor.alienegg.model

enum class FoodSubtype(val labelPt: String) {
    COMMON("Alimento Comum"),
    ALIEN_FRUIT("Fruta Alienígena"),
    SPECIAL("Alimento Especial")
}
