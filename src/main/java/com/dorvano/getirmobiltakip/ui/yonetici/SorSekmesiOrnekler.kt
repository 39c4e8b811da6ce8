/*
 * Renders the ask tab's intro text, a warning when the AI is not ready, and one clickable chip per
 * sample question. The sample list and readiness flag both come from yanitDurumu. Tapping a chip
 * passes that sample, together with the shared history, input state, scope and token, to
 * sorSekmesiGonder.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/** Sor sekmesi başlığı + örnek sorular listesi. */
@Composable
fun LazyItemScope.SorSekmesiOrnekler(
    renkler: YRenkler,
    yanitDurumu: MutableState<YzOrnekYanit?>,
    bekliyor: Boolean,
    kapsam: CoroutineScope,
    token: String,
    gecmis: SnapshotStateList<Pair<String, String?>>,
    giris: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Sisteme Türkçe soru sorun — canlı durum, DYS, kurye, stok, vardiya, araç verilerine bakıp cevaplar. Yalnız okur, işlem yapmaz.",
            color = renkler.metin2, fontSize = 13.sp)
        val yanit = yanitDurumu.value
        // The warning appears only after a response has arrived and reports not ready; while
        // yanitDurumu is still null, no warning shows.
        if (yanit != null && !yanit.hazir) {
            Text("⚠ Yapay zeka kapalı ya da bağlantı tanımlı değil (web: Yönetim Paneli → Genel Ayarlar → 🤖 Yapay Zeka).",
                color = renkler.turuncu, fontSize = 12.5.sp)
        }
        // A null response gives an empty list, so only the intro text shows until samples load.
        for (ornek in (yanit?.ornekler ?: emptyList())) {
            Text(ornek,
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(renkler.morYumusak)
                    .clickable {
                        // bekliyor is read at composition time and passed along unchanged with the
                        // tapped sample text.
                        sorSekmesiGonder(bekliyor, gecmis, kapsam, giris, token, ornek)
                    }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                color = renkler.mor, fontSize = 13.sp)
        }
    }
}
