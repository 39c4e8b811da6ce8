package com.dorvano.getirmobiltakip.ui.yonetici

import java.util.Locale

// Yönetici ekranlarının sayı, tarih ve fark metinleri.

/**
 * null renders as "—". The Turkish locale gives a comma separator and rounds to d places, e.g.
 * 0.853 with d 1 gives "0,9" and 12.6 with d 0 gives "13".
 */
fun dk(x: Double?, d: Int = 1): String {
    if (x == null) return "—"
    return String.format(Locale("tr", "TR"), "%." + d + "f", x)
}

fun tg(t: String?): String =
    if (t != null && t.length == 10) t.substring(8, 10) + "." + t.substring(5, 7) else "—"

// Positive values get a "+" sign; anything else shows as "≈0".
fun kz(x: Double?, d: Int = 2): String {
    // A null delta yields an empty string, not "≈0".
    if (x == null) return ""
    return if (x > 0.0005) "+" + dk(x, d) else "≈0"
}

/** Oran yüzde olarak: 12.46 → "%12,5"; null → "—". */
fun yYuzde(x: Double?): String = if (x == null) "—" else "%" + dk(x, 1)

/** Süre (dakika) metni: 7.25 → "7,3 dk"; null → "—". */
fun yKalan(x: Double?): String = if (x == null) "—" else dk(x, 1) + " dk"
