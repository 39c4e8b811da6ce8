package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorvano.getirmobiltakip.model.Randevu

/** Randevu listesinin her satırı için kart içeriği; eksik randevular kırmızı gösterilir. */
internal fun randevuluEkraniItems(
    items: List<Randevu>,
    renkler: YRenkler,
    onSiparis: (String) -> Unit,
    onAracaYukle: (String) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val randevu = items[index]
    val eksik = randevu.durum == "eksik"
    YKart(
        Modifier.fillMaxWidth(),
        if (eksik) renkler.kirmizi else null,
        remember(randevu, onSiparis) { RandevuluSiparisTikla(randevu, onSiparis) },
        { RandevuKartIcerigi(randevu, renkler, eksik, onAracaYukle) }
    )
}
