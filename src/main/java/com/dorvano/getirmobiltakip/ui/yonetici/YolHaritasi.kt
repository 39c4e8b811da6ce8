package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Roadmap helpers: date and signed-delta text formatting,
// and the color pickers for scores, grades and categories.

private fun formatDayMonth(t: String?): String =
    if (t != null && t.length == 10) t.substring(8, 10) + "." + t.substring(5, 7) else "—"

// Positive values get a "+" sign; anything else shows as "≈0".
private fun formatSignedDelta(x: Double?, d: Int = 2): String {
    // A null delta yields an empty string, not "≈0".
    if (x == null) return ""
    return if (x > 0.0005) "+" + dk(x, d) else "≈0"
}

@Composable
private fun puanRenk(d: Double?): Color {
    // A null score counts as 0.0 and therefore gets the red color.
    val r = Y.r; val v = d ?: 0.0
    return when { v >= 80 -> r.yesil; v >= 70 -> r.mavi; v >= 60 -> r.turuncu; else -> r.kirmizi }
}

@Composable
private fun harfRenk(s: String?): Color {
    val r = Y.r
    // Only the listed grades match; null or any other grade, such as "B", falls to red.
    return when (s) { "A", "A+" -> r.yesil; "C" -> r.mavi; "E" -> r.turuncu; else -> r.kirmizi }
}

@Composable
private fun kategoriRenk(s: String?): Color {
    val r = Y.r
    // Null or unlisted categories fall back to metin2.
    return when (s) {
        "Kriter" -> r.kirmizi; "Saat" -> r.mor; "Süre" -> Color(0xFF16A3B8)
        "Bugün" -> r.turuncu; "Dolum" -> Color(0xFFE05AA8); "Hedef" -> r.yesil; "Kurye" -> r.mavi
        else -> r.metin2
    }
}
