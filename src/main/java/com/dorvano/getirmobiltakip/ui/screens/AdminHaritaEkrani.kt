/*
 * Map-marker and display helpers for the admin map screen. ikonYap draws a density-scaled bitmap
 * marker with an initials label, typically from bas, in a colour that renkCoz can parse. noktalar
 * turns raw coordinate pairs into osmdroid points, and km formats distances.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color as AndroidColor
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import org.osmdroid.util.GeoPoint

internal val hSlate900: Color @Composable get() = Y.r.yuzey
internal val hSlate400: Color @Composable get() = Y.r.metin2
internal val hRose: Color @Composable get() = Y.r.kirmizi
internal val hAmber: Color @Composable get() = Y.r.turuncu
internal val hEmerald: Color @Composable get() = Y.r.yesil
internal val hPurple: Color @Composable get() = Y.r.mor

/**
 * Null or unparsable text returns varsayilan instead of throwing.
 */
internal fun renkCoz(metin: String?, varsayilan: Int): Int {
    return try { AndroidColor.parseColor(metin ?: "") } catch (_: Exception) { varsayilan }
}

/** Kurye/sube isaret bitmap'i (renk, bas harf, opsiyonel kirmizi halka/kare teslimat) */
internal fun ikonYap(ctx: Context, renk: Int, yazi: String, solgun: Boolean, durgun: Boolean, kare: Boolean = false): BitmapDrawable {
    // All sizes scale by density. At density 2, boyut is 68 px, merkez 34 and yaricap 24, so the
    // ring drawn at radius 32 leaves an 8 px red band around the body.
    val dp = ctx.resources.displayMetrics.density
    val boyut = (34 * dp).toInt()
    val bmp = Bitmap.createBitmap(boyut, boyut, Bitmap.Config.ARGB_8888)
    val tuval = Canvas(bmp)
    val merkez = boyut / 2f
    val yaricap = merkez - 5 * dp

    // durgun kurye etrafina kirmizi halka
    if (durgun) {
        val halka = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = AndroidColor.argb(140, 239, 68, 68) }
        tuval.drawCircle(merkez, merkez, merkez - 1 * dp, halka)
    }
    // A solgun marker gets a half-transparent fill (alpha 120) and a dashed white outline instead
    // of a solid one.
    val dolgu = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = renk; alpha = if (solgun) 120 else 255 }
    val cizgi = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AndroidColor.WHITE; style = Paint.Style.STROKE; strokeWidth = 2.5f * dp
        if (solgun) pathEffect = DashPathEffect(floatArrayOf(6 * dp, 4 * dp), 0f)
    }
    if (kare) {
        val k = RectF(merkez - yaricap, merkez - yaricap, merkez + yaricap, merkez + yaricap)
        tuval.drawRoundRect(k, 6 * dp, 6 * dp, dolgu)
        tuval.drawRoundRect(k, 6 * dp, 6 * dp, cizgi)
    } else {
        tuval.drawCircle(merkez, merkez, yaricap, dolgu)
        tuval.drawCircle(merkez, merkez, yaricap, cizgi)
    }
    val yaziBoya = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AndroidColor.WHITE; textSize = 11 * dp; textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    // metni dikeyde ortalamak icin taban cizgisi
    val taban = merkez - (yaziBoya.descent() + yaziBoya.ascent()) / 2f
    tuval.drawText(yazi, merkez, taban, yaziBoya)
    return BitmapDrawable(ctx.resources, bmp)
}

/** "Ali Veli" → "AV" */
internal fun bas(ad: String?): String {
    // Splitting on runs of whitespace and dropping empty parts means null or blank input yields
    // "?", and a single word yields one letter.
    val p = (ad ?: "?").trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (p.isEmpty()) return "?"
    val a = p[0].take(1); val b = p.getOrNull(1)?.take(1) ?: ""
    return (a + b).uppercase()
}

/**
 * Entries with fewer than two values are dropped and any extra values are ignored. Index 0 is the
 * latitude and index 1 the longitude.
 */
internal fun noktalar(liste: List<List<Double>>?): List<GeoPoint> =
    (liste ?: emptyList()).filter { it.size >= 2 }.map { h -> GeoPoint(h[0], h[1]) }

/**
 * The default locale formats the number, so 3.456 gives "3.46 km" or "3,46 km".
 */
internal fun km(v: Double?): String = if (v == null) "—" else "%.2f km".format(v)
