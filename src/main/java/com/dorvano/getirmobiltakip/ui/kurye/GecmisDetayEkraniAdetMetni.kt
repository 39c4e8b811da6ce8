/*
 * Shows a count as a multiplication sign followed by the number, in bold 15 sp text using the
 * purple colour from r, and is meant to sit inside a row.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

internal class GecmisDetayEkraniAdetMetni(
    private val adet: Int,
    private val r: YRenkler
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // For adet 3 this shows ×3.
        Text(
            text = "\u00d7$adet",
            color = r.mor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Black
        )
    }
}
