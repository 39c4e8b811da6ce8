/*
 * Shows the detail of a past order as a scrolling column of cards: customer and address, then
 * times, earnings and distance, then products, then a directions button. Product quantities are
 * parsed once from the order's JSON `products` string. The total delivery time is built from two
 * nullable durations and drives both a displayed value and a warning badge. `ikili` lays out each
 * two-column label/value row in the second card.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.OrderSummary
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import java.util.ArrayList

/** Geçmiş siparişin detay ekranı. */
@Composable
internal fun GecmisDetayEkrani(s: OrderSummary) {
    val r = Y.r
    val ctx = LocalContext.current
    // Sipariş kalemlerini (JSON adet haritası) ad × adet olarak çöz.
    val urunler = remember(s.products) {
        val liste = ArrayList<Pair<String, Int>>()
        val pr = s.products
        if (!pr.isNullOrEmpty()) {
            try {
                val o = org.json.JSONObject(pr)
                o.keys().forEach { k -> liste.add(k to o.optInt(k, 1)) }
            } catch (_: Exception) {}
        }
        liste
    }
    // Toplam teslim süresi = yolda + depoda; >25 dk teslim zaman aşımı sayılır.
    val yol = s.yolda_gecen_dk ?: 0.0
    val depo = s.depoda_gecen_dk ?: 0.0
    // Missing durations count as 0. For example, yolda 18.5 with depo null gives 18.5, while 18.5
    // + 7.0 gives 25.5.
    val toplamSure = yol + depo

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Müşteri + adres (bina/kat/kapı) + adres notu + plaka
        YKart(Modifier.fillMaxWidth()) {
            Text("Müşteri", color = r.metin2, fontSize = 11.5.sp)
            Text(s.customerName ?: "Belirtilmemiş",
                color = r.metin, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
            Text("Adres", color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(top = 8.dp))
            Text(s.full_address ?: "Adres bilgisi yok", color = r.metin, fontSize = 13.5.sp)
            // Bina/Kat/Kapı No satırı
            val numaraSatiri = listOfNotNull(
                s.apt_no?.takeIf { it.isNotBlank() }?.let { "Bina: $it" },
                s.floor?.takeIf { it.isNotBlank() }?.let { "Kat: $it" },
                s.door_no?.takeIf { it.isNotBlank() }?.let { "Kapı: $it" },
            ).joinToString(" · ")
            // Only non-blank parts are joined. Floor "3", door "12" and a blank building give
            // "Kat: 3 · Kapı: 12". If every part is blank, the row is skipped.
            if (numaraSatiri.isNotEmpty()) {
                Text(numaraSatiri, color = r.mor, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 4.dp))
            }
            // `isNullOrBlank` keeps an empty or whitespace-only note or plate from producing a
            // bare label.
            if (!s.address_note.isNullOrBlank()) {
                Text("Not: ${s.address_note}", color = r.metin2, fontSize = 12.5.sp)
            }
            if (!s.vehicle_plate.isNullOrBlank()) {
                Text("Plaka: ${s.vehicle_plate}", color = r.metin2, fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp))
            }
        }

        // Zaman, hakediş, mesafe, süreler
        YKart(Modifier.fillMaxWidth()) {
            ikili(r, "Sipariş saati", s.time, "Hakediş", tl(s.earnings, 2), r.yesil)
            ikili(r, "Teslim saati", s.delivery_time ?: "-", "Mesafe", "${s.total_km ?: 0.0} km")
            // These values print the raw Double text, while the total below is formatted through
            // `sayi`.
            ikili(r, "Yolda süre", "${s.yolda_gecen_dk ?: 0.0} dk",
                "Ulaştı süresi", "${s.depoda_gecen_dk ?: 0.0} dk")
            // Toplam teslim süresi + zaman aşımı (>25 dk)
            ikili(r, "Toplam teslim süresi", "${sayi(toplamSure)} dk", "Ek damacana", "+${s.extra_count}")
            // The comparison is strict, so exactly 25.0 minutes shows no badge, but 25.5 does.
            if (toplamSure > 25.0) {
                YRozet("25 dakikayı aştı", r.kirmizi, Modifier.padding(top = 4.dp))
            }
        }

        // Ürünler (adetler JSON'dan)
        if (urunler.isNotEmpty()) {
            YKart(Modifier.fillMaxWidth()) {
                KKartBaslik("Ürünler")
                // `i > 0` is passed for every row except the first.
                urunler.forEachIndexed { i, (ad, adet) ->
                    KSatir(null, ad, null, i > 0) {
                        GecmisDetayEkraniAdetMetni(adet, r)(this)
                    }
                }
            }
        }

        // Yol tarifi (varsa)
        if (s.client_lat != null && s.client_lon != null
            && s.client_lat != 0.0 && s.client_lon != 0.0) {
            // Keyed on `ctx` and `s`, so the click lambda is rebuilt only when the context or the
            // order changes.
            val navigasyonAc = remember(ctx, s) {
                { haritaAc(ctx, s.client_lat, s.client_lon, s.full_address) }
            }
            KDugme("🧭  Yol tarifi al", onClick = navigasyonAc)
        }
    }
}

/** Geçmiş detayındaki 2'li etiket/değer satırı. */
@Composable
private fun ikili(r: YRenkler, l1: String, v1: String, l2: String, v2: String,
                   c2: Color = r.metin) {
    // The two equal-weight columns split the width in half. Only the right value takes the custom
    // colour `c2`, which defaults to `r.metin`; the earnings row passes `r.yesil` for it.
    Row(Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
        Column(Modifier.weight(1f)) {
            Text(l1, color = r.metin2, fontSize = 11.5.sp)
            Text(v1, color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
        Column(Modifier.weight(1f)) {
            Text(l2, color = r.metin2, fontSize = 11.5.sp)
            Text(v2, color = c2, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}
