/*
 * Draws a small rounded card with a one-line caption above a larger bold one-line value, both
 * centered horizontally. The caller passes the value's color and the modifier, which sets size and
 * placement; the background and caption colors come from Y.r.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The KarneKutu card composable that shows a title and a value.

@Composable
internal fun KarneKutu(baslik: String, deger: String, renk: Color, modifier: Modifier) {
    val r = Y.r
    // Clipping before background keeps the fill inside the 10 dp corners, and padding last insets
    // the text, not the fill.
    Column(
        modifier
            .clip(RoundedCornerShape(10.dp))
            .background(r.yuzey2)
            .padding(horizontal = 4.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(baslik, color = r.metin2, fontSize = 10.sp, maxLines = 1)
        // maxLines = 1 on both texts keeps the card's height fixed, so long strings are cut off
        // instead of wrapping.
        Text(deger, color = renk, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1)
    }
}
