/*
 * Renders a bold heading and a smaller explanatory line inside the caller's Column, taking both
 * text colours from the YRenkler palette.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.TopluCekDialogColumnContent(renkler: YRenkler) {
    Text("🌙 Vardiya dışı araçları boşalt", color = renkler.metin, fontWeight = FontWeight.Bold)
    // Uses metin2 and 12sp so this line reads as secondary to the bold title above.
    Text("Vardiyası bitmiş araçlardaki tüm ürünler rafa, boşlar KUZ.BOS'a (gün sonu)", color = renkler.metin2, fontSize = 12.sp)
}
