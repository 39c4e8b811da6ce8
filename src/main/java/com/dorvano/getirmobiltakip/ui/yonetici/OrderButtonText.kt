/*
 * Renders the bold label, colored with r.mor, for the button that opens an order, with the order
 * id in parentheses.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable private fun RowScope.OrderButtonText(oid: String, r: YRenkler) { Text("\uD83E\uDDFE Siparişi aç ($oid)", color = r.mor, fontWeight = FontWeight.Bold) }
