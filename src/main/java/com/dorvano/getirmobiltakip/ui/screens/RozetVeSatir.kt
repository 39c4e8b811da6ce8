/*
 * Draws two small labelled views: a pill-shaped badge with an optional coloured dot, and a row
 * that puts a name at the left edge and its value at the right. In the badge, the warning flag
 * switches both the border and the text to hRose together; otherwise both colours come from Y.r.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y

@Composable
internal fun Rozet(metin: String, nokta: Int? = null, uyari: Boolean = false) {
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = hSlate900.copy(alpha = 0.94f),
        border = BorderStroke(1.dp, if (uyari) hRose else Y.r.cizgi),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // nokta is a packed ARGB int for Color(Int). When it is null, neither the dot nor its
            // spacer is drawn, so the text starts right at the padding.
            if (nokta != null) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(Color(nokta), RoundedCornerShape(50)),
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = metin,
                color = if (uyari) hRose else Y.r.metin,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}

@Composable
internal fun Satir(ad: String, deger: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(ad, color = hSlate400, fontSize = 12.sp)
        Text(deger, color = Y.r.metin, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}
