package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws one courier row, read from items by its index.
 */
internal class MolaEkraniItemContent(
    private val items: List<MolaKurye>,
    private val renkler: YRenkler,
    private val acik: MutableState<String?>,
    private val onKurye: (MolaKurye) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val kurye = items[i]
        // A missing usage percent counts as 0.0.
        val dolu by lazy { (kurye.kullanim_yuzde ?: 0.0) }
        // Turns the percent into a 0–1 fraction: 85.0 gives 0.85, 130.0 gives 1.0, negatives give
        // 0.
        val oran by lazy { (dolu / 100.0).coerceIn(0.0, 1.0).toFloat() }
        val renk by lazy {
            when {
                // An overrun beats the 0.8 threshold, and exactly 0.8 stays green.
                kurye.asim -> renkler.kirmizi
                oran > 0.8f -> renkler.turuncu
                else -> renkler.yesil
            }
        }
        // The border appears only for an overrun or while the courier is on break.
        YKart(
            modifier = Modifier.fillMaxWidth(),
            vurgu = if (kurye.asim || kurye.simdi_molada) renk else null,
            onClick = remember(kurye) { { acik.value = kurye.ad } },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(
                        kurye.ad,
                        style = MaterialTheme.typography.titleSmall,
                        color = renkler.metin,
                    )
                }
            }
            Text(text = molaSiraParcalariOzet(kurye))
            Text("MANUEL DUŞÜRME", style = MaterialTheme.typography.bodySmall, color = renkler.metin)
            YDuzKart {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(
                        "Tamamlanan sipariş sonrası 20 puan düşmesini istiyorsan yazılı onayla uygula.",
                        color = renkler.metin2,
                    )
                    // Only a pending confirmation disables the button; a given one changes just
                    // the label.
                    YTextButton(
                        text = if (kurye.yazili_onay_bekliyor || kurye.yazili_onay_verildi_mi) {
                            "Yazılı onay bekleniyor"
                        } else {
                            "Yazılı onay ile 20 puan düş"
                        },
                        onClick = { onKurye(kurye) },
                        enabled = !kurye.yazili_onay_bekliyor,
                        container = renkler.yesil,
                    )
                }
            }
            YIlerleme(oran, color = renk)
            // Shows the unclamped percent, so 130.0 prints as "130.0%" while the bar stays full.
            Text("${dolu.formatla(1)}%", style = MaterialTheme.typography.titleSmall, color = renk)
        }
    }
}
