package com.ixledor.alienegg.ui.screens

import com.ixledor.alienegg.model.MinigameType

/** Click action that selects the given minigame. */
internal class MinigameSelectAction(
    private val onSelectMinigame: (MinigameType) -> Unit,
    private val game: MinigameType
) : () -> Unit {

    /**
     * Passes the game captured at construction, whatever is shown at click time.
     */
    override fun invoke() {
        onSelectMinigame(game)
    }
}
