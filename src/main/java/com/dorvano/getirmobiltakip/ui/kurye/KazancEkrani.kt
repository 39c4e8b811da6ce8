/*
 * Shows the courier's earnings for a selected period. It reads the earnings, the selected period,
 * the current-period record, the forecast and a loading flag from KuryeDurum, and it asks
 * KuryeDurum.kazancYukle for data on first entry, on a period change and on retry. A period chip
 * strip and a two-chip sub-tab row are always drawn. Below them come a loading view, an error
 * view, a summary or the daily list. The caller owns the sub-tab index: it passes alt in and
 * receives changes through onAlt, so this screen keeps no tab state of its own.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DailyEarning
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YBosMesaj
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YHata
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

// ── Kazanç ekranı ────────────────────────────────────────────────────────
@Composable
fun KazancEkrani(alt: Int, onAlt: (Int) -> Unit) {
    val r = Y.r
    val ctx: Context = LocalContext.current
    // A null c means no earnings data is held yet. A null donem means no period was picked, and
    // the forecast check below treats that as the current period.
    val c = KuryeDurum.kazanc.value; val donem = KuryeDurum.kazancDonem.value

    // Kazanç henüz yüklenmediyse ilk açılışta yükle.
    LaunchedEffect(Unit) { if (KuryeDurum.kazanc.value == null) KuryeDurum.kazancYukle(ctx, null) }

    // Falls back to 0 so the daily chip label can be built before c is checked for null.
    val gunSay = c?.daily_breakdown?.size ?: 0

    Column(Modifier.fillMaxSize()) {
        // Dönem çip şeridi
        // Row+horizontalScroll.
        Row(Modifier.fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(start = 12.dp, top = 10.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top) {
            (c?.months ?: emptyList()).forEach { m ->
                YHap(ayAdi(m), donem == m) {
                    // The selection is stored before the load starts, so the chip shows as
                    // selected while the data is fetched.
                    KuryeDurum.kazancDonem.value = m
                    // Picking the current period sends null, which is the same request as the
                    // first load. Any other month sends that month.
                    KuryeDurum.kazancYukle(ctx, if (m == KuryeDurum.kazancGuncel.value?.period) null else m)
                }
            }
        }
        // Alt-sekme çip şeridi.
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top) {
            // Index 0 is the summary and 1 is the daily list. Any other value falls through to the
            // daily list branch.
            YHap("📊 Dönem özeti", alt == 0) { onAlt(0) }
            YHap("📅 Günlük döküm ($gunSay gün)", alt == 1) { onAlt(1) }
        }

        // The full spinner appears only when there is nothing to show. A reload with data already
        // present falls through to the thin bar instead.
        if (KuryeDurum.kazancYukleniyor.value && c == null) { YYukleniyor(); return@Column }
        // Retry always reloads with null, even if an older period is selected in donem.
        if (c == null) { YHata("Kazanç verisi alınamadı") { KuryeDurum.kazancYukle(ctx, null) }; return@Column }

        // A full bar marks a reload in progress while the previous data stays visible.
        if (KuryeDurum.kazancYukleniyor.value) KIlerleme(1f, r.morYumusak, r.morYumusak, Modifier.padding(horizontal = 12.dp), yukseklik = 3.dp)

        if (alt == 0) {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp).padding(top = 0.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Özet stat satırı
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A null period_extra is shown as "+0 ek".
                    YGosterge("Sipariş", "${c.period_orders}", Modifier.weight(1f), alt = "+${c.period_extra ?: 0} ek")
                    YGosterge("Dönem SAS", sayi(c.sas_score, 2), Modifier.weight(1f), alt = "puan", renk = sasRenk(c.sas_score, r))
                    YGosterge("Paket fiyatı", tl(c.packet_unit_price), Modifier.weight(1f), alt = "/ paket", renk = r.yesil)
                }
                // Projeksiyon + öneri (yalnızca güncel dönem seçiliyken)
                val tahmin = KuryeDurum.tahmin.value; val guncelDonem = KuryeDurum.kazancGuncel.value?.period
                // The forecast card appears only when a forecast exists and the selected period is
                // either unset or equal to the current period's period. Viewing a past month hides
                // it.
                if (tahmin != null && (donem == null || donem == guncelDonem)) {
                    YKart(Modifier.fillMaxWidth()) {
                        KKartBaslik("📈 Ay sonu ne kadar alırım?", "${tahmin.remaining_days} gün kaldı")
                        Row(Modifier.fillMaxWidth().padding(top = 2.dp),
                            horizontalArrangement = Arrangement.Start) {
                            Column(Modifier.weight(1f)) {
                                Text("Tahmini kazanç", color = r.metin2, fontSize = 11.5.sp)
                                Text(tl(tahmin.current_projection), color = r.mor, fontSize = 21.sp, fontWeight = FontWeight.Black)
                                Text("Şu anki tempoyla", color = r.metin2, fontSize = 10.5.sp)
                            }
                            Column(Modifier.weight(1f)) {
                                Text("Hedef kazanç", color = r.metin2, fontSize = 11.5.sp)
                                Text(tl(tahmin.recommended_projection), color = r.yesil, fontSize = 21.sp, fontWeight = FontWeight.Black)
                                Text("Öneriyi uygularsan", color = r.metin2, fontSize = 10.5.sp)
                            }
                        }
                        // The total is floored at 1 so that 0 worked and 0 remaining days do not
                        // divide by zero. For example, 12 worked and 18 remaining give a total of
                        // 30 and a ratio of 0.4.
                        val toplamGun = (tahmin.worked_days + tahmin.remaining_days).coerceAtLeast(1)
                        val gunOrani = tahmin.worked_days.toFloat() / toplamGun
                        KIlerleme(gunOrani, r.mor, r.yuzey2, modifier = Modifier.padding(top = 9.dp))
                        // The tint alpha is 0.14 when r.koyu is true and 0.22 otherwise.
                        Row(Modifier.fillMaxWidth().padding(top = 9.dp).clip(RoundedCornerShape(12.dp))
                            .background(SARI.copy(alpha = if (r.koyu) 0.14f else 0.22f))
                            .padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text("💡", fontSize = 18.sp)
                            Text(tahmin.recommendation_text, Modifier.padding(start = 8.dp),
                                color = r.metin, fontSize = 12.5.sp, lineHeight = 17.sp)
                        }
                        Row(Modifier.fillMaxWidth().padding(top = 7.dp)) {
                            Text("Dönemde geçen gün: ${tahmin.worked_days}", Modifier.weight(1f), color = r.metin2, fontSize = 11.sp)
                            Text("Kalan gün: ${tahmin.remaining_days}", color = r.metin2, fontSize = 11.sp)
                        }
                    }
                }
                // The button switches to the daily tab through the caller, exactly like the second
                // sub-tab chip.
                KDugme("📅  Günlük kazanç dökümü (${c.daily_breakdown.size} gün) ›", ikincil = true) { onAlt(1) }
            }
        } else {
            // Günlük döküm listesi.
            val breakdown = c.daily_breakdown
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The header is always the first item, even when the list is empty.
                item { KazancEkraniSubtitle(c, r) }
                // Each item gets the whole list plus its index, and gunlukSatir looks the day up
                // itself.
                items(breakdown.size) { gunlukSatir(breakdown, it, r) }
                // The empty message is added after the header only when there are no days.
                if (c.daily_breakdown.isEmpty()) item { YBosMesaj("Bu dönemde kazanç kaydı yok.") }
            }
        }
    }
}

/** Günlük dökümde bir gün: tarih, paket ve SAS solda; kazanç ve kazanılan prim sağda. */
@Composable
private fun gunlukSatir(gunler: List<DailyEarning>, i: Int, r: YRenkler) {
    // The index must be in range. Here it always comes from items(breakdown.size).
    val g = gunler[i]
    YKart(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(g.date, color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // The "+N ek" part is added only when extra is above zero, so a value of 0 leaves
                // it out.
                Text("${g.count} paket" + (if (g.extra > 0) " · +${g.extra} ek" else "") + " · SAS ${sayi(g.sas_score, 2)}",
                    color = r.metin2, fontSize = 11.5.sp)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(tl(g.earnings, 2), color = r.yesil, fontSize = 15.sp, fontWeight = FontWeight.Black)
                // The badge shows prime_amount only when prime_earned is true. Otherwise the right
                // column holds just the earnings.
                if (g.prime_earned) YRozet("+${tl(g.prime_amount)} prim", r.mor)
            }
        }
    }
}
