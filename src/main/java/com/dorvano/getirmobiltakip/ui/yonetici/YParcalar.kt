package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.kurye.KIlerleme

/** Gösterge kutusu: üstte etiket, ortada büyük değer, altta isteğe bağlı açıklama. */
@Composable
fun YGosterge(
    etiket: String,
    deger: String,
    modifier: Modifier = Modifier,
    alt: String? = null,
    renk: Color? = null,
    tik: (() -> Unit)? = null,
) {
    val r = Y.r
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(r.yuzey)
            .border(1.dp, r.cizgi, RoundedCornerShape(14.dp))
            // Only a tile with a handler reacts to taps.
            .then(if (tik != null) Modifier.clickable { tik() } else Modifier)
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Text(etiket, color = r.metin2, fontSize = 11.5.sp, fontWeight = FontWeight.Bold,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
        // A null renk keeps the value in the normal text colour.
        Text(deger, color = renk ?: r.metin, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (!alt.isNullOrBlank()) Text(alt, color = r.metin2, fontSize = 11.sp, maxLines = 2,
            overflow = TextOverflow.Ellipsis)
    }
}

/** Küçük renkli rozet: renk hem yazıya hem soluk zemine uygulanır. */
@Composable
fun YRozet(text: String, color: Color, modifier: Modifier = Modifier) {
    val r = Y.r
    Text(
        text,
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color.copy(alpha = if (r.koyu) 0.2f else 0.12f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold, maxLines = 1,
    )
}

/** Rozet: zemin tonu ile yazı rengi ayrı verilir. */
@Composable
fun YBadge(yazi: String, ton: Color, renk: Color, modifier: Modifier) {
    Text(
        yazi,
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ton.copy(alpha = 0.15f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = renk, fontSize = 10.5.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1,
    )
}

/** Seçilebilir hap (çip); seçiliyse mor dolgulu. */
@Composable
fun YHap(etiket: String, secili: Boolean, tikla: () -> Unit) {
    val r = Y.r
    Text(
        etiket,
        Modifier
            .clip(RoundedCornerShape(50))
            .background(if (secili) r.mor else r.yuzey2)
            .clickable { tikla() }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (secili) Color.White else r.metin,
        fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 1,
    )
}

/** Küçük sekme düğmesi; seçiliyse mor yumuşak zemin. */
@Composable
fun KucukSekme(yazi: String, secili: Boolean, onClick: () -> Unit) {
    val r = Y.r
    Text(
        yazi,
        Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (secili) r.morYumusak else r.yuzey)
            .border(1.dp, if (secili) r.mor else r.cizgi, RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (secili) r.mor else r.metin2,
        fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1,
    )
}

/** Parçalı seçici: seçenekler eşit genişlikte yan yana, seçili olan vurgulu. */
@Composable
fun Segmented(secenekler: List<String>, secili: Int, onSec: (Int) -> Unit) {
    val r = Y.r
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(r.yuzey2).padding(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        secenekler.forEachIndexed { i, s ->
            Box(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (i == secili) r.yuzey else Color.Transparent)
                    .clickable { onSec(i) }
                    .padding(horizontal = 6.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(s, color = if (i == secili) r.mor else r.metin2, fontSize = 12.sp,
                    fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** İlerleme çubuğu (0–1 oran); kurye ekranındaki KIlerleme ile aynı çizim. */
@Composable
fun YIlerleme(oran: Float, color: Color) = KIlerleme(oran, color, Y.r.yuzey2)

/** Kurye durumu ve süresi: "Yolda · 12 dk"; durum boşsa null. */
fun durumSureli(durum: String?, sure: Double?): String? {
    if (durum.isNullOrBlank()) return null
    // Without a duration only the status is shown.
    return if (sure == null) durum else "$durum · ${Math.round(sure)} dk"
}
