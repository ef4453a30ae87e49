/*
 * Holds the fixed texts, icons and colours of the splash and console screens as composable lambdas
 * inside one object. Button lambdas take a RowScope receiver and place icon, gap and label in that
 * row. The rest fill plain slots: dialog titles, text-field labels and placeholders, icon buttons
 * and Surface content. The console screens pass these instances straight into their slots.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Bathtub
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.ui.theme.HealingGreen
import com.ixledor.alienegg.ui.theme.NeonCyan
import com.ixledor.alienegg.ui.theme.StarGold

/**
 * Shared content lambdas for the intro and console screens. None of them captures anything, so
 * each is built once here and every call site passes the same instance. Those with a RowScope
 * receiver fill a button's content slot.
 */
internal object IntroAndConsoleLabels {
    /**
     * Console label on the splash screen.
     */
    internal val consoleModelLabel: @Composable () -> Unit = {
        // Padding is 14 dp horizontally and 5 dp vertically.
        Text(
            "CONSOLE VIRTUAL PORTÁTIL V2.5",
            Modifier.padding(horizontal = 14.dp, vertical = 5.dp),
            color = NeonCyan,
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Content of the splash start button. An 8 dp gap separates the icon from the bold label.
     */
    internal val startConsoleContent: @Composable RowScope.() -> Unit = {
        // The icon and the label below use the same colour literal, so change both together to
        // keep them matching.
        Icon(Icons.Default.PlayArrow, null, tint = Color(0xFF002620))
        Spacer(Modifier.width(8.dp))
        Text(
            "INICIAR CONSOLE",
            color = Color(0xFF002620),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * "Novo Ovo" chip content: a row with no RowScope receiver of its own, for a clickable
     * Surface.
     */
    internal val newEggChipContent: @Composable () -> Unit = {
        val modifier: Modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically;
        // Row expanded inline: refresh icon, spacer and label, vertically centred
        Row(modifier, Arrangement.Start, centerVertically) {
            // The icon carries the same description as the visible label.
            Icon(Icons.Default.Refresh, "Novo Ovo", Modifier.size(14.dp), tint = Color.Black)
            // A 4 dp gap sits between the 14 dp icon and the label.
            Spacer(Modifier.width(4.dp))
            Text(
                "Novo Ovo",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }

    /**
     * Content of the IconButton beside the pet name, which opens the rename dialog.
     */
    internal val renameIcon: @Composable () -> Unit = {
        // The icon is the only content here, so its contentDescription is the only text exposed
        // for this action.
        Icon(Icons.Default.Edit, "Renomear Criatura", Modifier.size(16.dp), tint = Color.White)
    }

    /**
     * Title slot of the rename dialog.
     */
    internal val renameDialogTitle: @Composable () -> Unit = {
        Text("Nome do Alienígena")
    }

    /**
     * Placeholder of the rename field. It is shown only while the field is empty.
     */
    internal val renamePlaceholder: @Composable () -> Unit = {
        Text("Digite o nome")
    }

    /**
     * Confirm text of the rename dialog.
     */
    internal val saveLabel: @Composable RowScope.() -> Unit = {
        Text("Salvar")
    }

    /**
     * Dismiss text shared by the rename and new-generation dialogs.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }

    /**
     * Title slot of the new-generation dialog.
     */
    internal val newGenerationDialogTitle: @Composable () -> Unit = {
        Text("Nova Geração Estelar")
    }

    /**
     * Label of the new-generation field. Unlike the rename placeholder, a label stays visible
     * above the field once text is entered.
     */
    internal val newGenerationFieldLabel: @Composable () -> Unit = {
        Text("Nome da nova geração")
    }

    /**
     * Confirm text of the new-generation dialog, on its StarGold button.
     */
    internal val hatchNewGenerationLabel: @Composable RowScope.() -> Unit = {
        Text("Chocar Nova Geração")
    }

    /**
     * Close control in the care drawer header.
     */
    internal val closeIcon: @Composable () -> Unit = {
        // The close icon uses a description and a tint, with the modifier left at its default
        // value.
        Icon(Icons.Default.Close, "Fechar", tint = Color.White)
    }

    /**
     * Feeding drawer link to the shop, in StarGold.
     */
    internal val foodShopLinkLabel: @Composable RowScope.() -> Unit = {
        Text("Ir à Loja de Alimentos", color = StarGold)
    }

    /**
     * Content of the feeding drawer button that closes the drawer and requests the free jelly
     * video.
     */
    internal val freeJellyVideoContent: @Composable RowScope.() -> Unit = {
        // The icon is fixed at 16 dp with a NeonCyan tint, the same colour as the label beside
        // it.
        Icon(Icons.Default.VideoLibrary, null, Modifier.size(16.dp), tint = NeonCyan)
        Spacer(Modifier.width(4.dp))
        Text("Geleia Real Grátis", color = NeonCyan)
    }

    /**
     * Content of the bath button that calls onScrubBubble(20). The black tint contrasts with the
     * NeonCyan button.
     */
    internal val cosmicShowerContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Bathtub, null, tint = Color.Black)
        Spacer(Modifier.width(6.dp))
        // The percentage is display text only. Nothing in this lambda applies it.
        Text("Ducha Cósmica (+20%)", color = Color.Black)
    }

    /**
     * Content of the bath button that calls onScrubBubble(35), on a StarGold button.
     */
    internal val sparklingFoamContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.AutoAwesome, null, tint = Color.Black)
        Spacer(Modifier.width(6.dp))
        // As above, "+35%" appears only in the label and is not computed here.
        Text("Espuma Brilhante (+35%)", color = Color.Black)
    }

    /**
     * Medicine drawer link to the shop, in HealingGreen like the health bar.
     */
    internal val medicineShopLinkLabel: @Composable RowScope.() -> Unit = {
        Text("Adquirir mais remédios na Loja Star Coins", color = HealingGreen)
    }

    /**
     * Content of the play drawer button that calls onVisitMinigames.
     */
    internal val playMinigamesContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.SportsEsports, null, tint = Color.White)
        Spacer(Modifier.width(8.dp))
        // The count in the label is literal text and is not derived from any game list.
        Text("JOGAR OS 6 MINIGAMES (GANHAR STAR COINS)", color = Color.White)
    }

    /**
     * Content of the outlined button that closes the play drawer and requests the full-energy
     * video.
     */
    internal val fullEnergyVideoContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Bolt, null, tint = StarGold)
        Spacer(Modifier.width(4.dp))
        // The icon, gap and label all share the StarGold tint.
        Text("100% Energia (Vídeo)", color = StarGold)
    }

    /**
     * Confirm text of the celebration modal, black and bold on its StarGold button.
     */
    internal val celebrateLabel: @Composable RowScope.() -> Unit = {
        Text("Comemorar!", color = Color.Black, fontWeight = FontWeight.Bold)
    }
}
