@file:JvmName("AdminBildirimKutusuDosyasi")

package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Colour properties read from the theme.
internal val BSlate800  @Composable get() = Y.r.yuzey2
/**
 * Getters have no backing field, so every read re-reads Y.r inside composition.
 */
internal val BSlate400  @Composable get() = Y.r.metin2
internal val BRose      @Composable get() = Y.r.kirmizi
internal val BEmerald   @Composable get() = Y.r.yesil
internal val BAmber     @Composable get() = Y.r.turuncu
