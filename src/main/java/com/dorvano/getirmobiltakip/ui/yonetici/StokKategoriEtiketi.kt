/*
 * Composable heading for a category group inside a lazy list item, drawn bold in the main text
 * colour.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Kategori başlığını ikonu ve adıyla gösterir; kategori bilgisi yoksa
// varsayılan ikon ve ürünün kategorisi kullanılır.
@Composable
internal fun LazyItemScope.StokKategoriEtiketi(
    bilgi: KategoriBilgi?,
    urun: StokUrun,
    renkler: YRenkler
) {
        // Icon and name fall back separately, so info with a null name still shows its own icon
        // beside the product's category.
        Text(
            text = "${bilgi?.ikon ?: "📦"} ${bilgi?.ad ?: urun.kategori ?: ""}",
            color = renkler.metin,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.padding(top = 8.dp)
        )
}
