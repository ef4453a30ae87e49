/*
 * Defines six CareDrawerMode constants: NONE plus FEED, BATH, MEDICINE, PLAY and SLEEP.
 */
package com.ixledor.alienegg.ui.screens

enum class CareDrawerMode {
    NONE,
    FEED,
    BATH,
    MEDICINE,
    PLAY,
    SLEEP,
}
