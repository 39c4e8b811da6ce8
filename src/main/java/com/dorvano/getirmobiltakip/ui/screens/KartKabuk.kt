/*
 * Wraps caller content in a card whose top corners are rounded and whose height is capped at
 * 380dp. The content sits in a vertically scrolling column, with a close button in the top-right
 * corner that calls onKapat. The button is placed over the column, not beside it, so the column
 * keeps extra padding on its right.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// KartKabuk places its content inside a bordered card with a dismiss
// button in the top corner.
@Composable
internal fun KartKabuk(
    modifier: Modifier,
    onKapat: () -> Unit,
    icerik: @Composable ColumnScope.() -> Unit
) {
    // An alpha of 0.96 leaves the card nearly opaque, so whatever lies behind it barely shows
    // through.
    val bgAlpha = hSlate900.copy(alpha = 0.96f)
    // Üst köşeler yuvarlatılmış; yükseklik sınırlı olduğundan içerik kaydırılır.
    val shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
    val borderMod: BorderStroke? = BorderStroke(1.dp, Y.r.cizgi)

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 380.dp),
        shape = shape,
        color = bgAlpha,
        border = borderMod
    ) {
        // The Box stacks its children, so the later TextButton draws on top of the scrolling
        // column.
        Box {
            // The 52dp end padding keeps the content from running under the close button.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 52.dp, top = 12.dp, bottom = 22.dp)
            ) {
                // The content runs in ColumnScope, so the caller's children stack vertically and
                // scroll together.
                icerik()
            }

            // Sağ üst "kapat" aksiyonu
            TextButton(
                onClick = onKapat,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Text("✕")
            }
        }
    }
}
