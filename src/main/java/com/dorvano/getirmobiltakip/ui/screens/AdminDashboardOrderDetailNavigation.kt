/*
 * Draws the back arrow for an open order detail, passing the tap to ClearSiparisDetay with the
 * shared siparisDetay holder, the only state it keeps.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Back button of an open order detail: closes it, showing the tab underneath. */
internal class AdminDashboardOrderDetailNavigation(
    private val siparisDetay: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The holder is passed rather than its value, so the click acts on whatever order is open
        // when tapped.
        IconButton(onClick = ClearSiparisDetay(siparisDetay)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
        }
    }
}
