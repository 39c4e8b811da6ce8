/*
 * Shows the answer area for one question: a small spinner with a waiting note while the answer is
 * null, then the answer text once it arrives.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Cevap gelene dek bekleme göstergesi, sonra seçilebilir cevap. */
@Composable
fun ColumnScope.SorSekmesiYanitKarti(cevap: String?, renkler: YRenkler) {
    // Null means no answer yet; an empty string counts as arrived and renders as empty text.
    if (cevap == null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = renkler.mor, strokeWidth = 2.dp)
            Text("  Veriye bakıyor… (30–90 sn sürebilir)", color = renkler.metin2, fontSize = 13.sp)
        }
    } else {
        // Wrapping the answer in SelectionContainer lets the user select and copy it.
        SelectionContainer {
            Text(cevap, color = renkler.metin, fontSize = 14.sp)
        }
    }
}
