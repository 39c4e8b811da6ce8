/*
 * Shared formatting helpers and small Compose building blocks for the kurye screens. The top-level
 * functions turn nullable numbers, names and period strings into display text, using the TR locale
 * for separators and month names. The composables are stateless and read their palette from Y.r on
 * each composition, so they follow whatever YRenkler value it holds at that moment. haritaAc is
 * the one function with side effects: it starts an activity from the given Context.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import java.text.DateFormatSymbols
import java.util.Locale

// Küçük yardımcı dönüşümler
val TR: Locale = Locale.forLanguageTag("tr")
val SARI = Color(0xFFFFD740)
val SARI_YAZI = Color(0xFF493095)
val BASLIK_SOLUK = Color(0xFFDED3FF)

/**
 * Null counts as zero. With the TR locale, "%,.0f" groups thousands with dots and rounds half up,
 * so 1234.5 gives "₺1.235". With ondalik = 2 the decimals follow a comma.
 */
fun tl(x: Double?, ondalik: Int = 0): String =
    "₺" + String.format(TR, "%,.${ondalik}f", x ?: 0.0)

/**
 * No grouping, only decimals with the TR comma: sayi(3.14159) gives "3,1", and null gives "0,0".
 */
fun sayi(x: Double?, ondalik: Int = 1): String =
    String.format(TR, "%.${ondalik}f", x ?: 0.0)

/** tl ve sayi'nin uzantı biçimleri: `x.tl()`, `x.sayi(2)`. */
@JvmName("tlUzanti") fun Double?.tl(ondalik: Int = 0): String = tl(this, ondalik)
@JvmName("sayiUzanti") fun Double?.sayi(ondalik: Int = 1): String = sayi(this, ondalik)

/**
 * The name is split on spaces, dots and underscores, and blank pieces are dropped. The first
 * letters of the first two pieces are upper-cased, so "mehmet_kaya" gives "MK". If null or empty
 * input leaves nothing, the result is "K".
 */
fun basHarf(ad: String?): String =
    (ad ?: "").split(" ", ".", "_").filter { it.isNotBlank() }
        .take(2).joinToString("") { it.first().uppercaseChar().toString() }.ifBlank { "K" }

/**
 * Null counts as 0.0. The thresholds are checked from high to low: 5.0 or more gives yesil, 4.7
 * gives turuncu, and anything below 4.5, null included, gives kirmizi.
 */
fun sasRenk(sas: Double?, r: YRenkler) = when {
    (sas ?: 0.0) >= 5.0 -> r.yesil
    (sas ?: 0.0) >= 4.5 -> r.turuncu
    else -> r.kirmizi
}

fun calismaYazi(dk: Double?): String {
    // toInt truncates the fraction, so 135.9 becomes 135 minutes.
    val x = (dk ?: 0.0).toInt()
    // 135 shows as "2s 15d", while 45 stays "45 dk". Negative values also fall into the minute
    // branch.
    return if (x >= 60) "${x / 60}s ${x % 60}d" else "$x dk"
}

fun ayAdi(donem: String?): String {
    return try {
        // The !! on null, a missing second part, or a non-numeric month all throw inside the try.
        // The catch then returns the input, or "" for null.
        val p = donem!!.split("-")
        // The month part is 1-based and the months array is 0-based, so a month part of "3" reads
        // index 2.
        val ay = DateFormatSymbols(TR).months[p[1].toInt() - 1]
        // The month name is title-cased with the TR locale, so its first letter follows Turkish
        // casing rules.
        ay.replaceFirstChar { it.titlecase(TR) }
    } catch (_: Exception) { donem ?: "" }
}

/** Haritada aç (Google Maps varsa uygulama seçici olmadan, yoksa genel). */
fun haritaAc(ctx: Context, lat: Double?, lon: Double?, adres: String?) {
    // Coordinates are used only when both are present and both are non-zero. Otherwise the map
    // search falls back to the address text.
    val uri = if (lat != null && lon != null && lat != 0.0 && lon != 0.0)
        Uri.parse("geo:$lat,$lon?q=$lat,$lon")
    else Uri.parse("geo:0,0?q=" + Uri.encode(adres ?: ""))
    // The pinned package makes the system skip the app chooser. If that app is missing,
    // startActivity throws and the catch below takes over.
    val i = Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.google.android.apps.maps") }
    try { ctx.startActivity(i) } catch (_: Exception) {
        // The second attempt has no package, so any app that handles geo URIs can open it. If that
        // fails too, only a short toast appears.
        try { ctx.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        catch (_: Exception) { Toast.makeText(ctx, "Harita uygulaması bulunamadı", Toast.LENGTH_SHORT).show() }
    }
}

// ───────────────────────── Atomlar ─────────────────────────

@Composable
fun KAvatar(ad: String?, boyut: Dp = 42.dp) {
    // The padding comes before size, so the circle stays exactly boyut wide and the extra space
    // lies outside it.
    Box(
        Modifier.padding(start = 6.dp, end = 10.dp).size(boyut).clip(CircleShape)
            .background(SARI),
        contentAlignment = Alignment.Center,
    ) { Text(basHarf(ad), color = SARI_YAZI, fontSize = 15.sp, fontWeight = FontWeight.Black) }
}

/** Baş rozeti; sari ise sarı zemin. */
@Composable
fun KBaslikCip(metin: String, sari: Boolean = false, renk: Color? = null) {
    // renk is used only when sari is false. On the sari background the text is always SARI_YAZI.
    Text(
        metin,
        modifier = Modifier.clip(RoundedCornerShape(14.dp))
            .background(if (sari) SARI else Color.White.copy(alpha = 0.16f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (sari) SARI_YAZI else renk ?: Color.White,   // sarı zeminde koyu yazı (okunabilir)
        fontSize = 11.sp, fontWeight = FontWeight.Black,
        maxLines = 1, overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun KIlerleme(
    oran: Float, renk: Color, iz: Color,
    modifier: Modifier = Modifier, yukseklik: Dp = 7.dp,
) {
    // The outer box draws the full-width track in iz. The inner box draws the filled part over it,
    // starting at the left.
    Box(
        modifier.fillMaxWidth().height(yukseklik).clip(RoundedCornerShape(5.dp)).background(iz),
        contentAlignment = Alignment.TopStart,
    ) {
        // oran is clamped to 0..1, so 0.4 fills 40% of the width and values above 1 stop at full.
        // The inner clip rounds the end of the fill as well.
        Box(
            Modifier
                .fillMaxWidth(oran.coerceIn(0f, 1f))
                .fillMaxHeight()
                .clip(RoundedCornerShape(5.dp))
                .background(renk),
        )
    }
}

/**
 * İlerleme halkası (geri sayım/yüzde). Oran azaldıkça yay kısalır.
 */
@Composable
fun KHalka(
    oran: Float, metin: String, boyut: Dp = 66.dp,
    renk: Color = SARI, iz: Color = Color.White.copy(alpha = 0.18f), yaziRenk: Color = Color.White,
    yaziBoyut: TextUnit = 19.sp,
) {
    Box(Modifier.size(boyut), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // A stroke is centred on its path. The arc is therefore inset by half the stroke and
            // shrunk by a full stroke on each axis so the ring stays inside the canvas. At 66dp
            // this gives a 59dp arc box offset by 3.5dp.
            val kal = 7.dp.toPx()
            val boyutA = Size(size.width - kal, size.height - kal)
            val merkez = Offset(kal / 2, kal / 2)
            // The first arc is the full 360° background ring in iz.
            drawArc(
                color = iz, startAngle = 0f, sweepAngle = 360f, useCenter = false,
                topLeft = merkez, size = boyutA, style = Stroke(width = kal),
            )
            // The second arc starts at -90°, which is the top, and sweeps clockwise. An oran of
            // 0.25 draws a 90° arc with rounded ends.
            drawArc(
                color = renk, startAngle = -90f, sweepAngle = 360f * oran.coerceIn(0f, 1f),
                useCenter = false, topLeft = merkez, size = boyutA,
                style = Stroke(width = kal, cap = StrokeCap.Round),
            )
        }
        // The text is centred by the Box and drawn over the canvas.
        Text(metin, color = yaziRenk, fontSize = yaziBoyut, fontWeight = FontWeight.Black)
    }
}

// ───────────────────────── Kut/Satır ─────────────────────────

@Composable
fun KSatir(
    ikon: String? = null,
    baslik: String,
    alt: String? = null,
    ayrac: Boolean = true,
    onClick: (() -> Unit)? = null,
    baslikRenk: Color? = null,
    sag: @Composable RowScope.() -> Unit = {},
) {
    // The palette is read once per composition and used for the divider, the icon tile and both
    // text colours.
    val r = Y.r
    Column {
        // The divider sits above the row. Callers can turn it off, for example on the first row of
        // a card.
        if (ayrac) Box(Modifier.fillMaxWidth().height(1.dp).background(r.cizgi))
        // clickable comes before padding, so the ripple covers the padded area. Without onClick
        // the row is not clickable at all.
        Row(
            Modifier.fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
                .padding(vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (ikon != null) {
                Box(
                    Modifier.size(38.dp).clip(RoundedCornerShape(11.dp)).background(r.yuzey2),
                    contentAlignment = Alignment.Center,
                ) { Text(ikon, fontSize = 18.sp) }
                Spacer(Modifier.width(11.dp))
            }
            // weight(1f) takes up the leftover width, which pushes the sag content to the right
            // edge.
            Column(Modifier.weight(1f)) {
                Text(baslik, color = baslikRenk ?: r.metin, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // A null or blank alt is left out entirely rather than drawn as an empty line.
                if (!alt.isNullOrBlank()) Text(alt, color = r.metin2, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            sag()
        }
    }
}

@Composable
fun KKartBaslik(baslik: String, sagYazi: String? = null, sag: (@Composable () -> Unit)? = null) {
    val r = Y.r
    Row(Modifier.fillMaxWidth().padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The title takes the free space, so sagYazi and then sag line up on the right. Both can
        // be shown together.
        Text(baslik, color = r.metin, fontSize = 14.5.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.weight(1f))
        if (sagYazi != null) Text(sagYazi, color = r.metin2, fontSize = 11.5.sp)
        sag?.invoke()
    }
}

@Composable
fun KUyari(ikon: String, baslik: String, alt: String?, renk: Color, onClick: (() -> Unit)? = null, sag: (@Composable () -> Unit)? = null) {
    val r = Y.r
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
            .background(renk.copy(alpha = if (r.koyu) 0.18f else 0.11f))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 12.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(26.dp).clip(CircleShape).background(renk),
            contentAlignment = Alignment.Center,
        ) { Text(ikon, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Black) }
        Column(Modifier.weight(1f).padding(start = 11.dp)) {
            Text(baslik, color = renk, fontSize = 13.5.sp, fontWeight = FontWeight.ExtraBold)
            if (!alt.isNullOrBlank()) Text(alt, color = r.metin2, fontSize = 12.sp)
        }
        sag?.invoke()
        // The "›" chevron appears only when the row is clickable and no custom sag content takes
        // its place.
        if (onClick != null && sag == null)
            Text("›", color = renk, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun KDugme(
    metin: String,
    modifier: Modifier = Modifier,
    ikincil: Boolean = false,
    renk: Color? = null,
    etkin: Boolean = true,
    onClick: () -> Unit,
) {
    val r = Y.r
    // A secondary button fills with r.yuzey. Otherwise renk is used, falling back to r.mor.
    val org = if (ikincil) r.yuzey else renk ?: r.mor
    Box(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (!etkin) r.yuzey2 else org)
            .then(
                if (ikincil) Modifier.border(1.5.dp, (renk ?: r.mor).copy(alpha = 0.3f), RoundedCornerShape(14.dp))
                else Modifier,
            )
            .clickable(enabled = etkin) { onClick() }
            .padding(vertical = 13.dp),
        contentAlignment = Alignment.Center,
    ) {
        // etkin+dolgu → beyaz (sarı zeminliyse koyu); etkinsiz → metin2; ikincil → renkli yazı
        Text(
            metin,
            color = when {
                // Branch order matters: disabled wins over ikincil. A filled button gets SARI_YAZI
                // only when renk equals SARI exactly, and white in every other case.
                !etkin -> r.metin2
                ikincil -> renk ?: r.mor
                else -> if (renk == SARI) SARI_YAZI else Color.White
            },
            fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1,
        )
    }
}
