/*
 * Draws one row of a stock matrix: a 118dp label column, then one 62dp cell per product in the
 * order of urunler, so every row has the same column count and order. Each cell finds the
 * vehicle's entry by product name and shows mevcut/hedef coloured by hucreRengi.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DepoArac
import com.dorvano.getirmobiltakip.model.DepoUrun
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Matrix row composable that draws a vehicle's label and one cell per product.
// DSlate400, DAmber and hucreRengi come from AdminDepoStok.kt.
@Composable
internal fun MatrisSatiri(arac: DepoArac, urunler: List<DepoUrun>) {
    Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.width(118.dp).padding(end = 4.dp)) {
            // A kurye of "—" is treated as no name and falls back to plaka, and then to an empty
            // string if plaka is null.
            Text(arac.kurye.takeUnless { it == "—" } ?: arac.plaka ?: "",
                fontSize = 11.sp, fontWeight = FontWeight.Bold, color = Y.r.metin, maxLines = 1)
            // Null plaka or durum renders as empty, so plaka null with durum "X" shows " · X".
            Text("${arac.plaka ?: ""} · ${arac.durum ?: ""}${if (arac.dolumda) " 🔄" else ""}",
                fontSize = 9.sp, color = if (arac.dolumda) DAmber else DSlate400, maxLines = 1)
        }
        for (u in urunler) {
            // Null hucreler or no name match gives null, and with duplicate names the first entry
            // wins.
            val hucre = arac.hucreler?.firstOrNull { it.ad == u.ad }
            // Missing cells still call hucreRengi with null but get half the tint alpha (0.08 vs
            // 0.16).
            val bg = hucreRengi(hucre?.durum).copy(alpha = if (hucre == null) 0.08f else 0.16f)
            Box(
                Modifier.width(62.dp).padding(horizontal = 2.dp)
                    .background(bg, RoundedCornerShape(8.dp)).padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (hucre == null) "—" else "${hucre.mevcut}/${hucre.hedef}",
                    fontSize = 12.sp, fontWeight = FontWeight.Black,
                    color = if (hucre == null) Y.r.metin2 else hucreRengi(hucre.durum)
                )
            }
        }
    }
}
