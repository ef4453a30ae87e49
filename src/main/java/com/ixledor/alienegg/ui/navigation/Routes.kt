/*
 * Route strings for the navigation graph, one constant per screen.
 */
package com.ixledor.alienegg.ui.navigation

object Routes {
    const val SPLASH = "splash_intro"
    const val CONSOLE = "console_home"
    const val MINIGAMES = "minigames_hub"
    /**
     * The {gameId} placeholder is the route pattern. minigamePlay fills it in, so "abc" becomes
     * "minigame_play/abc".
     */
    const val MINIGAME_PLAY = "minigame_play/{gameId}"
    const val SHOP = "shop_customize"
    const val ALIENPEDIA = "alienpedia"
    const val ACHIEVEMENTS = "achievements_settings"

    fun minigamePlay(gameId: String): String = "minigame_play/$gameId"
}
