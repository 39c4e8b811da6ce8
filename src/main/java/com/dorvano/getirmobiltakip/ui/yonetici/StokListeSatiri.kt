/*
 * Composable row for one product: it picks a frame colour, wraps StokSatiri in a full-width YKart,
 * and shares the open-card and threshold states with it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.StokListeSatiri(
    urun: StokUrun,
    renkler: YRenkler,
    acik: MutableState<String?>,
    esikUrun: MutableState<StokUrun?>
) {
        // Red wins over orange, so a critical product that is also near expiry gets red; other
        // products pass null.
        val cerceve = when {
            urun.skt_durum == "gecti" || urun.kritik == true -> renkler.kirmizi
            urun.skt_durum == "yakin" -> renkler.turuncu
            else -> null
        }
        // Tıklama aynı ürünün kartını açar ya da açıksa kapatır.
        YKart(
            Modifier.fillMaxWidth(),
            cerceve,
            { acik.value = if (acik.value == urun.ad) null else urun.ad }
        ) {
            StokSatiri(urun, acik, esikUrun, renkler)
        }
}
