/*
 * Holds the composable content lambdas used by the minigame host's back icon and buttons. Each is
 * one stored instance, shared by every place that passes it. The fields are vars, so assigning a
 * new lambda changes the content of every use that reads it afterwards.
 */
package com.ixledor.alienegg.game.minigames

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Content lambdas kept as single shared instances, so every use passes the same object instead of
 * building a new lambda.
 */
internal object MinigameHostLabels {
    /**
     * "Voltar" labels this icon for screen readers, since no text sits beside it.
     */
    internal var backArrowIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack,
            "Voltar",
            tint = Color.White
        )
    }

    /**
     * The RowScope receiver lets these fill a row-based content slot such as a Button's.
     */
    internal var backToConsoleContent: @Composable RowScope.() -> Unit = {
        Text("VOLTAR AO CONSOLE", color = Color.White, style = MaterialTheme.typography.titleSmall)
    }

    /**
     * Icon descriptions are null because the text next to them already names the action.
     */
    internal var playAgainContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Replay, null, modifier = Modifier.size(18.dp), tint = Color.Black)
        Spacer(Modifier.width(8.dp))
        Text("JOGAR NOVAMENTE", color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
    }

    /**
     * Uses the larger titleMedium style, unlike the other button labels, which use titleSmall.
     */
    internal var startMatchContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.PlayArrow, null, tint = Color.Black)
        Spacer(Modifier.width(8.dp))
        Text("COMEÇAR PARTIDA", color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}
