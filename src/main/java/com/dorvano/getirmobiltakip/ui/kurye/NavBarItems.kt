/*
 * Draws five bottom navigation entries inside a row scope and marks as selected the one whose
 * index equals the sekme state. Each entry's click handler comes from NavItemClick, built from the
 * entry's index and the shared menu, sekme and kazancAlt states, so a tap can update all three.
 * Icons and labels come from NavItemIcon and NavItemLabel, and colors come from the renkler
 * palette.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.QueryStats
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

class NavBarItems(
    private val menu: MutableState<String?>,
    private val sekme: MutableIntState,
    private val kazancAlt: MutableIntState,
    private val renkler: YRenkler,
) {
    @Composable operator fun RowScope.invoke() {
        // Indices 0 to 4 are compared with sekme.intValue; for example, sekme 2 highlights only
        // Kazanç, and a value outside 0 to 4 highlights nothing.
        listOf(
            Triple("Ana Sayfa", Icons.Default.Home, 0),
            Triple("Araç",      Icons.Default.LocalShipping, 1),
            Triple("Kazanç",    Icons.Default.Payments, 2),
            Triple("Karne",     Icons.Default.QueryStats, 3),
            Triple("Menü",      Icons.Default.Apps, 4),
        ).forEach { (etiket, ikon, indeks) ->
            val secili = sekme.intValue == indeks
            // Keyed on the index and the state objects, so the same handler survives
            // recompositions while those stay identical.
            val onClick = remember(indeks, menu, sekme, kazancAlt) {
                NavItemClick(indeks, menu, sekme, kazancAlt)
            }
            // The positional colors are, in order, selected icon, selected text, indicator,
            // unselected icon and unselected text.
            NavigationBarItem(
                selected = secili, onClick = onClick,
                icon = NavItemIcon(ikon, etiket),
                label = NavItemLabel(etiket),
                colors = NavigationBarItemDefaults.colors(renkler.mor, renkler.mor, renkler.morYumusak, renkler.metin2, renkler.metin2))
        }
    }
}
