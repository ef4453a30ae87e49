/*
 * Holds the fixed texts of the minigames, shop, Alienpedia and settings screens as composable
 * lambdas inside one object. Because each is a val, every screen that passes one to a content slot
 * gets the same instance. Receivers match the slot each lambda fills: RowScope for button content,
 * LazyItemScope for list items, and none for dialog slots and chips.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.ui.theme.NeonCyan

/**
 * Content lambdas that capture nothing, so each is built once here and shared by every call site.
 */
internal object CollectionAndShopLabels {
  /**
   * Button label. The RowScope receiver is unused.
   */
  internal val playLabel: @Composable RowScope.() -> Unit = {
      Text("Jogar", color = Color.Black, fontWeight = FontWeight.Bold)
  }

  /**
   * Chip label; maxLines = 1 keeps it from wrapping.
   */
  internal val allRaritiesChipLabel: @Composable () -> Unit = {
      Text("Todas (12)", maxLines = 1)
  }

  /**
   * Close button text of the Alienpedia inspect dialog.
   */
  internal val closeLabel: @Composable RowScope.() -> Unit = {
      Text("Fechar")
  }

  /**
   * Used directly as the title item of the settings LazyColumn. The LazyItemScope receiver is not
   * used.
   */
  internal val achievementsAndSettingsTitle: @Composable LazyItemScope.() -> Unit = {
      // The headline style is read from MaterialTheme on every run, so it follows theme
      // changes.
      Text("Conquistas & Ajustes", color = Color.White, style = MaterialTheme.typography.headlineLarge)
  }

  /**
   * Content of the text button that opens the privacy dialog. The icon has a null description, so
   * only the label is exposed as text.
   */
  internal val privacyPolicyLinkContent: @Composable RowScope.() -> Unit = {
      Icon(Icons.Default.PrivacyTip, null, tint = NeonCyan)
      // A 6 dp gap separates the icon from the label in the same row.
      Spacer(Modifier.width(6.dp))
      Text("Ler Política de Privacidade e Adequação LGPD", color = NeonCyan)
  }

  /**
   * Heading item above the achievement cards. It uses headlineMedium, one step below the screen
   * title.
   */
  internal val trophiesHeading: @Composable LazyItemScope.() -> Unit = {
      Text("Troféus e Conquistas", color = Color.White, style = MaterialTheme.typography.headlineMedium)
  }

  /**
   * Title slot of the privacy AlertDialog, in the same colour as the link that opens it.
   */
  internal val privacyDialogTitle: @Composable () -> Unit = {
      Text("Política de Privacidade e LGPD", color = NeonCyan)
  }

  /**
   * Text slot of the privacy dialog, white on the dialog's dark container.
   */
  internal val privacyDialogText: @Composable () -> Unit = {
      // The paragraph has no maxLines, so it wraps to any length. Bullets are separated by
      // blank lines inside the literal. Changing this text changes only what is shown.
      Text(
          "• Funcionamento Offline: Todos os dados do seu bichinho virtual, evoluções, conquistas e Star Coins são salvos exclusivamente no armazenamento local do seu aparelho (Room Database e DataStore).\n\n• Sem Compras Reais: Alien Egg é 100% gratuito e não realiza cobranças, assinaturas ou compras dentro do aplicativo.\n\n• Publicidade Respeitosa: Utilizamos exclusivamente o SDK oficial Unity Ads para exibição moderada de banners e vídeos voluntários recompensados, em conformidade com a LGPD e as políticas da Google Play.",
          color = Color.White,
          style = MaterialTheme.typography.bodyMedium
      )
  }

  /**
   * Confirm button text of the privacy dialog. Tapping that button only closes the dialog.
   */
  internal val understoodLabel: @Composable RowScope.() -> Unit = {
      Text("Entendi")
  }
}
