/*
 * Holds the game's fixed data in one place: every shop item across all eight ShopCategory values,
 * and every achievement definition. Both are read-only lists built once from literals and never
 * reassigned. Callers either read a list directly or fetch one shop item by its string id through
 * findItem. The id strings are therefore the only key that links other code back to an entry, so a
 * new entry needs an id no other item uses.
 */
package com.ixledor.alienegg.model

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object there is a single shared instance, initialized on first access, so both lists
 * are built one time and shared by all callers.
 */
object GameCatalog {
    /**
     * Holds 30 entries in declaration order, grouped by category, and code that lists them without
     * sorting sees that order. Prices rise within the food group (10, 16, 24, 28, 55, 75) but not
     * in every group; accessories go 0, 120, 110, 85, 160. Only FOOD and MEDICINE entries set
     * isConsumable to true. Each cosmetic category (accessory, shell, wallpaper, frame, particle
     * effect) has exactly one entry costing 0. The three toys pair a happiness gain with an
     * energyBonus of -8, -10 or -12. Bonuses left out of an entry take ShopItem's defaults.
     */
    val items: List<ShopItem> = listOf(
        // --- ALIMENTOS (Foods) ---
        ShopItem(
            id = "food_ration",
            name = "Biscoito Estelar",
            description = "Nutrição crocante básica para o dia a dia.",
            category = ShopCategory.FOOD,
            cost = 10,
            previewBgTop = Color(0xFFFFCA3A),
            hungerBonus = 22,
            happinessBonus = 5,
            foodSubtype = FoodSubtype.COMMON,
            isConsumable = true
        ),
        ShopItem(
            id = "food_soup",
            name = "Sopa de Nebulosa",
            description = "Caldo quentinho que sacia a fome e aquece.",
            category = ShopCategory.FOOD,
            cost = 16,
            previewBgTop = Color(0xFF00BBF9),
            hungerBonus = 32,
            happinessBonus = 8,
            healthBonus = 4,
            foodSubtype = FoodSubtype.COMMON,
            isConsumable = true
        ),
        ShopItem(
            id = "food_lumaberry",
            name = "Fruta Luma-Berry",
            description = "Fruta bioluminescente doce que estimula a evolução Natureza.",
            category = ShopCategory.FOOD,
            cost = 24,
            previewBgTop = Color(0xFF06D6A0),
            ctaColor = Color(0xFF80ED99),
            hungerBonus = 35,
            happinessBonus = 15,
            healthBonus = 8,
            foodSubtype = FoodSubtype.ALIEN_FRUIT,
            isConsumable = true
        ),
        ShopItem(
            id = "food_solarmango",
            name = "Manga Solar Ignis",
            description = "Fruta tropical vulcânica cheia de energia térmica.",
            category = ShopCategory.FOOD,
            cost = 28,
            previewBgTop = Color(0xFFFF595E),
            ctaColor = Color(0xFFFFBE0B),
            hungerBonus = 38,
            happinessBonus = 16,
            energyBonus = 12,
            foodSubtype = FoodSubtype.ALIEN_FRUIT,
            isConsumable = true
        ),
        ShopItem(
            id = "food_cosmic_jelly",
            name = "Geleia Real Quântica",
            description = "Iguaria suprema! Aumenta vínculo, saúde e potencial raro/lendário.",
            category = ShopCategory.FOOD,
            cost = 55,
            previewBgTop = Color(0xFF9B5DE5),
            ctaColor = Color(0xFF00F5D4),
            hungerBonus = 55,
            happinessBonus = 28,
            healthBonus = 20,
            evolutionProgressBonus = 18,
            foodSubtype = FoodSubtype.SPECIAL,
            isConsumable = true
        ),
        ShopItem(
            id = "food_star_nectar",
            name = "Néctar de Supernova",
            description = "Banquete dourado que restaura quase todas as energias.",
            category = ShopCategory.FOOD,
            cost = 75,
            previewBgTop = Color(0xFFFFBE0B),
            ctaColor = Color(0xFFFF007F),
            hungerBonus = 65,
            happinessBonus = 35,
            healthBonus = 25,
            energyBonus = 25,
            evolutionProgressBonus = 22,
            foodSubtype = FoodSubtype.SPECIAL,
            isConsumable = true
        ),
        
        // --- REMÉDIOS (Medicine) ---
        ShopItem(
            id = "med_vitagel",
            name = "Cápsula Vita-Gel",
            description = "Cura indisposições leves e restaura +35 de Saúde.",
            category = ShopCategory.MEDICINE,
            cost = 20,
            previewBgTop = Color(0xFF06D6A0),
            happinessBonus = 5,
            healthBonus = 35,
            isConsumable = true
        ),
        ShopItem(
            id = "med_nano_elixir",
            name = "Elixir Nano-Cristal",
            description = "Recuperação médica completa (+75 Saúde e +15 Energia).",
            category = ShopCategory.MEDICINE,
            cost = 45,
            previewBgTop = Color(0xFF00F5D4),
            ctaColor = Color(0xFF9B5DE5),
            happinessBonus = 12,
            healthBonus = 75,
            energyBonus = 15,
            isConsumable = true
        ),

        // --- BRINQUEDOS (Toys) ---
        ShopItem(
            id = "toy_holo_ball",
            name = "Esfera Grav-Zero",
            description = "Bola flutuante que rebate luzes pelo visor!",
            category = ShopCategory.TOY,
            cost = 30,
            previewBgTop = Color(0xFF00BBF9),
            happinessBonus = 25,
            energyBonus = -8,
            evolutionProgressBonus = 12,
            isConsumable = false
        ),
        ShopItem(
            id = "toy_synth_cube",
            name = "Cubo Musical Synth",
            description = "Toca acordes espaciais que encantam o alienígena!",
            category = ShopCategory.TOY,
            cost = 60,
            previewBgTop = Color(0xFFFF007F),
            happinessBonus = 35,
            energyBonus = -10,
            evolutionProgressBonus = 18,
            isConsumable = false
        ),
        ShopItem(
            id = "toy_laser_drone",
            name = "Mini Drone Estelar",
            description = "Faz acrobacias em volta da criatura aumentando a agilidade!",
            category = ShopCategory.TOY,
            cost = 90,
            previewBgTop = Color(0xFFFFBE0B),
            happinessBonus = 45,
            energyBonus = -12,
            evolutionProgressBonus = 24,
            isConsumable = false
        ),

        // --- ACESSÓRIOS (Accessories) ---
        ShopItem(
            id = "acc_none",
            name = "Sem Acessório",
            description = "Visual natural da sua criatura alienígena.",
            category = ShopCategory.ACCESSORY,
            cost = 0,
            previewBgTop = Color(0xFF8E9AAF),
            isConsumable = false
        ),
        ShopItem(
            id = "acc_star_crown",
            name = "Coroa Estelar",
            description = "Coroa dourada flutuante digna da realeza galáctica.",
            category = ShopCategory.ACCESSORY,
            cost = 120,
            previewBgTop = Color(0xFFFFBE0B),
            isConsumable = false
        ),
        ShopItem(
            id = "acc_cyber_visor",
            name = "Visor Cyber-Neon",
            description = "Óculos holográficos futuristas estilo piloto espacial.",
            category = ShopCategory.ACCESSORY,
            cost = 110,
            previewBgTop = Color(0xFF00F5D4),
            isConsumable = false
        ),
        ShopItem(
            id = "acc_nebula_bow",
            name = "Laço de Nebulosa",
            description = "Laço brilhante super fofo no topo da cabeça.",
            category = ShopCategory.ACCESSORY,
            cost = 85,
            previewBgTop = Color(0xFFFF2A85),
            isConsumable = false
        ),
        ShopItem(
            id = "acc_cosmic_halo",
            name = "Auréola de Saturno",
            description = "Anel planetário luminoso que orbita a criatura.",
            category = ShopCategory.ACCESSORY,
            cost = 160,
            previewBgTop = Color(0xFF9B5DE5),
            isConsumable = false
        ),

        // --- LOJA DE CORES DO CONSOLE (Console Shell Themes) ---
        ShopItem(
            id = "shell_cyber_indigo",
            name = "Índigo Galáctico (Padrão)",
            description = "Carcaça clássica em polímero espacial escuro com detalhes neon.",
            category = ShopCategory.CONSOLE_SHELL,
            cost = 0,
            previewBgTop = Color(0xFF1F1646),
            ctaColor = Color(0xFF00F5D4),
            isConsumable = false
        ),
        ShopItem(
            id = "shell_mint_bot",
            name = "Turquesa Bio-Tech",
            description = "Edição colecionador verde-água translúcido.",
            category = ShopCategory.CONSOLE_SHELL,
            cost = 95,
            previewBgTop = Color(0xFF0A3C40),
            ctaColor = Color(0xFF06D6A0),
            isConsumable = false
        ),
        ShopItem(
            id = "shell_supernova_pink",
            name = "Rosa Supernova",
            description = "Acabamento vibrante magenta e roxo estelar.",
            category = ShopCategory.CONSOLE_SHELL,
            cost = 115,
            previewBgTop = Color(0xFF421036),
            ctaColor = Color(0xFFFF2A85),
            isConsumable = false
        ),
        ShopItem(
            id = "shell_solar_gold",
            name = "Ouro Imperial",
            description = "Console metálico dourado de edição lendária.",
            category = ShopCategory.CONSOLE_SHELL,
            cost = 180,
            previewBgTop = Color(0xFF3D2B05),
            ctaColor = Color(0xFFFFBE0B),
            isConsumable = false
        ),

        // --- LOJA DE FUNDOS DO VISOR (Wallpapers / Screen Backgrounds) ---
        ShopItem(
            id = "wp_deep_nebula",
            name = "Nebulosa Profunda (Padrão)",
            description = "Céu estrelado com poeira cósmica violeta.",
            category = ShopCategory.WALLPAPER,
            cost = 0,
            previewBgTop = Color(0xFF11092B),
            ctaColor = Color(0xFF3A1078),
            isConsumable = false
        ),
        ShopItem(
            id = "wp_aurora_borealis",
            name = "Aurora Boreal",
            description = "Ondas de luz esmeralda e ciano dançando no visor.",
            category = ShopCategory.WALLPAPER,
            cost = 80,
            previewBgTop = Color(0xFF06283D),
            ctaColor = Color(0xFF00F5D4),
            isConsumable = false
        ),
        ShopItem(
            id = "wp_sunset_mars",
            name = "Crepúsculo Vermelho",
            description = "Horizonte alienígena com dois sóis dourados.",
            category = ShopCategory.WALLPAPER,
            cost = 100,
            previewBgTop = Color(0xFF2D0A1E),
            ctaColor = Color(0xFFFF595E),
            isConsumable = false
        ),
        ShopItem(
            id = "wp_crystal_sanctuary",
            name = "Santuário de Cristal",
            description = "Caverna de cristais flutuantes luminescentes.",
            category = ShopCategory.WALLPAPER,
            cost = 135,
            previewBgTop = Color(0xFF1A1042),
            ctaColor = Color(0xFFE0AAFF),
            isConsumable = false
        ),

        // --- LOJA DE MOLDURAS DO VISOR (Screen Frames) ---
        ShopItem(
            id = "frame_classic",
            name = "Borda Clássica Neon",
            description = "Moldura arredondada com reflexo de vidro curvo.",
            category = ShopCategory.SCREEN_FRAME,
            cost = 0,
            previewBgTop = Color(0xFF00F5D4),
            isConsumable = false
        ),
        ShopItem(
            id = "frame_hologram",
            name = "Circuito Holográfico",
            description = "Moldura ciano e dourada com marcadores telemétricos.",
            category = ShopCategory.SCREEN_FRAME,
            cost = 90,
            previewBgTop = Color(0xFFFFBE0B),
            isConsumable = false
        ),
        ShopItem(
            id = "frame_royal",
            name = "Cristal Prismático",
            description = "Borda cintilante magenta e ametista.",
            category = ShopCategory.SCREEN_FRAME,
            cost = 125,
            previewBgTop = Color(0xFFFF2A85),
            isConsumable = false
        ),

        // --- LOJA DE EFEITOS VISUAIS (Particle Effects) ---
        ShopItem(
            id = "fx_starlight",
            name = "Poeira Estelar (Padrão)",
            description = "Pontos suaves de luz flutuando pelo habitat.",
            category = ShopCategory.PARTICLE_FX,
            cost = 0,
            previewBgTop = Color(0xFFFFFFFF),
            isConsumable = false
        ),
        ShopItem(
            id = "fx_fireflies",
            name = "Vagalumes Bio-Luz",
            description = "Orbes verdes e dourados que orbitam a criatura.",
            category = ShopCategory.PARTICLE_FX,
            cost = 85,
            previewBgTop = Color(0xFF80ED99),
            isConsumable = false
        ),
        ShopItem(
            id = "fx_hearts_matrix",
            name = "Brilho de Afeto",
            description = "Pequenos cristais rosados de carinho constante.",
            category = ShopCategory.PARTICLE_FX,
            cost = 110,
            previewBgTop = Color(0xFFFF2A85),
            isConsumable = false
        )
    )

    /**
     * Ten definitions. targetValue is 1 for eight of them, and it matches the counts named in the
     * two others' descriptions: 100 for ach_100_coins and 6 for ach_collector. rewardCoins run
     * from 20 to 200. The rare and legendary discovery entries use the same Color values as the
     * Rarity.RARA and Rarity.LENDARIA badges, so their icons match those badge tints.
     */
    val achievements: List<AchievementDefinition> = listOf(
        AchievementDefinition(
            id = "ach_first_hatch",
            title = "Primeiro Nascimento",
            description = "Choque seu primeiro ovo alienígena no console.",
            targetValue = 1,
            rewardCoins = 40,
            iconColor = Color(0xFF00F5D4)
        ),
        AchievementDefinition(
            id = "ach_first_feed",
            title = "Primeira Alimentação",
            description = "Alimente sua criatura alienígena pela primeira vez.",
            targetValue = 1,
            rewardCoins = 20,
            iconColor = Color(0xFFFFCA3A)
        ),
        AchievementDefinition(
            id = "ach_first_bath",
            title = "Primeiro Banho",
            description = "Deixe seu alienígena limpinho com um banho de bolhas.",
            targetValue = 1,
            rewardCoins = 20,
            iconColor = Color(0xFF00BBF9)
        ),
        AchievementDefinition(
            id = "ach_first_play",
            title = "Primeira Brincadeira",
            description = "Brinque com seu bichinho para deixá-lo feliz.",
            targetValue = 1,
            rewardCoins = 20,
            iconColor = Color(0xFFFF2A85)
        ),
        AchievementDefinition(
            id = "ach_first_evolution",
            title = "Primeira Evolução",
            description = "Alcance uma nova fase de evolução com sua criatura.",
            targetValue = 1,
            rewardCoins = 50,
            iconColor = Color(0xFF9B5DE5)
        ),
        AchievementDefinition(
            id = "ach_first_minigame",
            title = "Piloto de Arcade",
            description = "Conclua qualquer minigame no console portátil.",
            targetValue = 1,
            rewardCoins = 30,
            iconColor = Color(0xFF06D6A0)
        ),
        AchievementDefinition(
            id = "ach_100_coins",
            title = "Tesouro das Estrelas",
            description = "Acumule 100 Star Coins na sua carteira.",
            targetValue = 100,
            rewardCoins = 45,
            iconColor = Color(0xFFFFBE0B)
        ),
        AchievementDefinition(
            id = "ach_rare_discovery",
            title = "Descoberta Rara",
            description = "Desbloqueie uma evolução adulta de raridade Rara.",
            targetValue = 1,
            rewardCoins = 80,
            iconColor = Color(0xFF9B5DE5)
        ),
        AchievementDefinition(
            id = "ach_legendary_discovery",
            title = "Guardião Lendário",
            description = "Desbloqueie a evolução adulta Lendária na Alienpedia.",
            targetValue = 1,
            rewardCoins = 150,
            iconColor = Color(0xFFFFBE0B)
        ),
        AchievementDefinition(
            id = "ach_collector",
            title = "Colecionador Galáctico",
            description = "Descubra pelo menos 6 evoluções diferentes na Alienpedia.",
            targetValue = 6,
            rewardCoins = 200,
            iconColor = Color(0xFF00F5D4)
        )
    )

    /**
     * Does a linear scan with exact, case-sensitive equality and returns the first match, or null
     * when no item carries that id. Since all 30 ids are distinct, the first match is the only
     * one; if a duplicate id were added, the later entry could never be returned.
     */
    fun findItem(id: String): ShopItem? = items.find { it.id == id }
}
