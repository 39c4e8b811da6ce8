/*
 * Shows "İzinli ✓" when izinli is true, otherwise "İzin", both coloured with r.turuncu.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.VardiyaDuzenleDialogIzinliMetin(izinli: Boolean, r: YRenkler) {
    Text(if (izinli) "İzinli ✓" else "İzin", color = r.turuncu)
}
