/*
 * Holds a label and, when invoked as a composable, renders it as bold 11sp text limited to a
 * single line.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class AdminDashboardLabelContent(
    private val label: String
) {
    @Composable
    operator fun invoke() {
        Text(label, fontSize = 11.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}
