/*
 * Defines the fixed set of adult forms. Each form carries Portuguese display texts, a Rarity tier,
 * three Compose colors with full alpha, and a sound pitch factor. Entries are pure data, and the
 * hint texts are only strings: nothing here checks the thresholds they mention. The only behavior
 * is fromId, which maps a string id back to an entry. It takes the first match in declaration
 * order and falls back to COSMICO, so ids must stay unique and unchanged for lookups to keep
 * resolving.
 */
package com.ixledor.alienegg.model

import androidx.compose.ui.graphics.Color

/**
 * 12 evoluções adultas do alienígena.
 */
enum class AdultEvolutionType(
    val id: String,
    val titlePt: String,
    val speciesName: String,
    val rarity: Rarity,
    val primaryColor: Color,
    val secondaryColor: Color,
    val glowColor: Color,
    val personalityPt: String,
    val traitsPt: String,
    val evolutionHintPt: String,
    val soundPitch: Float
) {
    /**
     * One of five COMUM entries. Its 1.05f pitch sits just above 1.0, between INTELIGENTE at 1.1f
     * and AQUATICO at 0.95f.
     */
    NATUREZA(
        id = "natureza",
        titlePt = "Natureza",
        speciesName = "Florax Sylph",
        rarity = Rarity.COMUM,
        primaryColor = Color(0xFF2EC4B6),
        secondaryColor = Color(0xFF80ED99),
        glowColor = Color(0xFFC7F9CC),
        personalityPt = "Calmo, gentil e apaixonado por frutas alienígenas frescas.",
        traitsPt = "Antenas folhares fotossintéticas e esporos curativos.",
        evolutionHintPt = "Alimentação saudável com muitas frutas e ótima higiene.",
        soundPitch = 1.05f
    ),
    /**
     * Its primary 0xFFFFBE0B is reused as LENDARIO's primary and as VELOZ's secondary. Its 1.25f
     * pitch is second only to CRISTAL's 1.3f.
     */
    ELETRICO(
        id = "eletrico",
        titlePt = "Elétrico",
        speciesName = "Voltix Zapp",
        rarity = Rarity.COMUM,
        primaryColor = Color(0xFFFFBE0B),
        secondaryColor = Color(0xFFFB5607),
        glowColor = Color(0xFFFFF3B0),
        personalityPt = "Hiperativo, brincalhão e cheio de faíscas de alegria.",
        traitsPt = "Antenas condutoras de plasma e cauda em formato de raio.",
        evolutionHintPt = "Muitas sessões de brincadeira e energia sempre ativa.",
        soundPitch = 1.25f
    ),
    /**
     * Its primary 0xFF00BBF9 reappears as MUSICAL's secondary. Its secondary 0xFF00F5D4 is shared
     * with COSMICO and LENDARIO.
     */
    AQUATICO(
        id = "aquatico",
        titlePt = "Aquático",
        speciesName = "Nautilux Blu",
        rarity = Rarity.COMUM,
        primaryColor = Color(0xFF00BBF9),
        secondaryColor = Color(0xFF00F5D4),
        glowColor = Color(0xFF90E0EF),
        personalityPt = "Sereno, refrescante e adora brincar com bolhas de banho.",
        traitsPt = "Brânquias luminescentes e nadadeiras translúcidas.",
        evolutionHintPt = "Banhos frequentes e higiene impecável acima de 85%.",
        soundPitch = 0.95f
    ),
    /**
     * A COMUM entry with pitch 0.9f, below 1.0 like AQUATICO, SONHADOR, COSMICO and SOMBRIO.
     */
    FOGO(
        id = "fogo",
        titlePt = "Fogo",
        speciesName = "Pyrokin Ignis",
        rarity = Rarity.COMUM,
        primaryColor = Color(0xFFFF595E),
        secondaryColor = Color(0xFFFF924C),
        glowColor = Color(0xFFFFCA3A),
        personalityPt = "Corajoso, entusiasmado e de coração super aquecido.",
        traitsPt = "Crista de chamas solares e núcleo térmico pulsante.",
        evolutionHintPt = "Comidas picantes/energéticas e muitas partidas de Meteoros.",
        soundPitch = 0.9f
    ),
    /**
     * First of six RARA entries. Its 1.3f is the highest soundPitch of all twelve, and its glow
     * 0xFFE0AAFF is identical to COSMICO's.
     */
    CRISTAL(
        id = "cristal",
        titlePt = "Cristal",
        speciesName = "Prismar Gem",
        rarity = Rarity.RARA,
        primaryColor = Color(0xFF72EFDD),
        secondaryColor = Color(0xFFB5179E),
        glowColor = Color(0xFFE0AAFF),
        personalityPt = "Elegante, reluzente e reflete as cores das nebulosas.",
        traitsPt = "Carapaça facetada de quartzo estelar com refração 3D.",
        evolutionHintPt = "Saúde e higiene perfeitas com uso de elixires especiais.",
        soundPitch = 1.3f
    ),
    /**
     * This is also the value fromId returns for null or unmatched ids, so changing this entry
     * changes that fallback. Its 0.88f pitch is the second lowest.
     */
    COSMICO(
        id = "cosmico",
        titlePt = "Cósmico",
        speciesName = "Nebulon Astra",
        rarity = Rarity.RARA,
        primaryColor = Color(0xFF7B2CBF),
        secondaryColor = Color(0xFF00F5D4),
        glowColor = Color(0xFFE0AAFF),
        personalityPt = "Misterioso, sábio e conectado às estrelas distantes.",
        traitsPt = "Anéis orbitais flutuantes e constelações pelo corpo.",
        evolutionHintPt = "Equilíbrio elevado em todas as 6 necessidades e muito carinho.",
        soundPitch = 0.88f
    ),
    /**
     * COMUM even though it sits among the RARA entries, so rarity cannot be inferred from position
     * in the list.
     */
    SONHADOR(
        id = "sonhador",
        titlePt = "Sonhador",
        speciesName = "Lunaris Somni",
        rarity = Rarity.COMUM,
        primaryColor = Color(0xFFC77DFF),
        secondaryColor = Color(0xFF48CAE4),
        glowColor = Color(0xFFF3C4FB),
        personalityPt = "Carinhoso, dorminhoco e flutua em nuvens astrais.",
        traitsPt = "Orelhas macias lunares e halo de poeira dos sonhos.",
        evolutionHintPt = "Muitas horas de sono tranquilo e alto nível de carinho.",
        soundPitch = 0.92f
    ),
    /**
     * A RARA entry with pitch 1.22f, the third highest. Its secondary color matches the primary of
     * ELETRICO and LENDARIO.
     */
    VELOZ(
        id = "veloz",
        titlePt = "Veloz",
        speciesName = "Tachyon Dash",
        rarity = Rarity.RARA,
        primaryColor = Color(0xFF06D6A0),
        secondaryColor = Color(0xFFFFBE0B),
        glowColor = Color(0xFF80FFDB),
        personalityPt = "Ágil, competitivo e nunca perde uma corrida galáctica.",
        traitsPt = "Asas aerodinâmicas de fótons e visor de velocidade.",
        evolutionHintPt = "Recordes em Corrida Alienígena e Pegar Estrelas.",
        soundPitch = 1.22f
    ),
    /**
     * A RARA entry with pitch 1.18f. Its primary 0xFFFF007F appears in no other entry.
     */
    MUSICAL(
        id = "musical",
        titlePt = "Musical",
        speciesName = "Melodix Lyra",
        rarity = Rarity.RARA,
        primaryColor = Color(0xFFFF007F),
        secondaryColor = Color(0xFF00BBF9),
        glowColor = Color(0xFFFF99C8),
        personalityPt = "Artístico, alegre e canta melodias harmônicas ao toque.",
        traitsPt = "Antenas em clave musical e ondas sonoras neon.",
        evolutionHintPt = "Jogar Ritmo Cósmico e manter a felicidade sempre alta.",
        soundPitch = 1.18f
    ),
    /**
     * A RARA entry with pitch 1.1f. None of its three blue colors is used by any other entry.
     */
    INTELIGENTE(
        id = "inteligente",
        titlePt = "Inteligente",
        speciesName = "Cerebrax Mentis",
        rarity = Rarity.RARA,
        primaryColor = Color(0xFF4361EE),
        secondaryColor = Color(0xFF4CC9F0),
        glowColor = Color(0xFFB8C0FF),
        personalityPt = "Curioso, analítico e mestre dos enigmas da galáxia.",
        traitsPt = "Domo telepático luminoso e símbolos holográficos.",
        evolutionHintPt = "Excelente desempenho no minigame Memória Galáctica.",
        soundPitch = 1.1f
    ),
    /**
     * The last RARA entry. Its 0.8f is the lowest soundPitch of the twelve.
     */
    SOMBRIO(
        id = "sombrio",
        titlePt = "Sombrio",
        speciesName = "Umbrax Eclipse",
        rarity = Rarity.RARA,
        primaryColor = Color(0xFF3A0CA3),
        secondaryColor = Color(0xFFF72585),
        glowColor = Color(0xFF7209B7),
        personalityPt = "Independente, leal e brilha na escuridão do vácuo.",
        traitsPt = "Manto de matéria escura e olhos de eclipse carmesim.",
        evolutionHintPt = "Superar momentos difíceis de saúde/fome com recuperação total.",
        soundPitch = 0.8f
    ),
    /**
     * The only LENDARIA entry and the last in declaration order. The >90% in its hint is display
     * text only.
     */
    LENDARIO(
        id = "lendario",
        titlePt = "Lendário",
        speciesName = "Aethelgard Prime",
        rarity = Rarity.LENDARIA,
        primaryColor = Color(0xFFFFBE0B),
        secondaryColor = Color(0xFF00F5D4),
        glowColor = Color(0xFFFFEAA7),
        personalityPt = "Majestoso, radiante e guardião supremo das estrelas.",
        traitsPt = "Coroa solar gravitacional, seis asas de luz e aura dourada.",
        evolutionHintPt = "Cuidado lendário (>90% em tudo), comidas especiais e muitos minigames.",
        soundPitch = 1.15f
    );

    /**
     * Holds the single lookup, which walks entries in declared order.
     */
    companion object {
        /**
         * Compares case-sensitively against the lowercase ids and returns the first match. For
         * example, fromId("fogo") gives FOGO, while fromId("Fogo") and fromId(null) both give
         * COSMICO.
         */
        fun fromId(id: String?): AdultEvolutionType =
            entries.firstOrNull { it.id == id } ?: COSMICO
    }
}
