/*
 * Describes one achievement: id, Portuguese texts, progress target, coin reward and badge color.
 */
package com.ixledor.alienegg.model

import androidx.compose.ui.graphics.Color

/**
 * The secondary constructor takes the color before the target and reward, then reorders them,
 * mapping iconColor to badgeColor and targetValue to targetProgress.
 */
data class AchievementDefinition(
    val id: String,
    val titlePt: String,
    val descriptionPt: String,
    val targetProgress: Int,
    val rewardCoins: Int,
    val badgeColor: Color
) {
    /** GameCatalog lists its achievements in these terms. */
    constructor(id: String, title: String, description: String, iconColor: Color, targetValue: Int, rewardCoins: Int) :
        this(id, title, description, targetValue, rewardCoins, iconColor)
}
