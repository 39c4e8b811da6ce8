/*
 * Renders one courier break row as a lazy-list card. The usage percentage becomes a 0–1 ratio and
 * a colour, and tapping the card toggles the shared acik state.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Tek kurye mola satırı: kullanım oranına göre renkli kart; dokununca dönemleri açılır/kapanır.
 */
@Composable
internal fun LazyItemScope.MolaEkraniItemContent(
    kurye: MolaKurye,
    renkler: YRenkler,
    acik: MutableState<String?>,
    onKurye: (String) -> Unit,
) {
    val dolu = kurye.kullanim_yuzde ?: 0.0
    // Null usage counts as 0, and 130.0 clamps to 1.0.
    val oran = (dolu / 100.0).coerceIn(0.0, 1.0).toFloat()
    // asim overrides the ratio; for example, 85.0 percent gives 0.85, which is above 0.8, so the
    // card is orange.
    val renk = when {
        kurye.asim -> renkler.kirmizi
        oran > 0.8f -> renkler.turuncu
        else -> renkler.yesil
    }
    YKart(
        modifier = Modifier.fillMaxWidth(),
        vurgu = if (kurye.asim || kurye.simdi_molada) renk else null,
        onClick = { molaKuryeAcKapa(acik, kurye) },
    ) {
        MolaEkraniKuryeIcerik(renkler, kurye, onKurye, renk, oran, acik)
    }
}
