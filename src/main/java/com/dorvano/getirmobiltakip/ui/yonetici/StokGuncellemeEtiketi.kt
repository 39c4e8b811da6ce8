/*
 * Composable caption line for a lazy list item, in the secondary text colour with small,
 * top-padded type.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Güncelleme zamanını ve satış hızının son 30 güne göre hesaplandığını
// belirten küçük açıklamayı gösterir.
@Composable
internal fun LazyItemScope.StokGuncellemeEtiketi(
    yanit: StokYanit,
    renkler: YRenkler
) {
        // A missing server time leaves the time blank, while the rest of the caption still shows.
        Text(
            text = "Güncelleme ${yanit.server_time ?: ""} · satış hızı son 30 güne göre",
            color = renkler.metin2,
            fontSize = 11.sp,
            modifier = Modifier.padding(top = 6.dp)
        )
}
