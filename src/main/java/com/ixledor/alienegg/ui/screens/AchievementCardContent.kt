/*
 * Renders one achievement as a bordered row: a trophy badge, the title and description over a
 * progress bar, and a trailing claim button or status label. The caller supplies the unlocked and
 * claimed flags and the progress count, and the card only reads them. Colors switch between the
 * definition's badge color and muted tones depending on unlocked. Claiming is passed up through
 * onClaimAchievement with the achievement id, so the card changes only when the caller recomposes
 * it with new flags.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixledor.alienegg.model.AchievementDefinition
import com.ixledor.alienegg.ui.theme.HealingGreen
import com.ixledor.alienegg.ui.theme.StarGold

@Composable
internal fun AchievementCardContent(
    unlocked: Boolean,
    def: AchievementDefinition,
    claimed: Boolean,
    onClaimAchievement: (String) -> Unit,
    progress: Int
) {
    // A locked card gets a fixed dark outline, and an unlocked one is outlined in its badge color.
    Row(
        modifier = Modifier
            .border(
                1.dp,
                if (unlocked) def.badgeColor else Color(0xFF342A60),
                RoundedCornerShape(20.dp)
            )
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle keeps a 20% tint of the badge color even when locked, so only the icon tint
        // below turns grey.
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(def.badgeColor.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Default.EmojiEvents,
                null,
                tint = if (unlocked) def.badgeColor else Color.Gray
            )
        }

        Spacer(Modifier.width(12.dp))

        // Weight 1f gives this column all the width left over, pushing the button or label to the
        // right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(def.titlePt, color = Color.White, style = MaterialTheme.typography.titleMedium)
            Text(
                def.descriptionPt,
                color = Color(0xFFC5BEE8),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(4.dp))
            // The fraction is progress over target, clamped to the 0..1 range: progress 3 with
            // target 10 fills 0.3, and 15 with target 10 fills the whole bar.
            LinearProgressIndicator(
                progress = { (progress.toFloat() / def.targetProgress).coerceIn(0f, 1f) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(50)),
                color = def.badgeColor,
                trackColor = Color(0xFF0E0926)
            )
        }

        Spacer(Modifier.width(10.dp))

        // The button appears only while unlocked and unclaimed, and tapping it sends def.id to the
        // callback.
        if (unlocked && !claimed) {
            Button(
                onClick = { onClaimAchievement(def.id) },
                colors = ButtonDefaults.buttonColors(containerColor = StarGold)
            ) {
                Text(
                    "+${def.rewardCoins} ★",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // A claimed card shows "Resgatado" whether or not it is unlocked. Otherwise the
            // unclamped raw count is shown, such as "15/10".
            Text(
                if (claimed) "Resgatado" else "$progress/${def.targetProgress}",
                color = if (claimed) HealingGreen else Color(0xFF9E96C7),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
