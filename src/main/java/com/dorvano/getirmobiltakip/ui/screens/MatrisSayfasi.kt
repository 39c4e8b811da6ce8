/*
 * Renders a warehouse stock response as a grid of products against vehicles that scrolls sideways.
 * Null product or vehicle lists count as empty. The same product list sets the header columns and
 * is passed to every vehicle row that MatrisSatiri draws, so the header and the rows follow one
 * product order.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DepoStokResponse

// Stock matrix: one header row with the product short names, then one row per vehicle,
// with vehicles outside the shift listed separately below.
@Composable
internal fun MatrisSayfasi(resp: DepoStokResponse) {
    val urunler = resp.urunler ?: emptyList()
    val araclar = resp.araclar ?: emptyList()

    // Returning here skips the legend and header, so only a missing vehicle list hides the grid;
    // an empty product list still draws the vehicle rows.
    if (araclar.isEmpty()) {
        Text("Araç stok verisi yok.", color = DSlate400, fontSize = 13.sp)
        return
    }

    Text("Hücre: mevcut / hedef. Yeşil tamam, sarı düşük, turuncu kritik, kırmızı yok.",
        fontSize = 11.sp, color = DSlate400, modifier = Modifier.padding(bottom = 6.dp))

    // These two filters split the vehicles by vardiyada and keep their order, so each vehicle
    // appears exactly once.
    val vardiya = araclar.filter { it.vardiyada }
    val disi = araclar.filter { !it.vardiyada }

    Column(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        // header satır
        Row {
            // The empty spacer shifts the header right, and each product takes 66 dp, so five
            // products span 118 + 5×66 = 448 dp.
            Box(Modifier.width(118.dp))
            urunler.forEach { u ->
                Text(u.kisa ?: "", modifier = Modifier.width(66.dp).padding(horizontal = 2.dp),
                    fontSize = 9.sp, maxLines = 3, color = DSlate400, textAlign = TextAlign.Center)
            }
        }
        vardiya.forEach { MatrisSatiri(it, urunler) }
        // The heading is drawn only when at least one vehicle is off shift.
        if (disi.isNotEmpty()) {
            Text("VARDİYA DIŞI ARAÇLAR", fontSize = 10.sp, fontWeight = FontWeight.Bold,
                color = DSlate400, modifier = Modifier.padding(top = 10.dp, bottom = 2.dp))
            disi.forEach { MatrisSatiri(it, urunler) }
        }
    }
}
