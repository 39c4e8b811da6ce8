/*
 * Lays out the fuel summary as a two-by-two grid of YGosterge cards: distance and fuel used on
 * top, total fuel cost and cost per package below. Both the period summary and the fuel profile
 * may be null, so every field is read through safe calls, and missing profile values fall back to
 * defaults.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.model.FuelPeriodSummary
import com.dorvano.getirmobiltakip.model.FuelProfileData
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

internal class YakitOzetIcerik(
    private val summary: FuelPeriodSummary?,
    private val renkler: YRenkler,
    private val data: FuelProfileData?,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Every card takes Modifier.weight(1f), so the two cards in a row split its width
            // equally.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                YGosterge(
                    "Yapılan gerçek km", "${sayi(summary?.total_km)} km", Modifier.weight(1f),
                    "Sipariş ${sayi(summary?.in_order_km)} + dönüş ${sayi(summary?.relocation_km)}",
                    renkler.mavi,
                )
                // The hint falls back to 0.0 L per 100 km and the Motorin fuel type when the
                // profile lacks them.
                YGosterge(
                    "Harcanan yakıt", "${sayi(summary?.estimated_liters, 2)} L", Modifier.weight(1f),
                    "100 km: ${data?.liters_per_100km ?: 0.0} L (${data?.fuel_type ?: "Motorin"})",
                    renkler.mor,
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                YGosterge(
                    "Toplam yakıt tutarı", tl(summary?.estimated_fuel_cost_tl, 2),
                    Modifier.weight(1f),
                    // 96.7 is the fallback liter price when the profile has none
                    "📡 Canlı pompa: ${tl(data?.effective_liter_price ?: 96.7, 2)}/L",
                    renkler.kirmizi,
                )
                // The package count and the extra count each show 0 when the summary is null.
                YGosterge(
                    "Paket başı yakıt", tl(summary?.cost_per_order_tl, 2), Modifier.weight(1f),
                    "${summary?.order_count ?: 0} paket (+${summary?.extra_count ?: 0} ek dam.)",
                    renkler.turuncu,
                )
            }
        }
    }
}
