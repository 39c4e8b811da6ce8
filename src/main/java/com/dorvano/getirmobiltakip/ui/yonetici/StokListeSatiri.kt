package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class StokListeSatiri(
    private val urun: StokUrun,
    private val renkler: YRenkler,
    private val acik: MutableState<String?>,
    private val esikUrun: MutableState<StokUrun?>
) {
    @Composable
    fun LazyItemScope.Satir() {
        // Red wins over orange: an expired date or kritik gives red, a near date orange, else no
        // border. A null kritik counts as not critical.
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
            StokKartIcerigi(urun, renkler, acik, esikUrun)
        }
    }
}
