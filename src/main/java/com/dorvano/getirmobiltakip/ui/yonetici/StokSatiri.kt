/*
 * Draws one stock row: the product image, its name, a joined status line, badges, and the shelf
 * count on the right. Expansion state is shared through acik, and the row opens only when acik
 * holds this product's name, so setting another name closes it. When open, it lists each batch
 * with an expiry colour and day count. It then shows a button whose click handler is remembered
 * per product and receives esikUrun.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bir stok satırı. Ürün açıksa ([acik]) altında SKT/parti dökümü ve eşik düğmesi gösterilir.
 */
@Composable
internal fun ColumnScope.StokSatiri(
    urun: StokUrun, acik: MutableState<String?>,
    esikUrun: MutableState<StokUrun?>,
    renkler: YRenkler,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        UrunResmi(urun.ad.orEmpty(), boyut = 48.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(urun.ad ?: "", color = renkler.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Parts are added only when they carry information: zero vehicle or empty counts and
            // null fields are dropped, and the rest are joined with " · ". Example: arac=3, bos=0,
            // yeter_gun=0.4, esik=null gives "araçlarda 3 · 1 günden az yeter".
            val st = buildList {
                if (urun.arac > 0) add("araçlarda ${urun.arac}")
                if (urun.bos > 0) add("boş ${urun.bos}")
                urun.yeter_gun?.let { g ->
                    add(if (g < 1.0) "1 günden az yeter"
                        else "≈ ${dk(g, 0)} gün yeter")
                }
                if (urun.esik != null) add("eşik ${urun.esik}")
            }.joinToString(" · ")
            // An empty join means no parts, so the line is skipped entirely; kritik switches its
            // colour to red.
            if (st.isNotEmpty()) Text(st, color = if (urun.kritik) renkler.kirmizi else renkler.metin2, fontSize = 12.sp)
            Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                if (urun.kritik) YRozet("kritik stok", renkler.kirmizi)
                // Only "gecti" and "yakin" produce a badge; any other value, or null, adds nothing
                // to the badge row.
                when (urun.skt_durum) {
                    "gecti" -> YRozet("SKT geçmiş", renkler.kirmizi)
                    "yakin" -> YRozet("SKT yakın", renkler.turuncu)
                }
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(urun.raf.toString(), color = if (urun.kritik) renkler.kirmizi else renkler.metin, fontSize = 22.sp, fontWeight = FontWeight.Black)
            Text("rafta", color = renkler.metin2, fontSize = 11.sp)
        }
    }
    // The match is by ad, so the detail block appears only while the shared acik value equals this
    // product's name.
    if (acik.value == urun.ad) {
        val liste = urun.partiler.orEmpty()
        HorizontalDivider(Modifier.padding(vertical = 8.dp), color = renkler.cizgi)
        if (liste.isEmpty()) Text("Bu üründe SKT bilgisi yok.", color = renkler.metin2, fontSize = 12.sp)
        for (p in liste) {
            // Same status values as the badges, but here everything other than "gecti" or "yakin",
            // including null, falls back to green.
            val renk = when (p.durum) {
                "gecti" -> renkler.kirmizi
                "yakin" -> renkler.turuncu
                else -> renkler.yesil
            }
            Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the expiry text take the free width, pushing the day count and
                // the shelf and vehicle counts to the right edge.
                Text("SKT ${p.skt}", color = renk, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // A negative remaining count means the date has passed and is shown as positive:
                // -3 gives "3 gün geçti", 5 gives "5 gün", and null gives an empty text.
                val gun = p.kalan_gun?.let { if (it < 0) "${-it} gün geçti" else "$it gün" } ?: ""
                Text(gun, color = renk, fontSize = 12.sp, modifier = Modifier.padding(end = 10.dp))
                Text("raf ${p.raf} · araç ${p.arac}", color = renkler.metin2, fontSize = 12.sp)
            }
        }
        // Eşik düğmesi bu ürünü eşik düzenlemesi için seçer.
        TextButton(
            onClick = remember(urun) { StokEsikAcTiklama(urun, esikUrun) },
        ) {
            StokEsikButonEtiketi(renkler)
        }
    }
}
