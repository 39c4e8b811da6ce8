/*
 * Row content showing the fixed "Geri al" label in the r.metin2 colour.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.GeriAlMetni(r: YRenkler) {
    Text("Geri al", color = r.metin2)
}
