/*
 * Loads the courier's fuel summary into state holders owned by the caller, and draws the courier's
 * weekly shift plan from KuryeDurum.vardiya. yakitEkraniYukle raises the loading flag, calls
 * KuryeDurum.yakitYukle, and in its callback clears the flag and then does one of three things:
 * shows a toast, copies fuel type and L/100 km into the caller's fields, or sets profilAc.
 * VardiyamEkrani starts vardiyaYukle when it first enters composition. It then shows week tabs,
 * with a selected index that survives recreation, and lists the days of the chosen week. When no
 * plan is available it shows an empty card instead, and its message depends on bulundu.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

/** Yakıt özetini yükler; profil ya da L/100 km eksikse profilAc durumunu açar. */
internal fun yakitEkraniYukle(
    context: Context,
    yukleniyor: MutableState<Boolean>,
    tur: MutableState<String>,
    litre: MutableState<String>,
    profilAc: MutableState<Boolean>,
) {
    // The spinner is raised only when no summary is cached yet; with a cached summary the old data
    // stays on screen while the reload runs.
    yukleniyor.value = KuryeDurum.yakit.value == null
    KuryeDurum.yakitYukle(context) { ozet ->
        yukleniyor.value = false
        // A null summary means the load failed; return@yakitYukle leaves only the callback, so tur
        // and litre keep their previous values.
        if (ozet == null) {
            Toast.makeText(context, "Yakıt verisi alınamadı", Toast.LENGTH_SHORT).show()
            return@yakitYukle
        }
        val profil = ozet.profile
        if (profil == null) {
            profilAc.value = true
        } else {
            // A profile without a fuel type falls back to "Motorin".
            tur.value = profil.fuel_type ?: "Motorin"
            // A null, zero or negative value counts as missing and opens the profile form; for
            // example 0.0 sets profilAc, while 6.5 fills litre with "6.5".
            if ((profil.liters_per_100km ?: 0.0) > 0) {
                litre.value = profil.liters_per_100km.toString()
            } else {
                profilAc.value = true                       // L/100 km yoksa profili tamamla
            }
        }
    }
}

// ═════════════════════════════ VARDİYAM ═════════════════════════════

@Composable
fun VardiyamEkrani() {
    val r = Y.r
    val ctx = LocalContext.current
    // Starts in the loading state only when no shift data is cached.
    val yukleniyor = remember { mutableStateOf(KuryeDurum.vardiya.value == null) }
    // rememberSaveable keeps the selected week index across configuration changes; 0 is the first
    // tab.
    var secili by rememberSaveable { mutableIntStateOf(0) }

    // The Unit key makes this run once each time the screen enters composition; the loading flag
    // is cleared only after vardiyaYukle returns.
    LaunchedEffect(Unit) {
        KuryeDurum.vardiyaYukle(ctx)
        yukleniyor.value = false
    }

    val vy = KuryeDurum.vardiya.value
    // The spinner appears only while loading and with nothing cached; the early return skips the
    // rest of the layout.
    if (yukleniyor.value && vy == null) {
        YYukleniyor(); return
    }
    val haftalar = vy?.haftalar ?: emptyList()

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Tabs and the plan need both bulundu == true and at least one week; every other case
        // falls through to the empty card.
        if (vy?.bulundu == true && haftalar.isNotEmpty()) {
            // Hafta sekmeleri
            Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.Top) {
                // The tab label is "Bu hafta" if any day in the week has bugun set. Otherwise it
                // builds "DD.MM haftası" from the first day's tarih, using the last two characters
                // and characters 5–6 of a year-month-day string. It falls back to "Hafta n", with
                // a 1-based n, when there is no date.
                haftalar.forEachIndexed { i, h ->
                    val etiket = if ((h.gunler ?: emptyList()).any { it.bugun == true }) "Bu hafta"
                    else h.gunler?.firstOrNull()?.tarih?.let { "${it.takeLast(2)}.${it.substring(5, 7)} haftası" } ?: "Hafta ${i + 1}"
                    YHap(etiket, secili = secili == i, tikla = { secili = i })
                }
            }

            // If the saved index no longer exists, the first week is shown; for example, secili 3
            // with only two weeks shows week one.
            val hafta = haftalar.getOrElse(secili) { haftalar.first() }
            YKart(Modifier.fillMaxWidth()) {
                // toInt truncates the total, so 37.5 hours displays as "toplam 37 saat"; a null
                // total shows 0.
                KKartBaslik("Haftalık plan", "toplam " + (hafta.toplam_saat ?: 0.0).toInt() + " saat")
                val gunler = hafta.gunler ?: emptyList()
                gunler.forEachIndexed { gi, g ->
                    val bugun = g.bugun == true
                    val izin = g.izin == true
                    // A day counts as working only when it is not leave and has a vardiya; izin
                    // wins even when a vardiya is present.
                    val cal = !izin && g.vardiya != null
                    // Precedence: leave shows "İzinli", a day without a shift shows "Vardiya yok",
                    // and a working day shows metin, or empty text if metin is null.
                    val satir = when {
                        izin -> "İzinli"; !cal -> "Vardiya yok"; else -> g.metin ?: ""
                    }
                    // Same day.month slicing as the tab label; empty when tarih is null.
                    val kisa = g.tarih?.let { "${it.takeLast(2)}.${it.substring(5, 7)}" } ?: ""
                    Column {
                        // The 1 dp divider goes between rows only, never above the first day.
                        if (gi > 0) Box(Modifier.fillMaxWidth().height(1.dp).background(r.cizgi))
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 3.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(if (bugun) r.morYumusak else Color.Transparent)
                                .padding(horizontal = 6.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(Modifier.width(92.dp)) {
                                Text(
                                    g.gun ?: "",
                                    color = if (bugun) r.mor else r.metin,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                )
                                // Today's row shows "bugün" in place of its short date.
                                Text(
                                    if (bugun) "bugün" else kisa,
                                    color = r.metin2,
                                    fontSize = 11.5.sp,
                                )
                            }
                            // Chip colours: today's working day uses SARI with SARI_YAZI text,
                            // other working days use the purple pair, and leave or no-shift days
                            // use the neutral surface.
                            Text(
                                satir,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(
                                        when {
                                            bugun && cal -> SARI
                                            cal -> r.morYumusak
                                            else -> r.yuzey2
                                        }
                                    )
                                    .padding(horizontal = 11.dp, vertical = 5.dp),
                                color = when {
                                    bugun && cal -> SARI_YAZI
                                    cal -> r.mor
                                    else -> r.metin2
                                },
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
            Text(
                "Değişiklik için yöneticinizle görüşün. Plan yayınlandığında bildirim gelir.",
                color = r.metin2,
                fontSize = 11.5.sp,
            )
        } else {
            YKart(Modifier.fillMaxWidth()) {
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("📅", fontSize = 28.sp)
                    Text(
                        "Yayınlanmış vardiya planı yok",
                        Modifier.padding(top = 4.dp),
                        color = r.metin,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 14.sp,
                    )
                    // Shift data that loaded with bulundu not true means the name was not found in
                    // the staff list. A null value, or a found courier with no weeks, gets the
                    // "wait for publication" message.
                    Text(
                        if (vy != null && vy.bulundu != true)
                            "Adınız vardiya personel listesinde bulunamadı; yöneticinize bildirin."
                        else "Yönetici haftalık planı yayınlayınca burada görünür.",
                        color = r.metin2,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
