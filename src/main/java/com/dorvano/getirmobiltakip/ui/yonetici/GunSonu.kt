/*
 * Shows a day's end-of-day report for a chosen date and lets the user share it as plain text or as
 * a drawn PNG image. GunSonuEkrani keeps the selected date and a retry counter as Compose state. A
 * LaunchedEffect keyed on both fetches the report through yIstek and fetchGunSonu with the session
 * token, and the response or an error message decides whether the screen shows an error, a loading
 * state or the report. Once a response exists, its share buttons pass the same GunSonuYanit to
 * gorselPaylas, which draws a bitmap on a Canvas, saves it in the cache directory and shares it
 * through FileProvider, or pass its text to metinPaylas.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.Color as AColor
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import com.dorvano.getirmobiltakip.model.SessionManager
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate

/** Günlük rapor ekranı. "Bugün" varsayılan (şu ana kadar); önceki günlere geçilebilir.
 *  Sipariş/SAS, ortalamalar, DYS, kurye sıralaması, ürünler, AI yorumu ve
 *  PNG/metin paylaşımı. */
@Composable
fun GunSonuEkrani() {
    val r = Y.r
    val context = LocalContext.current
    // The token is read once and remembered across recompositions, and a missing token becomes an
    // empty string instead of null.
    val token = remember { SessionManager.getToken(context) ?: "" }

    // The State object is kept in its own variable because fetchGunSonu is given the State itself
    // rather than the date value, while tarih delegates to it for reading and writing.
    val tarihState = remember { mutableStateOf(LocalDate.now()) }
    var tarih by tarihState
    var yanit by remember { mutableStateOf<GunSonuYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // This counter exists only as an effect key: incrementing it reruns the fetch for the same
    // date.
    var yenile by remember { mutableStateOf(0) }

    // This reruns when the date changes or the retry counter is bumped. Clearing the response
    // and any earlier error first makes the screen show the loading state while the new day is
    // fetched.
    LaunchedEffect(tarih, yenile) {
        yanit = null
        hata = null
        // v is the decoded response and h the error text from the request wrapper. On failure the
        // message comes first from h, then from the payload's message, then from the fixed
        // fallback.
        val (v, h) = yIstek { fetchGunSonu(token, tarihState) }
        // v == null diye HTTP hatasını beklersek gövdedeki hata kaybolur; payload'ı da yokla.
        if (v != null && v.success) { yanit = v; hata = null } else hata = h ?: v?.message ?: "Veri alınamadı"
    }

    Column(
        Modifier.fillMaxSize().background(r.zemin).verticalScroll(rememberScrollState()).padding(12.dp),
    ) {
        // Tarih başlığı
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Going back has no lower bound. Each tap moves one day earlier and triggers a new
            // fetch through the effect key.
            TextButton(onClick = { tarih = tarih.minusDays(1) }) { Text("‹", fontSize = 22.sp, color = r.mor) }
            // Today's date gets a label instead of a date. Any other day is zero-padded as
            // day.month.year, so the fifth of March is shown as "05.03." followed by the year.
            Text(
                if (tarih == LocalDate.now()) "Bugün (şu ana kadar)"
                else String.format("%02d.%02d.%d", tarih.dayOfMonth, tarih.monthValue, tarih.year),
                Modifier.weight(1f), color = r.metin, fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            )
            // Disabled once the date reaches today, so the user cannot step into future days.
            TextButton(onClick = { tarih = tarih.plusDays(1) }, enabled = tarih < LocalDate.now()) {
                Text("›", fontSize = 22.sp, color = r.mor)
            }
        }

        // Copied to a local val so the when branches can smart-cast it; a delegated state property
        // cannot be smart-cast.
        val v = yanit
        when {
            // The error view appears only while there is no response. Retrying bumps yenile, and
            // the effect clears both values, so the loading view shows during the retry.
            v == null && hata != null -> YHata(hata!!) { yenile++ }
            v == null -> YYukleniyor("Rapor hazırlanıyor…")
            else -> {
                // Sipariş + SAS
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The API subtitle appears only when api_siparis is positive; otherwise null
                    // is passed and no subtitle is shown.
                    YGosterge("Sipariş", v.siparis.toString(), Modifier.weight(1f),
                        v.api_siparis.takeIf { it > 0 }?.let { "API $it" })
                    // Null numeric fields from the response are treated as 0.0 before formatting,
                    // here and in the other indicators.
                    YGosterge("Genel SAS", dk(v.sas ?: 0.0, 2), Modifier.weight(1f), renk = r.mor)
                }
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    YGosterge("API teslim", dk(v.api_teslimat ?: 0.0) + " dk", Modifier.weight(1f))
                    YGosterge("Ort. süre", dk(v.ort_toplam ?: 0.0) + " dk", Modifier.weight(1f),
                        "yolda ${dk(v.ort_yolda ?: 0.0)} · depo ${dk(v.ort_depo ?: 0.0)}")
                }
                // The whole DYS row is skipped when no letter is present. The score subtitle
                // appears only when dys_puan is non-null.
                v.dys_harf?.let { harf ->
                    Row(Modifier.padding(top = 8.dp)) {
                        YGosterge("DYS bugün", harf, Modifier.weight(1f),
                            v.dys_puan?.let { "puan ${dk(it)} (canlı tahmin)" }, renk = r.mor)
                    }
                }
                Box(Modifier.padding(top = 8.dp)) {
                    // The comment card is keyed by the "gunsonu" kind and the date's ISO form
                    // (yyyy-MM-dd), so it follows the selected day.
                    YzYorumKarti("gunsonu", tarih.toString(), "Yapay zeka yorumu")
                }

                // Null lists count as empty, which hides their section completely.
                val kuryeler = v.kuryeler ?: emptyList()
                if (kuryeler.isNotEmpty()) {
                    YBolum("Kurye sıralaması", "${kuryeler.size} kurye")
                    YKart(Modifier.fillMaxWidth()) {
                        kuryeler.forEachIndexed { i, k ->
                            if (i > 0) HorizontalDivider(color = r.cizgi)
                            Row(Modifier.fillMaxWidth().padding(vertical = 7.dp), verticalAlignment = Alignment.CenterVertically) {
                                val madalya = listOf("🥇", "🥈", "🥉")
                                // Indices 0–2 get a medal. Other indices fall back to a rank
                                // number, so index 3 shows "4.".
                                Text(madalya.getOrElse(i) { "${i + 1}." }, Modifier.width(34.dp), fontSize = 16.sp)
                                Text(k.ad ?: "", Modifier.weight(1f), color = r.metin, fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text(k.siparis.toString(), Modifier.width(40.dp), color = r.metin,
                                    fontWeight = FontWeight.Black, fontSize = 16.sp, textAlign = TextAlign.End)
                                Text("${dk(k.ort_sure ?: 0.0, 0)} dk", Modifier.width(52.dp), color = r.metin2,
                                    fontSize = 12.sp, textAlign = TextAlign.End)
                            }
                        }
                    }
                }

                val urunler = v.urunler ?: emptyList()
                if (urunler.isNotEmpty()) {
                    YBolum("En çok satanlar")
                    YKart(Modifier.fillMaxWidth()) {
                        urunler.forEach { u ->
                            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                                Text(u.ad ?: "", Modifier.weight(1f), color = r.metin, fontSize = 13.sp,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text(u.adet.toString(), color = r.metin, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                            }
                        }
                    }
                }

                // Each prim entry shows its rule and amount, and the letter is inserted only when
                // harf is non-null. Entries are joined with commas.
                if ((v.prim ?: emptyList()).isNotEmpty()) {
                    Text("🏆 Prim: " + (v.prim ?: emptyList()).joinToString(", ") { p ->
                        p.harf?.let { "${p.kural} $it (+₺${dk(p.prim, 0)})" } ?: "${p.kural} +₺${dk(p.prim, 0)}"
                    }, Modifier.padding(top = 10.dp), color = r.metin, fontWeight = FontWeight.Bold)
                }

                Spacer(Modifier.height(14.dp))
                Button(
                    onClick = { gorselPaylas(context, v) },
                    Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = r.mor, contentColor = Color.White),
                ) { Text("Görseli paylaş (PNG)") }
                // A null metin is shared as an empty string.
                OutlinedButton(
                    onClick = { metinPaylas(context, v.metin ?: "") },
                    Modifier.fillMaxWidth().padding(top = 6.dp),
                ) { Text("Metni paylaş") }
                Text("Oluşturma ${v.olusturma ?: ""}", Modifier.padding(top = 8.dp), color = r.metin2, fontSize = 11.sp)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

private fun metinPaylas(context: Context, metin: String) {
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from any Context, including one that is not an
    // Activity.
    context.startActivity(Intent.createChooser(
        Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, metin) },
        "Gün sonu raporunu paylaş",
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Raporu Canvas'a çizip PNG olarak paylaşır. */
private fun gorselPaylas(context: Context, v: GunSonuYanit) {
    try {
        val genişlik = 1080
        // Couriers are capped at 14 and products at 6, which keeps the bitmap height bounded.
        val kuryeler = (v.kuryeler ?: emptyList()).take(14)
        val urunler = (v.urunler ?: emptyList()).take(6)
        // Height is 830 for the header and boxes, plus 62 per courier, plus 90 and 52 per product
        // when there are products, plus 120 for the footer. For example, 10 couriers and 6
        // products give 830 + 620 + 402 + 120 = 1972 px, and the maximum is 2220 px.
        val yükseklik = 830 + kuryeler.size * 62 + (if (urunler.isNotEmpty()) 90 + urunler.size * 52 else 0) + 120
        val bmp = Bitmap.createBitmap(genişlik, yükseklik, Bitmap.Config.ARGB_8888)
        val can = Canvas(bmp)
        val mor = AColor.parseColor("#5D3EBC")
        val sari = AColor.parseColor("#FFD300")
        val koyu = AColor.parseColor("#1B1530")
        val gri = AColor.parseColor("#6B6782")

        can.drawColor(AColor.parseColor("#F4F3F8"))
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        var y: Float
        // Başlık bandı
        p.color = mor; can.drawRect(0f, 0f, genişlik.toFloat(), 230f, p)
        p.color = sari; p.textSize = 40f; p.typeface = Typeface.DEFAULT_BOLD
        can.drawText("GÜN SONU RAPORU", 60f, 95f, p)
        p.color = AColor.WHITE; p.textSize = 64f
        can.drawText(v.etiket ?: "", 60f, 180f, p)
        // The box grid starts just below the 230 px header band.
        y = 270f

        // Büyük rakamlar (sipariş, SAS, API teslim, DYS/ort)
        fun kutu(bx: Float, by: Float, baslik: String, deger: String) {
            // kutu draws a 460×200 rounded card and changes the shared Paint's color, size and
            // typeface. Any drawing after it must set these again, as the sections below do.
            p.color = AColor.WHITE
            can.drawRoundRect(RectF(bx, by, bx + 460, by + 200), 32f, 32f, p)
            p.color = gri; p.textSize = 30f; p.typeface = Typeface.DEFAULT_BOLD
            can.drawText(baslik, bx + 34, by + 62, p)
            p.color = koyu; p.textSize = 72f
            can.drawText(deger, bx + 34, by + 158, p)
        }
        // The two columns sit at x 60 and 560, which leaves a 40 px gap and ends at 1020, a 60 px
        // right margin on the 1080 px width. Rows are 230 apart.
        kutu(60f, y, "SİPARİŞ", v.siparis.toString())
        kutu(560f, y, "GENEL SAS", dk(v.sas ?: 0.0, 2))
        kutu(60f, y + 230f, "API TESLİM", dk(v.api_teslimat ?: 0.0) + " dk")
        // The fourth box shows the DYS letter when it exists and the average total time otherwise.
        kutu(560f, y + 230f, if (v.dys_harf != null) "DYS" else "ORT. SÜRE",
            v.dys_harf ?: (dk(v.ort_toplam ?: 0.0) + " dk"))
        // The second row ends at y + 430, so adding 510 puts the section heading's baseline 80 px
        // below the boxes.
        y += 510f

        // Kurye sıralaması
        p.color = koyu; p.textSize = 40f; p.typeface = Typeface.DEFAULT_BOLD
        can.drawText("Kurye sıralaması", 60f, y, p); y += 30f
        for ((i, k) in kuryeler.withIndex()) {
            // y is advanced before drawing because drawText treats y as the text baseline. The
            // step matches the 62 px per courier in the height formula.
            y += 62f
            // The first three ranks are drawn in purple and the rest in gray.
            p.color = if (i < 3) mor else gri; p.textSize = 36f; p.typeface = Typeface.DEFAULT_BOLD
            can.drawText("${i + 1}.", 60f, y, p)
            p.color = koyu; p.typeface = Typeface.DEFAULT
            // Names are cut to 26 characters so they do not run into the right-aligned count that
            // ends at x 830.
            can.drawText((k.ad ?: "").take(26), 130f, y, p)
            // With RIGHT alignment, x marks the text's right edge. It is reset to LEFT at the end
            // of the row because the same Paint is reused for the next row and the footer.
            p.typeface = Typeface.DEFAULT_BOLD; p.textAlign = Paint.Align.RIGHT
            can.drawText(k.siparis.toString(), 830f, y, p)
            p.color = gri; p.typeface = Typeface.DEFAULT
            can.drawText("${dk(k.ort_sure ?: 0.0, 0)} dk", 1020f, y, p)
            p.textAlign = Paint.Align.LEFT
        }

        if (urunler.isNotEmpty()) {
            // The 90 px gap and the 52 px step per product match the product term of the height
            // formula.
            y += 90f
            p.color = koyu; p.textSize = 40f; p.typeface = Typeface.DEFAULT_BOLD
            can.drawText("En çok satanlar", 60f, y, p)
            for (u in urunler) {
                y += 52f
                p.textSize = 32f; p.typeface = Typeface.DEFAULT; p.color = koyu
                can.drawText((u.ad ?: "").take(40), 60f, y, p)
                p.textAlign = Paint.Align.RIGHT; p.typeface = Typeface.DEFAULT_BOLD
                can.drawText(u.adet.toString(), 1020f, y, p)
                p.textAlign = Paint.Align.LEFT
            }
        }

        // Alt bilgi
        p.color = gri; p.textSize = 26f; p.typeface = Typeface.DEFAULT
        // The footer is placed from the bitmap height, not from y, and sits in the 120 px reserved
        // at the bottom.
        can.drawText("Oluşturma ${v.olusturma ?: ""}", 60f, yükseklik - 50f, p)

        // Kaydet + paylaş
        val dosya = File(context.cacheDir, "gun_sonu_${v.tarih}.png")
        // The file name includes the report date, so sharing the same day again overwrites the
        // earlier file. The quality argument has no effect on lossless PNG, and use closes the
        // stream.
        FileOutputStream(dosya).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The bitmap is recycled right after compression because it is not needed again.
        bmp.recycle()
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // declared with that authority, or this call throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", dosya)
        context.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                type = "image/png"; putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "Gün sonu raporu — ${v.etiket}")
                // Grants the receiving app read access to the content URI, without which it could
                // not open the image.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }, "Gün sonu raporunu paylaş",
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        // Any exception from drawing, file writing, the FileProvider lookup or starting the
        // chooser ends up here and is shown to the user as a long Toast.
        Toast.makeText(context, "Görsel oluşturulamadı: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
