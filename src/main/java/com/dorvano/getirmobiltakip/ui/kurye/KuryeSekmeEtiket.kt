/*
 * Composable label text for a navigation item, fixed at 11sp, bold.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Alt gezinme metni. */
class KuryeSekmeEtiket(private val etiket: String) : @Composable () -> Unit {
    /**
     * With maxLines = 1 the label never wraps, and Text's default overflow clips any excess.
     */
    @Composable
    override fun invoke(): Unit = Text(etiket, fontSize = 11.sp, fontWeight = FontWeight.Bold, maxLines = 1)
}
