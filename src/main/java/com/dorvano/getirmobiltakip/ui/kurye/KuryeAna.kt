/*
 * Renders the courier home-screen header from the live state and panel data held in KuryeDurum.
 * Live data supplies the status, duration and plate chips, and panel data supplies the order
 * count, earnings and rank. Missing counts and status fall back to defaults, while the plate and
 * rank parts are left out when their data is absent.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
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

// Header of the courier home screen: the status chip row, the daily order count
// with earnings, and the rank section with its progress bar.
@Composable
fun AnaBaslikIcerik() {
    val pm = KuryeDurum.panel.value
    val lv = KuryeDurum.canli.value
    // With no live data the status defaults to "Aktif", which counts as on shift.
    val statusStr = lv?.courier_status?.status ?: "Aktif"
    // A blank or "-" duration becomes null, so the chip shows the status alone.
    val durasyon  = lv?.courier_status?.status_duration_formatted
        ?.takeIf { it.isNotBlank() && it != "-" }
    // Any status other than "Müsait" or "Aktif" passes true and no accent colour to KBaslikCip.
    val on_shift  = statusStr == "Müsait" || statusStr == "Aktif"
    // The vehicle inventory plate is preferred over the courier status plate, and blank or "N/A"
    // values are skipped in both; if neither remains, no plate chip is drawn.
    val plaka     = lv?.vehicle_inventory?.plate
        ?.takeIf { it.isNotBlank() && it != "N/A" }
        ?: lv?.courier_status?.plate
            ?.takeIf { it.isNotBlank() && it != "N/A" }

    Row(Modifier.padding(top=10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // For example, "Müsait" with duration "12 dk" gives "● Müsait · 12 dk".
        val lbl = "● $statusStr" + (durasyon?.let{" · $it"}?:"")
        KBaslikCip(lbl, !on_shift, if (on_shift) Color(0xFF8CF0C2) else null)
        if (plaka != null) KBaslikCip(plaka)
        KuryeDurum.bugunVardiya()?.let { KBaslikCip(it) }
    }

    Row(Modifier.fillMaxWidth().padding(top=10.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("Bugün", color = BASLIK_SOLUK, fontSize = 11.sp)
            Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
                Text("${pm?.daily_orders ?: 0}", color = Color.White,
                    fontSize = 30.sp, fontWeight = FontWeight.Black, lineHeight = 32.sp)
                Text("  paket · ${tl(pm?.total_earnings, 2)}",
                    Modifier.padding(bottom=4.dp), color = Color(0xFFCBBCFF),
                    fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
        val rnk = pm?.rank
        if (rnk != null) Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
            Text("${rnk.icon} ${rnk.label}", color = SARI, fontSize = 13.sp, fontWeight = FontWeight.Black)
            val nxt = rnk.next
            // A diff_orders of 5 reads "<label>'a 5 paket", while zero or less shows "Hedef:
            // <label>".
            if (nxt != null) Text(if (nxt.diff_orders > 0) "${nxt.label}'a ${nxt.diff_orders} paket" else "Hedef: ${nxt.label}",
                color = BASLIK_SOLUK, fontSize = 10.5.sp)
            else Text("En üst rütbe", color = BASLIK_SOLUK, fontSize = 10.5.sp)
        }
    }
    // A progress of 40 becomes 0.4, and a missing next rank fills the bar with 100.
    if (pm?.rank != null) KIlerleme(((pm.rank.next?.progress ?: 100) / 100f), SARI, Color.White.copy(.18f),
        Modifier.padding(top = 7.dp))
}
