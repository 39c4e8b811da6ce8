package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.AdminPoolSummary
import kotlin.math.roundToInt

/**
 * Yönetici kartı: yüzey zeminli, yuvarlak köşeli sütun. Vurgu rengi verilirse çerçeve o renge
 * döner ve sol kenara vurgu şeridi çizilir; onClick verilirse kart tıklanır.
 */
@Composable
fun YKart(
    modifier: Modifier,
    vurgu: Color? = null,
    onClick: (() -> Unit)? = null,
    contents: @Composable ColumnScope.() -> Unit,
) {
    val r = Y.r
    val sekil = RoundedCornerShape(16.dp)
    Column(
        modifier
            .clip(sekil)
            .background(r.yuzey)
            .border(1.dp, vurgu?.copy(alpha = 0.5f) ?: r.cizgi, sekil)
            // The stripe is drawn over the background and under the content; the clip rounds it.
            .then(if (vurgu != null) Modifier.drawBehind(YKartDrawBehind(vurgu)) else Modifier)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        content = contents,
    )
}

/** Çerçevesiz, düz zeminli iç kart; iç boşluğu içerik kendisi verir. */
@Composable
fun YDuzKart(contents: @Composable () -> Unit) {
    val r = Y.r
    Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(r.yuzey2)) {
        contents()
    }
}

/** Küçük özet kutusu: büyük değer, altında etiket; durum "gecikme" ise değer kırmızı. */
@Composable
fun YozetKart(modifier: Modifier, baslik: String, deger: String, durum: String? = null) {
    val r = Y.r
    val sekil = RoundedCornerShape(12.dp)
    val renk = when (durum) {
        "gecikme" -> r.kirmizi
        else -> r.metin
    }
    Column(
        modifier.clip(sekil).background(r.yuzey).border(1.dp, r.cizgi, sekil)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(deger, color = renk, fontSize = 18.sp, fontWeight = FontWeight.Black, maxLines = 1)
        Text(baslik, color = r.metin2, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** Canlı havuz özeti: havuzdaki, dağıtımdaki, kritik sipariş sayısı ve ortalama bekleme. */
@Composable
fun YOzet(oz: AdminPoolSummary?, r: YRenkler) {
    val kritik = oz?.critical_pool ?: 0
    val bekleme = oz?.avg_wait_min?.let { "${it.roundToInt()} dk" } ?: "—"
    val sekil = RoundedCornerShape(16.dp)
    Row(
        Modifier.fillMaxWidth().clip(sekil).background(r.yuzey).border(1.dp, r.cizgi, sekil)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        listOf(
            Triple("Havuzda", "${oz?.total_pool ?: 0}", r.metin),
            Triple("Dağıtımda", "${oz?.total_active_orders ?: 0}", r.mor),
            Triple("Kritik", "$kritik", if (kritik > 0) r.kirmizi else r.metin),
            Triple("Ort. bekleme", bekleme, r.metin),
        ).forEach { (etiket, deger, renk) ->
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(deger, color = renk, fontSize = 17.sp, fontWeight = FontWeight.Black, maxLines = 1)
                Text(etiket, color = r.metin2, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** Bölüm başlığı: solda kalın başlık, sağda soluk kısa açıklama (varsa). */
@Composable
fun YBolum(
    baslik: String,
    alt: String? = null,
    modifier: Modifier = Modifier,
    boslukUst: Int = 14,
    boslukAlt: Int = 6,
) {
    val r = Y.r
    Row(
        modifier.fillMaxWidth().padding(top = boslukUst.dp, bottom = boslukAlt.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            baslik, color = r.metin, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.weight(1f),
        )
        if (!alt.isNullOrBlank()) Text(
            alt, color = r.metin2, fontSize = 11.5.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

/** Liste içi grup başlığı: küçük, kalın, soluk yazı. */
@Composable
fun YGrupBaslik(baslik: String) {
    val r = Y.r
    Text(
        baslik, color = r.metin2, fontSize = 12.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 2.dp),
    )
}

/** Boş liste mesajı: ortalanmış soluk yazı. */
@Composable
fun YBosMesaj(metin: String) {
    val r = Y.r
    Text(
        metin, color = r.metin2, fontSize = 13.sp, textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
    )
}
