/*
 * Lists the egg's stages in order, each with a step index, title and subtitle.
 */
package com.ixledor.alienegg.model

/**
 * stepIndex runs 0 to 5 and equals each entry's ordinal, so reordering entries breaks that match.
 */
enum class EggState(val stepIndex: Int, val titlePt: String, val subtitlePt: String) {
    NEWLY_FOUND(0, "Ovo Recém-Encontrado", "Toque e aqueça o ovo na incubadora portátil"),
    PULSING(1, "Ovo Pulsando", "Sinais vitais detectados! Continue dando carinho"),
    CRACKING(2, "Apresentando Rachaduras", "Pequenas fissuras luminosas surgiram na casca"),
    READY_TO_HATCH(3, "Prestes a Nascer!", "A energia cósmica atingiu o ápice! Toque para chocar"),
    HATCHING_ANIMATION(4, "Nascendo!", "Uma nova vida alienígena está surgindo!"),
    HATCHED(5, "Nascido", "Sua criatura alienígena já saiu do ovo");
}
