/*
 * Draws the bold title and the smaller description of the empty-collection card in a Column,
 * coloured from the YRenkler palette.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Boş toplama kartının başlık ve açıklama metni. */
@Composable
internal fun ColumnScope.TopluCekAciklama(r: YRenkler) {
    Text("♻️ Tüm boş damacanaları topla", color = r.metin, fontWeight = FontWeight.Bold)
    // The description uses the secondary colour metin2 at 12 sp.
    Text(
            "Her araçtaki boşlar (BOS.plaka) KUZ.BOS rafına",
            color = r.metin2,
            fontSize = 12.sp
    )
}
