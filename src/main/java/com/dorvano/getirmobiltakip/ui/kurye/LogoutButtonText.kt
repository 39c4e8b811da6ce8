/*
 * A bold label for the logout button in a RowScope slot, coloured with r.kirmizi from the given
 * YRenkler.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

@Composable
private fun RowScope.LogoutButtonText(r: YRenkler) {
    Text("Oturumu kapat", color = r.kirmizi, fontWeight = FontWeight.Bold)
}
