/*
 * An immutable description of one bottom navigation tab and its target route.
 */
package com.ixledor.alienegg.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

internal data class BottomNavTab(
    val route: String,
    val label: String,
    val icon: ImageVector,
    val testTag: String,
)
