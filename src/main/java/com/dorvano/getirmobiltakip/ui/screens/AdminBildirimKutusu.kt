package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Colour properties read from the theme.
private val BSlate800  @Composable get() = Y.r.yuzey2
/**
 * Getters have no backing field, so every read re-reads Y.r inside composition.
 */
private val BSlate400  @Composable get() = Y.r.metin2
private val BRose      @Composable get() = Y.r.kirmizi
private val BEmerald   @Composable get() = Y.r.yesil
private val BAmber     @Composable get() = Y.r.turuncu
