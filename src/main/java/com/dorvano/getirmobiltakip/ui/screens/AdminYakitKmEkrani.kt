/*
 * Shows two filter chips above a content area and swaps that area between the caller-supplied fuel
 * composable and KmAnaliziSayfasi, based on a remembered string tab value that starts at "yakit".
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Admin screen that switches between the fuel analysis passed in and the kilometre analysis.
@Composable
fun AdminYakitKmEkrani(yakit: @Composable () -> Unit) {
    // Selected tab: "yakit" or "km"
    var sekme by remember { mutableStateOf("yakit") }
    // The column fills the available space and stacks the chip row above the selected page, both
    // aligned to the start edge.
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top) {
            // Both chips compare against the same state, so tapping one sets sekme and
            // recomposition highlights only that chip.
            FilterChip(selected = sekme == "yakit",
                onClick = { sekme = "yakit" }, label = { Text("\u26FD Yakit Analizi") })
            FilterChip(selected = sekme == "km",
                onClick = { sekme = "km" }, label = { Text("\uD83D\uDEE3\uFE0F KM Analizi") })
        }
        // Any value other than "yakit" shows the KM page, so tapping the KM chip (which sets "km")
        // renders KmAnaliziSayfasi. Switching tabs removes the other page from composition and
        // drops its remembered state.
        if (sekme == "yakit") yakit() else KmAnaliziSayfasi()
    }
}
