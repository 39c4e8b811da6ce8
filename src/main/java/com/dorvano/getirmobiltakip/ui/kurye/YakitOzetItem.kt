/*
 * Renders a card that breaks down a period's earnings from a nullable FuelPeriodSummary. The first
 * line shows packet, extra and prime amounts, and the second shows gross minus fuel cost equals
 * net in renkler.yesil.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorvano.getirmobiltakip.model.FuelPeriodSummary
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * ── Yakıt: dönem hakediş dökümü kartı ──────────────────── */
@Composable
internal fun YakitOzetItem(özet: FuelPeriodSummary?, renkler: YRenkler) {
    YKart(Modifier.fillMaxWidth()) {
        KKartBaslik("💰 Hakediş dökümü")
        // With a null özet every field is null. The extra count falls back to 0, while the amounts
        // are passed to tl as null.
        Text(
            text = "📦 Paket: ${tl(özet?.packet_earnings_tl)}  ·  " +
                    "💧 Ek dam. (${özet?.extra_count ?: 0}): +${tl(özet?.extra_earnings_tl)}  ·  " +
                    "🏆 Prim: +${tl(özet?.prime_bonus_tl)}",
            color      = renkler.metin, fontSize = 12.5.sp, lineHeight = 18.sp
        )
        // The net figure is the server's net_earnings_tl and is not computed here, so the
        // displayed equation is not checked against gross and fuel.
        Text(
            text       = "Tam brüt hakediş ${tl(özet?.gross_earnings_tl, 2)} − yakıt ${tl(özet?.estimated_fuel_cost_tl, 2)} = net ${tl(özet?.net_earnings_tl, 2)}",
            color      = renkler.yesil, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
            modifier   = Modifier.padding(top = 5.dp)
        )
    }
}
