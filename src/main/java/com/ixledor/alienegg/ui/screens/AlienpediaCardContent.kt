/*
 * Renders one Alienpedia list card for a single adult evolution, with a tappable creature preview
 * on the left and a text column on the right. The `unlocked` flag switches the border, the status
 * icon, the description and the colours between a discovered look and a locked look. Tapping the
 * preview writes this evolution into the caller-owned `inspectedEvolution` state, which is how the
 * card reports which entry to inspect. The discovery date and the evolve count come from `record`,
 * and they appear only when the card is unlocked and the record has a positive timestamp.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.data.ConsolePreferences
import com.ixledor.alienegg.database.AlienpediaEntity
import com.ixledor.alienegg.database.PetEntity
import com.ixledor.alienegg.model.AdultEvolutionType
import com.ixledor.alienegg.model.PetEmotion
import com.ixledor.alienegg.ui.components.AlienCreatureCanvas
import com.ixledor.alienegg.ui.theme.HealingGreen as healingGreen
import com.ixledor.alienegg.ui.theme.NeonCyan as neonCyan
import com.ixledor.alienegg.ui.theme.StarGold as starGold
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
internal fun AlienpediaCardContent(
    evolution: AdultEvolutionType,
    record: AlienpediaEntity?,
    unlocked: Boolean,
    preferences: ConsolePreferences,
    inspectedEvolution: MutableState<AdultEvolutionType?>
) {
    // The border takes the evolution's own primary colour once unlocked, and a fixed dark purple
    // while locked, so locked cards read as muted.
    Row(
        modifier = Modifier
            .border(
                width = 1.5.dp,
                color = if (unlocked) evolution.primaryColor else Color(0xFF392E6B),
                shape = RoundedCornerShape(22.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Alien visual profile
        Box(
            modifier = Modifier
                .size(68.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF100A26)),
            contentAlignment = Alignment.Center
        ) {
            // A throwaway `PetEntity` holding only the ADULT stage and this evolution's id is
            // enough for the canvas to draw the species, always with the HAPPY emotion and the
            // user's current wallpaper and particle settings. The tap lambda is remembered per
            // evolution, so it is rebuilt only when a different evolution is shown.
            AlienCreatureCanvas(
                pet = PetEntity(
                    evolutionStageName = "ADULT",
                    adultEvolutionId = evolution.id
                ),
                emotion = PetEmotion.HAPPY,
                wallpaperId = preferences.wallpaperId,
                particleFxId = preferences.particleFxId,
                onCreatureTapped = remember(evolution) { { inspectedEvolution.value = evolution } }
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Weight 1 gives the text column all the width left after the 68dp preview and the 12dp
        // gap.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title's weight leaves room for the 6dp gap and the 18dp status icon, so a
                // long title is cut with an ellipsis and never pushes the icon off the card.
                Text(
                    text = "${evolution.titlePt} • ${evolution.speciesName}",
                    style = MaterialTheme.typography.titleMedium,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // A green check with "Descoberto" marks an unlocked entry, and a grey lock with
                // "Bloqueado" marks a locked one, and the same flag drives the accessibility
                // description.
                Icon(
                    imageVector = if (unlocked) Icons.Filled.CheckCircle else Icons.Filled.Lock,
                    contentDescription = if (unlocked) "Descoberto" else "Bloqueado",
                    tint = if (unlocked) healingGreen else Color(0xFF7B729E),
                    modifier = Modifier.size(18.dp)
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // Rarity Badge
            Surface(
                color = evolution.rarity.badgeColor.copy(alpha = 0.2f),
                shape = RoundedCornerShape(50)
            ) {
                // The badge's pill background is the rarity colour at 20% alpha, so the badge
                // content stays legible on top of it.
                EvolutionBadge(evolution = evolution)
            }

            Spacer(modifier = Modifier.height(6.dp))

            // Unlocked entries show the personality text. Locked entries show only the evolution
            // hint, prefixed with "Dica:", capped at two lines.
            Text(
                text = if (unlocked) evolution.personalityPt else "Dica: ${evolution.evolutionHintPt}",
                style = MaterialTheme.typography.bodySmall,
                color = if (unlocked) Color(0xFFE0DCF5) else Color(0xFFA9A1CC),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(4.dp))

            // All three conditions must hold for the date line. An unlocked entry with a null
            // record or a zero timestamp still falls back to the inspect prompt.
            val statusText = if (unlocked && record != null && record.firstDiscoveredTimestamp > 0L) {
                // The timestamp is read as epoch milliseconds and printed day first in Brazilian
                // Portuguese form, for example "Descoberto em dd/MM/yyyy (3x)" when `timesEvolved`
                // is 3.
                val df = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR"))
                val dateStr = df.format(Date(record.firstDiscoveredTimestamp))
                "Descoberto em $dateStr (${record.timesEvolved}x)"
            } else {
                "Toque para inspecionar características e requisitos"
            }

            // Cyan marks the discovery line, and gold marks the prompt to tap.
            Text(
                text = statusText,
                style = MaterialTheme.typography.labelSmall,
                color = if (unlocked) neonCyan else starGold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
