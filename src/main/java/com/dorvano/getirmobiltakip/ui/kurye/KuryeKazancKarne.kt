/*
 * Renders the courier earnings header as a Compose row from the snapshot in KuryeDurum.kazanc,
 * formatting money and score fields through tl and sayi. A weighted left column shows totals and
 * period counts, while the right column stacks badge chips.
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
import com.dorvano.getirmobiltakip.model.EarningsResponse

// Earnings card header: reads the current earnings state and lays out the totals and badges.
@Composable
fun KazancBaslikIcerik() {
    // Returns early and draws nothing while the earnings value is null, so the header stays empty
    // until data arrives.
    val k = KuryeDurum.kazanc.value ?: return
    Row(
        Modifier.fillMaxWidth().padding(top = 12.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // weight(1f) gives this column the leftover width, keeping the badge column pinned to the
        // right edge.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text("Toplam kazanç", color = BASLIK_SOLUK, fontSize = 11.sp)
            Text(k.monthly_earnings.tl(2), color = Color.White,
                fontSize = 29.sp, fontWeight = FontWeight.Black, lineHeight = 32.sp)
            // A null period_extra is shown as +0.
            Text(
                "${k.period_orders} paket · +${k.period_extra ?: 0} ek damacana",
                color = BASLIK_SOLUK, fontSize = 11.sp,
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.End) {
            // The bonus chip appears only for a strictly positive bonus, so zero hides it.
            if (k.period_prime_bonus > 0.0)
                KBaslikCip("\uD83C\uDFC6 ${k.period_prime_bonus.tl()} prim dahil")
            // The SAS chip is always shown, with the score at two decimals and sari = true.
            KBaslikCip("SAS ${k.sas_score.sayi(2)}", sari = true)
        }
    }
}
