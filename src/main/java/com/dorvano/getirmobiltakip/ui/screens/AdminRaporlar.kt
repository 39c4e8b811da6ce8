/*
 * Shared pieces for the report screens: colour getters that read the current theme each time they
 * are accessed, a message for a failed report request chosen by HTTP status, a grade-to-colour
 * mapping and a bordered card container that uses those colours.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Rapor ekranının renkleri, yönetici temasından okunur
internal val RSlate900: Color @Composable get() = Y.r.yuzey
internal val RSlate800: Color @Composable get() = Y.r.yuzey2
internal val RSlate400: Color @Composable get() = Y.r.metin2
internal val RRose: Color @Composable get() = Y.r.kirmizi
internal val REmerald: Color @Composable get() = Y.r.yesil
internal val RAmber: Color @Composable get() = Y.r.turuncu
internal val RSky: Color @Composable get() = Y.r.mavi

/**
 * Both 401 and 403 give the session message; other codes prefer the server message, so 500 with a
 * null message yields "Rapor alınamadı (HTTP 500)".
 */
internal fun hataMetni(kod: Int, mesaj: String?): String = when (kod) {
    401, 403 -> "Oturum geçersiz: çıkıp tekrar girin."
    404 -> "Sunucuda bu rapor yok (404). Sunucu dosyalarını güncelleyin."
    else -> mesaj ?: "Rapor alınamadı (HTTP $kod)"
}

/**
 * Matching is exact, so null, "B", "D" or a lowercase "a" all fall through to the muted colour.
 */
@Composable
internal fun harfRengi(s: String?): Color = when (s) {
    "A+" -> REmerald           // en iyi seviye
    "A"  -> Color(0xFF2DD4BF)  // turkuaz
    "C"  -> RSky
    "E"  -> RAmber
    "F"  -> RRose
    else -> RSlate400 // B ve diğerleri
}

@Composable
internal fun Kart(modifier: Modifier = Modifier, vurgu: Color? = null, icerik: @Composable ColumnScope.() -> Unit) {
    // With an accent colour the border is that colour at half opacity; without one it is the theme
    // text colour at 0.08 opacity.
    val l = vurgu ?: Y.r.metin; val stroke = BorderStroke(1.dp, l.copy(alpha = if (vurgu != null) .5f else .08f))
    // Full width and vertical padding are chained after the caller's modifier, so the caller's
    // modifiers apply first.
    Surface(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp), shape = RoundedCornerShape(14.dp), color = RSlate800, border = stroke) {
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.Top, content = icerik)
    }
}
