/*
 * Draws a small rounded card with an uppercased caption above a large bold value; the caller sets
 * the value color and the modifier, which controls size and placement.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y

/** Etiket + büyük değer olan minicik info-card. */
@Composable
internal fun Kutu(baslik: String, deger: String, renk: Color, modifier: Modifier) {
    // Fill and border colors are read from Y.r rather than passed in, so only the value text uses
    // renk.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = Y.r.yuzey2, border = BorderStroke(1.dp, Y.r.cizgi)
    ) {
        Column(Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            // The caption is uppercased here, so callers may pass it in any case.
            Text(baslik.uppercase(), color = hSlate400, fontSize = 10.sp)
            Text(deger, color = renk, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}
