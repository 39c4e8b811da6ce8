/*
 * Holds an icon vector and its label, drawing a Material icon with that label as its content
 * description whenever the instance is invoked.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class AdminDashboardIconContent(
    private val icon: ImageVector,
    private val label: String
) {
    @Composable
    operator fun invoke() {
        Icon(icon, label)
    }
}
