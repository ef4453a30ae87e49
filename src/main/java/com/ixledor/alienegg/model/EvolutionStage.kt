/*
 * Pairs each life stage with a label and minimum age in minutes.
 */
package com.ixledor.alienegg.model

enum class EvolutionStage(val labelPt: String, val minAgeMinutes: Int) {
    EGG("Ovo Alienígena", 0),
    BABY("Bebê Alienígena", 1),
    TEEN("Adolescente Alienígena", 15),
    ADULT("Alienígena Adulto", 40);
}
