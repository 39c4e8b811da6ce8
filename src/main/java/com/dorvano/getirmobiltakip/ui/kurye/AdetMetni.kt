/*
 * Renders an item count as black-weight 16sp text, in the palette's blue when dam is true and its
 * normal text color otherwise.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

// Item count, shown in blue for water carboys.
@Composable
internal fun AdetMetni(adet: Int, dam: Boolean, r: YRenkler) {
    Text(adet.toString(), fontWeight = FontWeight.Black, fontSize = 16.sp,
        color = if (dam) r.mavi else r.metin)
}
