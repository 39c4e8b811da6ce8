/*
 * Builds the courier home screen from state held in KuryeDurum: a panel snapshot, a live snapshot,
 * current earnings and a projection. If data is missing, it first shows a loading or error view.
 * Otherwise it shows a scrolling column of cards: the active order with its DYS countdown and map
 * directions, the vehicle damacana stock, a weekend bonus badge, a period earnings summary and
 * today's statistics. The stock and earnings cards call back to the caller through onArac and
 * onKazanc.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge
import com.dorvano.getirmobiltakip.ui.yonetici.YHata
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

/** Kurye ana sayfası: aktif sipariş, araç stoğu, hafta sonu primi, kazanç ve günlük özet. */
@Composable
fun AnaSayfaEkrani(onArac: () -> Unit, onKazanc: () -> Unit) {
    val r = Y.r
    // The context is needed both for the retry reloads and for starting the maps activity.
    val ctx = LocalContext.current
    // Reading these through delegation makes the screen recompose whenever KuryeDurum replaces the
    // panel or live data.
    val panel by KuryeDurum.panel
    val canli by KuryeDurum.canli

    // The loading view appears only while there is no panel yet, so a reload of an existing panel
    // keeps the old content on screen.
    if (panel == null && KuryeDurum.panelYukleniyor.value) { YYukleniyor(); return }
    // The error view needs both snapshots to be missing; if only one has arrived, the screen still
    // draws the sections that one supports. Retry reloads both.
    if (panel == null && canli == null) { YHata("Bağlantı hatası") { KuryeDurum.panelYukle(ctx); KuryeDurum.canliYukle(ctx) }; return }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Aktif sipariş — DYS detaylarıyla, üstte
        canli?.active_order?.let { o ->
            val risk = o.dys_risk_level ?: "NORMAL"
            // A missing remaining time falls back to 25 minutes, which stays green unless the risk
            // level says otherwise. A missing elapsed time gives a full bar.
            val kalan = o.dys_remaining_min ?: 25.0
            val gecen = o.elapsed_min ?: 0.0
            // Çubuk 35 dakikalık süreden geçen süreyi düşerek azalır.
            val oran = ((35.0 - gecen).coerceIn(0.0, 35.0) / 35.0).toFloat()
            // Risk level and minutes are checked together. For example, NORMAL with 10 minutes
            // left skips the red branch (10 > 5) and turns orange (10 ≤ 12).
            val renk = when {
                risk == "CRITICAL" || kalan <= 5 -> r.kirmizi
                risk == "WARNING" || kalan <= 12 -> r.turuncu
                else -> r.yesil
            }
            YKart(Modifier.fillMaxWidth(), vurgu = renk) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // The siren icon depends only on the risk label. A NORMAL order that is
                        // red because of its minutes still shows the scooter.
                        Text("${if (risk == "CRITICAL" || risk == "WARNING") "🚨" else "🛵"} Aktif sipariş · ${o.courier_status ?: "Dağıtımda"}", color = renk, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
                        // Blank names are turned into null so the "Müşteri" fallback also covers
                        // empty strings.
                        Text(o.client_name?.ifBlank { null } ?: "Müşteri", color = r.metin, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    Column(Modifier.clip(RoundedCornerShape(12.dp)).background(renk.copy(alpha = .15f)).padding(horizontal = 10.dp, vertical = 5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("${kalan.sayi(0)} dk", color = renk, fontSize = 16.sp, fontWeight = FontWeight.Black)
                        Text("DYS kalan", color = renk, fontSize = 9.5.sp, fontWeight = FontWeight.Bold)
                    }
                }
                // Example: after 14 minutes the bar is (35 − 14) / 35 = 0.6 full. After 40 minutes
                // the clamp keeps it at 0.
                KIlerleme(oran, renk, r.yuzey2, Modifier.padding(top = 9.dp), 6.dp)
                // The same address string is used for the text below and for the maps destination.
                val adres = o.client_address ?: ""
                Text(
                    adres.ifBlank { "Adres detayı belirtilmemiş" },
                    color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(top = 9.dp), lineHeight = 18.sp,
                )
                // Daire parçaları: bina, kat ve kapı tek satırda.
                val dParcalar = listOfNotNull(
                    o.apt_no?.takeIf { it.isNotBlank() }?.let { "Bina: $it" },
                    o.floor?.takeIf { it.isNotBlank() }?.let { "Kat: $it" },
                    o.door_no?.takeIf { it.isNotBlank() }?.let { "Kapı: $it" },
                ).joinToString(" · ")
                // If bina, kat and kapı are all blank, the joined string is empty and the row is
                // skipped.
                if (dParcalar.isNotEmpty()) {
                    Text(
                        dParcalar,
                        color = r.mor, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 3.dp),
                    )
                }
                if (!o.address_note.isNullOrBlank()) Text("Not: ${o.address_note}", color = r.metin2, fontSize = 12.5.sp)
                val urunListesi = o.products ?: emptyList()
                // The chip row appears when the order has products or its distance is above 0.05
                // km. The whole order is passed to urunler along with the list.
                if (urunListesi.isNotEmpty() || (o.order_km ?: 0.0) > 0.05) {
                    FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                        urunler(urunListesi, o, r)
                    }
                }
                // The address is URL-encoded into the destination parameter.
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that may not be an
                // Activity.
                KDugme(
                    "🧭  Google Haritalar ile yol tarifi",
                    Modifier.padding(top = 10.dp),
                    onClick = {
                        val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(adres))
                        ctx.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    },
                )
            }
        }

        // Araç stoğu: kritik ya da azalan stokta uyarı, değilse stok kartı
        canli?.vehicle_inventory?.let { v ->
            val urg = v.refill_urgency ?: "OK"
            // Missing counts show as 0 in every stock variant below.
            val sayi = v.damacana_count ?: 0
            val kalanSip = v.estimated_remaining_orders ?: 0
            // English and Turkish urgency codes map to the same two warning levels. Any other
            // value, including "OK", "REFILLING" or an unknown code, gets the plain card. Every
            // variant opens onArac.
            when (urg) {
                "CRITICAL", "KRİTİK" -> KUyari("!", "Araçta $sayi damacana kaldı", "≈ $kalanSip sipariş yeter — doluma git", r.kirmizi, onArac)
                "LOW", "WARNING", "YAKLAŞIYOR", "SOON" -> KUyari("!", "Araç stoğu azalıyor · $sayi damacana", "≈ $kalanSip sipariş yeter", r.turuncu, onArac)
                else -> YKart(Modifier.fillMaxWidth(), onClick = onArac) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.size(38.dp).clip(RoundedCornerShape(11.dp)).background(r.yuzey2), contentAlignment = Alignment.Center) {
                            // REFILLING changes both the icon and the subtitle, hiding the order
                            // estimate while stock is being refilled.
                            Text(if (urg == "REFILLING") "🚛" else "🚚", fontSize = 18.sp)
                        }
                        Column(Modifier.weight(1f).padding(start = 11.dp)) {
                            Text("Araç stoğu · $sayi damacana", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
                            Text(if (urg == "REFILLING") "Depoda dolumda" else "≈ $kalanSip sipariş yeter", color = r.metin2, fontSize = 12.sp)
                        }
                        Text("Dolum ›", modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(SARI).padding(horizontal = 10.dp, vertical = 5.dp), color = SARI_YAZI, fontSize = 11.5.sp, fontWeight = FontWeight.Black)
                    }
                }
            }
        }

        // Hafta sonu günlük prim rozeti (yalnız hafta sonu)
        panel?.prime_target?.let { pr ->
            if (pr.is_weekend) {
                // A positive limit is required, so a limit of 0 never counts as earned even when
                // current is also 0.
                val oldu = (pr.current >= pr.limit) && pr.limit > 0
                // Example: limit 10 and current 7 leave 3. Once current passes the limit the clamp
                // gives 0.
                val kalan = (pr.limit - pr.current).coerceAtLeast(0)
                val renk = if (oldu) r.yesil else r.turuncu
                // The tint is stronger when r.koyu is true, so the badge stays visible on a dark
                // surface.
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp)).background(renk.copy(alpha = if (r.koyu) 0.18f else 0.11f)).padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(if (oldu) "🎉" else "🎯", fontSize = 20.sp)
                        Column(Modifier.weight(1f).padding(start = 9.dp)) {
                            Text(if (oldu) "Hafta sonu primi kazanıldı!" else "Hafta sonu günlük prim · ${pr.current} / ${pr.limit} paket", color = renk, fontSize = 13.5.sp, fontWeight = FontWeight.ExtraBold)
                            // toInt truncates the bonus, so 150.9 is shown as 150.
                            Text(if (oldu) "Tebrikler, +${pr.amount.toInt()} ₺ hakedişe eklendi" else "Hedefe $kalan paket kaldı", color = r.metin2, fontSize = 12.sp)
                        }
                        Text("+${pr.amount.toInt()} ₺", modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(if (oldu) r.yesil else SARI).padding(horizontal = 9.dp, vertical = 4.dp), color = if (oldu) Color.White else SARI_YAZI, fontSize = 13.sp, fontWeight = FontWeight.Black)
                    }
                    // A zero limit gives an empty bar and avoids dividing by zero.
                    KIlerleme(if (pr.limit > 0) pr.current.toFloat() / pr.limit else 0f, renk, r.yuzey2, Modifier.padding(top = 9.dp))
                }
            }
        }

        // Dönem kazanç özeti; aktif sipariş varken gizlenir.
        val kazanc by KuryeDurum.kazancGuncel
        // The summary also shows when there is no live snapshot at all, because the safe call then
        // yields null.
        if (canli?.active_order == null) kazanc?.let { k ->
            Row(horizontalArrangement = Arrangement.spacedBy(9.dp)) {
                // The day count is the number of entries in daily_breakdown.
                YGosterge("Bu dönem", "${k.period_orders}", Modifier.weight(1f), "paket · ${k.daily_breakdown.size} gün", tik = onKazanc)
                // The projection is read here. When it is missing, the subtitle falls back to the
                // period's extra damacana, with null shown as 0.
                val tahmin by KuryeDurum.tahmin
                YGosterge(
                    "Dönem kazancı", k.monthly_earnings.tl(),
                    Modifier.weight(1f),
                    tahmin?.let { "ay sonu ≈ ${it.current_projection.tl()}" } ?: "+${k.period_extra ?: 0} ek damacana",
                    r.yesil,
                    onKazanc,
                )
            }
        }

        // Bugünün özeti — iki sütunlu satırlar, aralarında ince ayraç
        panel?.let { p ->
            YKart(Modifier.fillMaxWidth()) {
                KKartBaslik("Bugün", "günlük istatistik")
                // The eight cells are split into four rows of two. A divider goes before every row
                // except the first.
                listOf(
                    Triple("Sipariş", "${p.daily_orders}", r.metin),
                    Triple("Ek damacana", "+${p.extra_carboys}", r.metin),
                    Triple("SAS puanı", "${p.sas_score}", sasRenk(p.sas_score, r)),
                    Triple("Kazanç", p.total_earnings.tl(2), r.yesil),
                    Triple("Teslimat", "${p.avg_delivery_time} dk", r.metin),
                    Triple("Çalışma", calismaYazi(p.work_time_min), r.metin),
                    Triple("Günlük km", "${p.daily_km.sayi()} km", r.mavi),
                    Triple("Yol / kapı", "${p.avg_yolda_today ?: 0.0}/${p.avg_depo_today ?: 0.0} dk", r.metin),
                ).chunked(2).forEachIndexed { i, satir ->
                    if (i > 0) Box(Modifier.fillMaxWidth().height(1.dp).background(r.cizgi))
                    // Each cell has weight 1, so the two columns share the row width equally. One
                    // line per value keeps the rows level.
                    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                        for ((etiket, deger, renk) in satir) {
                            Column(Modifier.weight(1f)) {
                                Text(etiket, color = r.metin2, fontSize = 11.5.sp)
                                Text(deger, color = renk, fontSize = 18.sp, fontWeight = FontWeight.Black, maxLines = 1)
                            }
                        }
                    }
                }
            }
        }
        // This adds room below the last card on top of the column's own vertical padding.
        Spacer(Modifier.height(8.dp))
    }
}
