/*
 * Draws the top of the stock list: two summary gauges filled from StokOzet counts, a warning when
 * the response is not live, a horizontally scrolling row of three filter tabs, and a single-line
 * search box. The filter key and the search text are MutableState objects owned by the caller.
 * Tapping a tab writes "tum", "skt" or "kritik" into suzgec, and typing writes into ara, so the
 * caller recomposes from those states. No code here filters the product list itself.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.StokListesiSatir(
    yanit: StokYanit,
    ozet: StokOzet,
    suzgec: MutableState<String>,
    ara: MutableState<String>,
    renkler: YRenkler,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        YGosterge("Rafta", ozet.raf.toString(), Modifier.weight(1f), "araçlarda ${ozet.arac} · boş ${ozet.bos}")
        // Shows expired plus near-expiry counts together. The colour is red if anything has
        // expired, else orange if anything is near expiry, else green; for example, 2 expired and
        // 5 near shows 7 in red. The day window falls back to 30 when skt_yakin_gun is null.
        YGosterge("SKT", (ozet.skt_gecti + ozet.skt_yakin).toString(), Modifier.weight(1f), "${ozet.skt_gecti} geçmiş · ${ozet.skt_yakin} yakın (${yanit.skt_yakin_gun ?: 30} gün)", renk = if (ozet.skt_gecti > 0) renkler.kirmizi else if (ozet.skt_yakin > 0) renkler.turuncu else renkler.yesil)
    }

    // Compared with false instead of being negated, so a null value, where the type allows one,
    // shows no warning.
    if (yanit.canli == false) Text("⚠️ Getir verisi alınamıyor, son bilinen stok.",
        color = renkler.turuncu, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))

    // Alt sekmeler
    Row(
        modifier = Modifier.padding(top = 10.dp).horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        KucukSekme("Tümü (${yanit.urunler.orEmpty().size})", suzgec.value == "tum", onClick = { suzgec.value = "tum" })
        KucukSekme("⏳ SKT (${ozet.skt_gecti + ozet.skt_yakin})", suzgec.value == "skt", onClick = { suzgec.value = "skt" })
        KucukSekme("📉 Kritik (${ozet.kritik})", suzgec.value == "kritik", onClick = { suzgec.value = "kritik" })
    }

    // Arama kutusu: boşken yer tutucu metin gösterilir
    Box(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(renkler.yuzey)
            .border(1.dp, renkler.cizgi, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        // Drawn before the text field in the same Box, so the field overlays it, and it vanishes
        // once ara holds any character.
        if (ara.value.isEmpty()) Text("Ürün ara…", color = renkler.metin2, fontSize = 14.sp)
        BasicTextField(
            value = ara.value, onValueChange = { ara.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = renkler.metin, fontSize = 14.sp),
            singleLine = true,
            cursorBrush = SolidColor(renkler.mor),
        )
    }
}
