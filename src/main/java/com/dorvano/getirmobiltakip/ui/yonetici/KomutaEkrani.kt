/*
 * Draws the manager's command centre from the shared snapshot in KomutaOnbellek.veri, which a
 * LaunchedEffect refreshes through komutaEkraniYenileme while errors land in the local hata state.
 * Until the first snapshot exists, only a loading or error view is drawn. After that the dashboard
 * stays up and later errors show as a warning line. Taps on gauges, shortcuts, alerts and courier
 * cards pass a target string to onHedef, which maps it to a (tab, sub-tab) pair and ignores
 * unknown targets. Setting saatlikAcik swaps the whole screen for KuryeIhtiyaciEkrani until its
 * close callback clears the flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.kurye.sasRenk
import kotlinx.coroutines.launch

/**
 * Komuta merkezi (yönetici sekme 0): uyarılar, göstergeler, kurye durumu, saatlik grafik.
 * Veri 15 sn'de bir yenilenir; dokunuşlar [onSekme] ile hedef sekmeye (sekme, alt) gider.
 */
@Composable
fun KomutaEkrani(onSekme: (sekme: Int, alt: Int) -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    val kapsam = rememberCoroutineScope()
    // This state is not remembered here because it belongs to KomutaOnbellek. The data therefore
    // outlives this screen, and it is the same object that KuryeListesiEkrani reads and refreshes.
    val veri = KomutaOnbellek.veri
    val hata = remember { mutableStateOf<String?>(null) }
    val yenileniyor = remember { mutableStateOf(false) }
    // These flags are local, so they start over as null and false each time the screen enters
    // composition.
    val saatlikAcik = remember { mutableStateOf(false) }

    // Parçaların hedef adı → panelin (sekme, alt) çifti; kurye adı panele taşınmaz.
    val onHedef: (String, String?) -> Unit = { hedef, _ ->
        when (hedef) {
            "havuz" -> onSekme(2, 0)
            "kurye", "kuryeler" -> onSekme(1, 0)
            "harita" -> onSekme(1, 2)
            "arac" -> onSekme(3, 0)
            "gun_sonu", "dys" -> onSekme(4, 0)
        }
    }

    // Keyed on Unit, so the routine starts once per entry into composition, and its coroutine is
    // cancelled when the screen leaves.
    LaunchedEffect(Unit) { komutaEkraniYenileme(context, veri, hata) }

    // Saatlik grafik ve "ihtiyac" uyarısı kurye ihtiyacı ekranını açar.
    if (saatlikAcik.value) {
        // This replaces the dashboard rather than overlaying it. Closing only clears the flag, and
        // the dashboard comes back with whatever is still in the shared cache.
        KuryeIhtiyaciEkrani { saatlikAcik.value = false }
        return
    }

    // A null value only means no snapshot has arrived yet. hata then decides between the error
    // view with a retry and the loading text.
    val d = veri.value
    if (d == null) {
        Column(Modifier.padding(12.dp)) {
            if (hata.value != null) YHata(hata.value!!, KomutaEkraniYukleBaslat(kapsam, context, veri, hata))
            else YYukleniyor("Komuta verisi yükleniyor…")
        }
        return
    }
    // A missing gauge block becomes an empty KomutaGosterge, so every gauge below still draws with
    // its fallbacks.
    val g = d.gostergeler ?: KomutaGosterge()

    Column(
        Modifier.fillMaxSize().background(r.zemin).verticalScroll(rememberScrollState())
            .padding(12.dp),
    ) {
        // Güncelleme satırı: dokununca hemen yenile.
        Row(
            Modifier.fillMaxWidth()
                .clickable { kapsam.launch { komutaEkraniYukleYenile(yenileniyor, context, veri, hata) } },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Güncelleme ${d.guncelleme ?: "—"}", color = r.metin2, fontSize = 12.sp,
                modifier = Modifier.weight(1f),
            )
            // The glyph turns into an ellipsis while yenileniyor is true. The flag is handed to
            // komutaEkraniYukleYenile, and this screen only reads it.
            Text(if (yenileniyor.value) "…" else "⟳", color = r.mor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        hata.value?.let { Text("⚠ $it", color = r.kirmizi, fontSize = 12.sp) }

        // Uyarılar
        d.uyarilar.orEmpty().forEach { u ->
            val renk = when (u.seviye) { "kritik" -> r.kirmizi; "dikkat", "uyari" -> r.turuncu; else -> r.mavi }
            // The alert colour comes from seviye: kritik is red, dikkat and uyari are orange, and
            // anything else, including null, is blue. The tap goes through KomutaEkraniUyariSecim,
            // which is given both onHedef and saatlikAcik.
            YKart(
                Modifier.fillMaxWidth().padding(top = 8.dp), vurgu = renk,
                onClick = { KomutaEkraniUyariSecim(onHedef, saatlikAcik)(u) },
            ) {
                Text(u.baslik ?: "", color = renk, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                if (!u.metin.isNullOrBlank()) Text(u.metin, color = r.metin2, fontSize = 12.sp)
            }
        }

        YBolum("Göstergeler", g.son_senk?.let { "senk. $it" })
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The subtitle prefers the target. With siparis_hedef 500 and no forecast it reads
            // "hedef 500 · tahmin —". Without a target it falls back to the successful count, and
            // it is null when that count is also null.
            YGosterge(
                "Sipariş", "${g.siparis ?: 0}", Modifier.weight(1f),
                alt = g.hedef?.siparis_hedef?.let { "hedef $it · tahmin ${g.hedef.tahmini_siparis ?: "—"}" }
                    ?: g.basarili?.let { "$it başarılı" },
            )
            YGosterge(
                "SAS", dk(g.sas, 2), Modifier.weight(1f),
                alt = g.api_teslimat?.let { "API ${yKalan(it)}" }, renk = sasRenk(g.sas, r),
            )
        }
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The subtitle and the red colour appear only when geciken is above 0. Zero or null
            // leaves both null, so the gauge uses its defaults.
            YGosterge(
                "Bekleyen", "${g.bekleyen ?: 0}", Modifier.weight(1f),
                alt = g.geciken?.takeIf { it > 0 }?.let { "$it geciken · en uzun ${yKalan(g.en_uzun_dk)}" },
                renk = g.geciken?.takeIf { it > 0 }?.let { r.kirmizi },
                tik = GostergelerHavuzTiklama(onHedef),
            )
            YGosterge(
                "Aktif kurye", "${g.aktif_kurye ?: 0}", Modifier.weight(1f),
                alt = g.plan_kurye_saat?.let { "saat ${dk(g.gercek_kurye_saat, 1)} / plan ${dk(it, 1)}" },
                tik = GostergelerKuryeTiklama(onHedef),
            )
        }
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            YGosterge(
                "DYS", g.dys_harf ?: "—", Modifier.weight(1f),
                alt = g.dys_puan?.let { "puan ${dk(it, 1)}" },
                tik = GostergelerDysTiklama(onHedef),
            )
            YGosterge(
                "Ort. süre", yKalan(g.ort_toplam), Modifier.weight(1f),
                alt = "yolda ${dk(g.ort_yolda, 1)} · depo ${dk(g.ort_depo, 1)}",
            )
        }

        // Kısayollar
        FlowRow(
            Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            YHap("Havuz", false, KomutaEkraniHavuzTiklama(onHedef))
            YHap("Harita", false, KomutaEkraniHaritaTiklama(onHedef))
            YHap("Araç", false, KomutaEkraniAracTiklama(onHedef))
            YHap("Gün sonu", false, KomutaEkraniGunSonuTiklama(onHedef))
        }

        // Saatlik grafik: yük çubuğu, plan (mavi), gereken (kesik kırmızı), sahada (sarı nokta).
        val saatlik = d.saatlik.orEmpty()
        // The chart is skipped for an empty list, which also keeps maxOf from running on no
        // elements.
        if (saatlik.isNotEmpty()) {
            YBolum("Saatlik", "yük · plan · gereken · sahada")
            // tavan is the largest of load, plan, required and on-field values over all hours,
            // with nulls counted as 0 and a floor of 1.0. For example, hours peaking at plan 6 and
            // isYuku 3.5 give 6.0, and an all-zero day gives 1.0.
            val tavan = saatlik.maxOf {
                maxOf(it.isYuku ?: 0.0, (it.plan ?: 0).toDouble(), (it.gereken ?: 0).toDouble(), it.sahada ?: 0.0)
            }.coerceAtLeast(1.0)
            YKart(Modifier.fillMaxWidth(), onClick = KomutaEkraniSaatlikAcma(saatlikAcik)) {
                Canvas(
                    Modifier.fillMaxWidth().height(140.dp),
                    onDraw = KomutaSaatlikCizim(saatlik, tavan, r.cizgi, r.mor, r.mavi, r.kirmizi, r.sari),
                )
            }
        }

        // Kurye durumu ve kuryeler
        YBolum("Kuryeler", d.kurye_durum?.toplam?.let { "toplam $it" })
        // Status badges appear only when durumlar is present. Each colour string goes to renkCoz
        // with r.metin2 as the second argument.
        d.kurye_durum?.durumlar?.let { durumlar ->
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                durumlar.forEach { s -> YRozet("${s.ad ?: ""} ${s.sayi ?: "—"}", renkCoz(s.renk, r.metin2)) }
            }
        }
        d.kuryeler.orEmpty().forEach { k ->
            YKart(
                Modifier.fillMaxWidth().padding(top = 6.dp),
                onClick = KuryelerKuryeTiklama(k, KomutaEkraniKuryeSecim(onHedef)),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(k.ad ?: "—", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        // listOfNotNull drops only nulls. Unlike on the courier list screen, a
                        // blank mesgul_sebep or plaka still takes a segment between the dots.
                        Text(
                            listOfNotNull(durumSureli(k.durum, k.durum_dk), k.mesgul_sebep, k.plaka).joinToString(" · "),
                            color = r.metin2, fontSize = 12.sp,
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text("${k.siparis ?: 0} sip.", color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Text("SAS ${dk(k.sas, 2)}", color = sasRenk(k.sas, r), fontSize = 12.sp)
                    }
                }
            }
        }

        // Error strings from the snapshot are listed at the very end, after all couriers.
        d.hatalar.orEmpty().forEach { Text("⚠ $it", color = r.metin2, fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp)) }
    }
}
