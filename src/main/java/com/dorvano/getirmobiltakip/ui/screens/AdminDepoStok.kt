package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Colour palette of the depot stock screen, taken from the current theme.
internal val DSlate900 @Composable get() = Y.r.yuzey
/**
 * Like the one above, this getter reads Y.r on each access rather than once at load.
 */
internal val DSlate800 @Composable get() = Y.r.yuzey2
internal val DSlate400 @Composable get() = Y.r.metin2
/**
 * These three are the yok, ok and kritik cell colours; dusuk uses a fixed colour instead.
 */
internal val DRose     @Composable get() = Y.r.kirmizi
internal val DEmerald  @Composable get() = Y.r.yesil
internal val DAmber    @Composable get() = Y.r.turuncu
internal val DSky      @Composable get() = Y.r.mavi

// Picks a cell colour from a stock status string; unknown or null falls back to the muted text colour.
@Composable
internal fun hucreRengi(s: String?): Color = when (s) {
    "kritik" -> DAmber
    "ok"     -> DEmerald
    "yok"    -> DRose
    "dusuk"  -> Color(0xFFCA8A04)
    else     -> DSlate400
}
