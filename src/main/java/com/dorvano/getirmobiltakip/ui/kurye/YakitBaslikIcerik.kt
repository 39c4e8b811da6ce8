package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Fuel summary header: net earnings for the selected period, with gross earnings
// and estimated fuel cost below. Draws nothing until the fuel summary is loaded.
@Composable
fun YakitBaslikIcerik() {
    // Returning here leaves the composable empty until the fuel summary is loaded.
    val y = KuryeDurum.yakit.value ?: return
    val donem = KuryeDurum.yakitDonem.value
    // Any period other than "week" or "month" falls back to today's figures. The result may be
    // null, so each amount below is passed on as nullable.
    val p = when (donem) {
        "week" -> y.week
        "month" -> y.month
        else -> y.today
    }
    // Uses the same fallback as the figures, so the label always names the period shown.
    val donemAdi = when (donem) {
        "week" -> "bu hafta"
        "month" -> "bu ay"
        else -> "bugün"
    }
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Yakıt düşülmüş net kazanç · $donemAdi", color = BASLIK_SOLUK, fontSize = 11.sp)
        // Net (brüt − yaklaşık yakıt) geniş ana sayı; brüt + kalem kırınımı küçük altında.
        Text(tl(p?.net_earnings_tl, 2), color = Color.White, fontSize = 29.sp,
            fontWeight = FontWeight.Black, lineHeight = 32.sp)
        Text("Brüt ${tl(p?.gross_earnings_tl, 2)} · yakıt −${tl(p?.estimated_fuel_cost_tl, 2)}",
            color = BASLIK_SOLUK, fontSize = 11.sp)
    }
}
