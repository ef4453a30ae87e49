/*
 * Defines the six minigames, each with a stable id, Portuguese title, subtitle and instructions,
 * an accent Color and a coin factor. All of these values are fixed per constant.
 */
package com.ixledor.alienegg.model

import androidx.compose.ui.graphics.Color

/**
 * id is a snake_case key kept apart from the constant name, so renaming a constant does not change
 * its id. baseCoinFactor ranges from 0.45 to 0.7, and METEOR_DODGE and COSMIC_RHYTHM share 0.6.
 */
enum class MinigameType(
    val id: String,
    val titlePt: String,
    val subtitlePt: String,
    val instructionsPt: String,
    val accentColor: Color,
    val baseCoinFactor: Float
) {
    STAR_CATCHER(
        id = "star_catcher",
        titlePt = "Pegar Estrelas",
        subtitlePt = "Colete estrelas douradas e desvie de bombas espaciais!",
        instructionsPt = "Arraste seu alienígena para a esquerda ou direita para capturar as estrelas cadentes. Evite os espinhos escuros!",
        accentColor = Color(0xFFFFBE0B),
        baseCoinFactor = 0.5f
    ),
    METEOR_DODGE(
        id = "meteor_dodge",
        titlePt = "Desviar Meteoros",
        subtitlePt = "Manobre pela chuva de meteoros e pegue cristais!",
        instructionsPt = "Toque ou arraste na horizontal para pilotar entre os meteoros incandescentes e coletar cristais de plasma.",
        accentColor = Color(0xFFFF595E),
        baseCoinFactor = 0.6f
    ),
    /**
     * At 0.7, this has the highest baseCoinFactor of the six.
     */
    GALACTIC_MEMORY(
        id = "galactic_memory",
        titlePt = "Memória Galáctica",
        subtitlePt = "Combine os pares de runas e símbolos alienígenas!",
        instructionsPt = "Toque nas cartas holográficas para revelar os símbolos cósmicos e encontre todos os pares no menor número de tentativas.",
        accentColor = Color(0xFF4CC9F0),
        baseCoinFactor = 0.7f
    ),
    /**
     * At 0.45, this has the lowest baseCoinFactor of the six.
     */
    SPACE_BUBBLES(
        id = "space_bubbles",
        titlePt = "Bolhas Espaciais",
        subtitlePt = "Estoure bolhas antigravidade cheias de prêmios!",
        instructionsPt = "Toque rapidamente nas bolhas coloridas antes que escapem pelo topo do visor. Cuidado com as bolhas tóxicas vermelhas!",
        accentColor = Color(0xFF00F5D4),
        baseCoinFactor = 0.45f
    ),
    ALIEN_RUNNER(
        id = "alien_runner",
        titlePt = "Corrida Alienígena",
        subtitlePt = "Salte sobre crateras e barreiras laser na pista orbital!",
        instructionsPt = "Toque em qualquer lugar da tela para saltar sobre os obstáculos energéticos. Toque no ar para salto duplo!",
        accentColor = Color(0xFF06D6A0),
        baseCoinFactor = 0.55f
    ),
    COSMIC_RHYTHM(
        id = "cosmic_rhythm",
        titlePt = "Ritmo Cósmico",
        subtitlePt = "Toque nas notas neon no tempo certo da melodia!",
        instructionsPt = "Quando os pulsos musicais atingirem a linha de sincronia inferior, toque na coluna correspondente para marcar pontos!",
        accentColor = Color(0xFFFF007F),
        baseCoinFactor = 0.6f
    )
}
