/*
 * Turns a vehicle's refill urgency code into a colour, caption or chip label, and draws the
 * courier status card body from the live operations response held in KuryeDurum.canli. The
 * composable reads that state on each recomposition, falls back to zero counts and an "OK" code
 * when data is missing, and passes the chosen label to KBaslikCip. Both when-blocks match the same
 * groups of codes, so a new code must be added to each for them to agree.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.LiveOperationsResponse
import com.dorvano.getirmobiltakip.model.VehicleInventoryLive
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/** Maps a refill urgency code to its colour and caption. */
fun aciliyetRenkYazi(acil: String?, r: YRenkler): Pair<Color, String> = when (acil) {
    "KRİTİK", "CRITICAL" -> r.kirmizi to "Kritik stok · acil dolum"
    "LOW", "SOON", "YAKLAŞIYOR", "WARNING" -> r.turuncu to "Azalan stok · dolum yakın"
    "REFILLING" -> r.mavi to "Depoda dolumda"
    else -> r.yesil to "Stok yeterli"
}

/** Durum kartının içeriği: büyük damacana sayısı + sipariş karşılığı + durum çipi. */
@Composable
fun AracBaslikIcerik() {
    // The cast throws if canli holds a non-null value of another type; a null value gives null
    // inventory.
    val canli = KuryeDurum.canli.value as LiveOperationsResponse?
    val envanter: VehicleInventoryLive? = canli?.vehicle_inventory
    // A missing inventory or urgency becomes "OK", which reaches the else branches below.
    val acil = envanter?.refill_urgency ?: "OK"
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Araçtaki damacana yazısı ve altında sipariş karşılığı
        Column(modifier = Modifier.weight(1f)) {
            Text("Araçtaki damacana", color = BASLIK_SOLUK, fontSize = 11.sp)
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    "${envanter?.damacana_count ?: 0}", color = Color.White,
                    fontSize = 30.sp, fontWeight = FontWeight.Black, lineHeight = 32.sp,
                )
                val kalan = envanter?.estimated_remaining_orders ?: 0
                Text(
                    "  ≈ $kalan sipariş", color = Color(0xFFCBBCFF), fontSize = 13.sp,
                    fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 4.dp),
                )
            }
        }
        val etiket = when (acil) {
            "KRİTİK", "CRITICAL" -> "⚠️ Acil dolum"
            "LOW", "SOON", "YAKLAŞIYOR", "WARNING" -> "🚛 Dolum yakın"
            "REFILLING" -> "🚛 Dolumda"
            else -> "✓ Stok yeterli"
        }
        // The flag is true for every code except exactly "OK", so an unknown code such as "X"
        // shows "✓ Stok yeterli" with the flag set.
        KBaslikCip(etiket, acil != "OK")
    }
}
