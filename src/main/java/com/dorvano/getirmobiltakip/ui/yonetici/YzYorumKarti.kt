/*
 * Shows a card with an AI-written comment for one type and date, loaded through yIstek and
 * yzYorumIstegi. The answer, the error text and a refresh counter are Compose state, keyed by tur
 * and tarih. A LaunchedEffect reloads whenever any of these three changes, so the reload button
 * only has to bump the counter. The body then picks exactly one view: error, loading, empty or
 * text.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager

/** Yapay zeka yorum kartı: tür+tarih için yorumu yükler, "Yenile" yeniden ürettirir; YZ kapalıysa gizlenir. */
@Composable
fun YzYorumKarti(tur: String, tarih: String, baslik: String) {
    val r = Y.r
    val context = LocalContext.current
    val token = remember { SessionManager.getToken(context) ?: "" }
    // Keyed by tur and tarih, so switching to another type or date drops the old answer, error and
    // refresh count instead of showing them for the new key.
    val yanit = remember(tur, tarih) { mutableStateOf<YzYorumYanit?>(null) }
    val hata = remember(tur, tarih) { mutableStateOf<String?>(null) }
    val yenile = remember(tur, tarih) { mutableStateOf(0) }

    // Restarts on a new key or a bumped counter, which cancels any request still running for the
    // old values.
    LaunchedEffect(tur, tarih, yenile.value) {
        // Both are cleared first so that the `when` below falls to the loading view while the
        // request runs.
        yanit.value = null; hata.value = null
        val (v, h) = yIstek { yzYorumIstegi(token, tur, tarih, yenile) }
        // Error text is chosen in order: the error returned by yIstek, then the server's message,
        // then the fixed fallback. An unsuccessful answer is never stored in yanit.
        if (v != null && v.success) yanit.value = v else hata.value = h ?: v?.message ?: "Yorum alınamadı"
    }

    // Only a stored successful answer can carry kapali, so an error or a pending load still shows
    // the card.
    if (yanit.value?.kapali == true) return
    YKart(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("✨ $baslik", Modifier.weight(1f), color = r.metin, fontWeight = FontWeight.ExtraBold, fontSize = 14.sp)
            TextButton(onClick = YenileArtir(yenile)) { Text("↻ Yenile", color = r.mor, fontSize = 12.sp) }
        }
        when {
            hata.value != null -> Text("⚠ ${hata.value}", color = r.kirmizi, fontSize = 13.sp)
            yanit.value == null -> YYukleniyor("Yorum hazırlanıyor…")
            yanit.value?.yorum?.metin == null -> YBosMesaj("Yorum yok")
            else -> YzYorumKartiMetin(r, yanit)
        }
    }
}
