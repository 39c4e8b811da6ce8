/*
 * Draws a short bold text label as a small rounded, tappable pill, with its fill and text colors
 * read from the palette in Y.r.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Küçük pill buton. */
@Composable
internal fun HizliDugme(metin: String, onClick: () -> Unit) {
    val r = Y.r
    // Clip comes before background so the fill gets rounded corners, and clickable comes before
    // padding so the whole padded pill takes taps.
    Text(
        metin,
        Modifier.clip(RoundedCornerShape(8.dp)).background(r.yuzey2).clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = r.metin, fontSize = 12.sp, fontWeight = FontWeight.Bold,
    )
}
