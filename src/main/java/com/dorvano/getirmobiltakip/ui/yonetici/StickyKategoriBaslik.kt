/*
 * Draws one full-width category header row on the palette's background color. The label shows the
 * category's icon and name in upper case, followed by a fixed note that best sellers are listed
 * first. The label is set in small, heavy, letter-spaced text in the secondary text color.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

// Yapışkan (sticky) kategori başlığı — listede aşağı inildiğinde kategori üstte sabit kalır.
@Composable
internal fun LazyItemScope.StickyKategoriBaslik(
    katAdlari: Map<String, KategoriBilgi>,
    kat: String,
    r: YRenkler,
) {
    // If the category is not in the map, the header shows a box icon and uses the raw category key
    // as the name.
    val bilgi = katAdlari[kat]
    val ikon = bilgi?.ikon ?: "📦"
    val s = bilgi?.ad ?: kat
    Row(
        Modifier
            .fillMaxWidth()
            .background(r.zemin)
            .padding(top = 8.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Turkish-locale uppercasing turns i into İ. The fixed suffix is added after uppercasing,
        // so it stays exactly as written.
        Text(
            "$ikon $s".uppercase(Locale.forLanguageTag("tr")) + "  ·  EN ÇOK SATAN ÜSTTE",
            Modifier
                .weight(1f)
                .padding(start = 4.dp),
            color = r.metin2,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 0.7.sp,
        )
    }
}
