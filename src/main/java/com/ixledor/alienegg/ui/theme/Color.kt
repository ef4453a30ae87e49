package com.ixledor.alienegg.ui.theme

import androidx.compose.ui.graphics.Color

// === Space palette ===
val SpaceDeepBlack = Color(0xFF080616)       // Primary background - deep space black
val SpaceDarkIndigo = Color(0xFF120D2B)      // Surface
val SpaceSurfaceCard = Color(0xFF1D1640)      // Surface variant
/**
 * Lightest step of the background ramp that rises from SpaceDeepBlack through indigo and card.
 */
val SpaceSurfaceElevated = Color(0xFF281F56)

// === Neon accents ===
val NeonCyan = Color(0xFF00F5D4)     // Primary
val NeonMagenta = Color(0xFFFF2A85)  // Secondary
val StarGold = Color(0xFFFFBE0B)     // Tertiary
val BiolumPurple = Color(0xFF9B5DE5)

// === Semantic ===
val HealingGreen = Color(0xFF06D6A0)
val AlertCoral = Color(0xFFFF595E)    // Error
val EnergyBlue = Color(0xFF00BBF9)

// === Text ===
val TextPrimaryLight = Color(0xFFF7F5FF)   // Main text
val TextSecondaryLight = Color(0xFFB8B0D8) // Secondary text
