package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Roadmap helpers: the color pickers for scores, grades and categories
// (its date and signed-delta texts, tg and kz, are in YBicim.kt).

@Composable
internal fun puanRenk(d: Double?): Color {
    // A null score counts as 0.0 and therefore gets the red color.
    val r = Y.r; val v = d ?: 0.0
    return when { v >= 80 -> r.yesil; v >= 70 -> r.mavi; v >= 60 -> r.turuncu; else -> r.kirmizi }
}

@Composable
internal fun harfRenk(s: String?): Color {
    val r = Y.r
    // Only the listed grades match; null or any other grade, such as "B", falls to red.
    return when (s) { "A", "A+" -> r.yesil; "C" -> r.mavi; "E" -> r.turuncu; else -> r.kirmizi }
}

@Composable
internal fun kategoriRenk(s: String?): Color {
    val r = Y.r
    // Null or unlisted categories fall back to metin2.
    return when (s) {
        "Kriter" -> r.kirmizi; "Saat" -> r.mor; "Süre" -> Color(0xFF16A3B8)
        "Bugün" -> r.turuncu; "Dolum" -> Color(0xFFE05AA8); "Hedef" -> r.yesil; "Kurye" -> r.mavi
        else -> r.metin2
    }
}
