/*
 * Enumerates fourteen pet moods, each paired with the Portuguese label shown for it, which is the
 * only data an entry carries.
 */
package com.ixledor.alienegg.model

enum class PetEmotion(val labelPt: String) {
    HAPPY("Feliz"),
    NEUTRAL("Tranquilo"),
    HUNGRY("Com Fome"),
    SAD("Triste"),
    DIRTY("Precisando de Banho"),
    SICK("Indisposto"),
    SLEEPY("Com Sono"),
    SLEEPING("Dormindo"),
    SURPRISED("Surpreso!"),
    EATING("Saboreando!"),
    BATHING("Tomando Banho!"),
    PLAYING("Brincando!"),
    LOVING("Amando o Carinho!"),
    EVOLVING("Evoluindo!")
}
