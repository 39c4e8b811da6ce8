/*
 * Builds a depot worker's loading list from a DepoStokResponse, using one of the two product
 * groups under toplu_yukleme. A remembered tab key picks the group, and each tab label shows that
 * group's vehicle count. The chosen group's products are drawn first as total cards, each with its
 * per-vehicle amounts. The same entries are then regrouped into one card per distinct plate and
 * courier pair. If the group has no products, a message is shown and both sections are skipped.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap

// ─── Depocu yükleme listesi ───
// Sekme "dolumda" açılır.
@Composable
internal fun YuklemeSayfasi(response: DepoStokResponse) {
    // Only "dolumda" and "vardiya" are ever assigned, and any value other than "dolumda" selects
    // the vardiya group in secilenGrup.
    var grup by remember { mutableStateOf("dolumda") }

    // A null toplu_yukleme or a null group gives null here, which the list at urunler turns into
    // an empty list.
    val secilenGrup = if (grup == "dolumda")
        response.toplu_yukleme?.dolumda else response.toplu_yukleme?.vardiya

    // Sekmeler: doluma gelenler | tüm vardiya
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier.padding(bottom = 8.dp)) {
        // The number in the label counts the group's araclar list, not its products; a missing
        // list shows 0.
        YHap(
            "Doluma gelenler (${response.toplu_yukleme?.dolumda?.araclar?.size ?: 0})",
            grup == "dolumda"
        ) { grup = "dolumda" }
        YHap(
            "Tüm vardiya (${response.toplu_yukleme?.vardiya?.araclar?.size ?: 0})",
            grup == "vardiya"
        ) { grup = "vardiya" }
    }

    val urunler = secilenGrup?.urunler ?: emptyList()
    // The early return happens after the tab row is drawn, so the user can still switch tabs while
    // the message is shown.
    if (urunler.isEmpty()) {
        Text(
            if (grup == "dolumda") "Şu an doluma gelen araç yok."
            else "Vardiyadaki araçların eksiği yok.",
            color = DSlate400, fontSize = 13.sp
        )
        return
    }
    // Üstte toplam kart – depocunun ne hazırlayacağını tek bakışta söyler
    Text("DEPOCU İÇİN TOPLAM HAZIRLIK", color = DSlate400, fontSize = 11.sp,
        fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 4.dp))
    urunler.forEach { u ->
        Surface(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
            shape = RoundedCornerShape(12.dp),
            color = DSlate800) {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(u.kisa ?: "", color = Y.r.metin, fontSize = 13.sp,
                        fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    Text("${u.toplam} ${u.birim ?: ""}", color = DEmerald,
                        fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                }
                // Each vehicle's share becomes text such as "+3 34ABC12 (—)". A null courier is
                // shown as a dash.
                Text((u.araclar.orEmpty()).joinToString("  ·  ") { "+${it.adet} ${it.plaka} (${it.kurye ?: "—"})" },
                    color = DSlate400, fontSize = 11.sp,
                    modifier = Modifier.padding(top = 4.dp))
            }
        }
    }

    // Araç bazında: plaka + kurye altında yüklenecek paket (+adet)
    val tumAraclar = urunler.flatMap { it.araclar.orEmpty() }.map { it.plaka to it.kurye }.distinct()
    Text("ARAÇ BAŞINA", color = DSlate400, fontSize = 11.sp,
        fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
    // The pairs are made distinct on plate and courier together. The lookup below matches on plate
    // only, so one plate with two couriers gives two cards with the same lines.
    tumAraclar.forEach { (plaka, kurye) ->
        val satirlar = urunler.mapNotNull { u ->
            val e = u.araclar.orEmpty().firstOrNull { it.plaka == plaka } ?: return@mapNotNull null
            "+${e.adet} ${u.kisa ?: ""}"
        }
        Surface(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
            shape = RoundedCornerShape(10.dp),
            color = DSlate900,
            border = BorderStroke(1.dp, Y.r.cizgi)) {
            Column(modifier = Modifier.padding(10.dp)) {
                // A courier that is null or "—" is shown empty, which leaves only " · " and the
                // plate.
                Text("${kurye?.takeIf { it != "—" } ?: ""} · $plaka",
                    color = Y.r.mor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                // This lists one line per product that holds this plate, for example "+2 Su, +1
                // Ekmek". If a plate appears more than once in a product, only its first entry is
                // counted.
                Text(satirlar.joinToString(", "),
                    color = Y.r.metin, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp))
            }
        }
    }
}
