/*
 * Eight shop categories, each with a Portuguese title; every GameCatalog item is tagged with one
 * of them.
 */
package com.ixledor.alienegg.model

enum class ShopCategory(val titlePt: String) {
    FOOD("Alimentos"),
    MEDICINE("Remédios"),
    TOY("Brinquedos"),
    ACCESSORY("Acessórios"),
    CONSOLE_SHELL("Cor do Console"),
    WALLPAPER("Fundo do Visor"),
    SCREEN_FRAME("Moldura do Visor"),
    PARTICLE_FX("Efeito Visual")
}
