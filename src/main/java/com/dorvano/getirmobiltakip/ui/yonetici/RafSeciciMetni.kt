/*
 * Shows a selector option's label, bold when its value equals the currently selected value.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable internal fun RafSeciciMetni(ad: String, deger: String, secili: String) {
    Text(ad, fontWeight = if (deger == secili) FontWeight.Bold else FontWeight.Normal)
}
