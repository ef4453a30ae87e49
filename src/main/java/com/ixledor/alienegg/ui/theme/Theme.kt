/*
 * Defines the app's single dark Material 3 color scheme from the space palette and wraps content
 * in MaterialTheme with that scheme and the custom typography.
 */
package com.ixledor.alienegg.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This is the only scheme, so the app looks the same whatever the system light or dark setting is;
 * roles not listed here keep the darkColorScheme defaults.
 */
private val AlienEggColorScheme = darkColorScheme(
    primary = NeonCyan,
    onPrimary = Color(0xFF002923),
    primaryContainer = Color(0xFF005045),
    onPrimaryContainer = Color(0xFF9FFFEF),
    secondary = NeonMagenta,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFF5D0F35),
    onSecondaryContainer = Color(0xFFFFD8E6),
    tertiary = StarGold,
    onTertiary = Color(0xFF2D1F00),
    tertiaryContainer = Color(0xFF594000),
    onTertiaryContainer = Color(0xFFFFE08C),
    background = SpaceDeepBlack,
    onBackground = TextPrimaryLight,
    surface = SpaceDarkIndigo,
    onSurface = TextPrimaryLight,
    surfaceVariant = SpaceSurfaceCard,
    onSurfaceVariant = TextSecondaryLight,
    error = AlertCoral,
    onError = Color.White
)

@Composable
fun AlienEggTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = AlienEggColorScheme,
        typography = AlienEggTypography,
        content = content
    )
}
