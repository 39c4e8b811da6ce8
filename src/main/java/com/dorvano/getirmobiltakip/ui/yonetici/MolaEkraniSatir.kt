/*
 * Renders one list item from the break summary: two equal-width indicators (couriers on break now,
 * couriers over their allowance), followed by a small note explaining the allowance.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Moladaki ve hakkını aşan kurye sayısı, altında "mola hakkı" açıklaması. */
@Composable
internal fun LazyItemScope.MolaEkraniSatir(renkler: YRenkler, yanit: MolaYanit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        // The summary (ozet) may be null, so a missing summary shows as 0 rather than failing.
        YGosterge("Şu an molada", "${yanit.ozet?.molada ?: 0}", Modifier.weight(1f), null, renkler.turuncu)
        // The colour follows the same count: any value above 0 (e.g. 2) shows red (kirmizi), while
        // 0 or a missing summary shows green (yesil).
        YGosterge(
            "Hakkını aşan", "${yanit.ozet?.asim ?: 0}", Modifier.weight(1f),
            null, if ((yanit.ozet?.asim ?: 0) > 0) renkler.kirmizi else renkler.yesil
        )
    }
    Text(
        "Mola hakkı çalışma süresine göre (Ayarlar › Mola Kuralları). " +
            "Aşınca yöneticilere bildirim gider.",
        modifier = Modifier.padding(top = 6.dp),
        color = renkler.metin2,
        fontSize = 11.sp
    )
}
