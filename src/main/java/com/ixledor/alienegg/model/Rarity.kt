/*
 * Three rarity tiers, each with a Portuguese label and a badge Color.
 */
package com.ixledor.alienegg.model

import androidx.compose.ui.graphics.Color

enum class Rarity(val labelPt: String, val badgeColor: Color) {
    COMUM("Comum", Color(0xFF00BBF9)),
    RARA("Rara", Color(0xFF9B5DE5)),
    LENDARIA("Lendária", Color(0xFFFFBE0B))
}
