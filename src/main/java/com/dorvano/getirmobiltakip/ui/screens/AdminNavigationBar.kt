/*
 * Wraps the admin tab items in a Material 3 navigation bar with rounded top corners. It passes
 * every navigation state holder through unchanged, so the items can reset them when the tab
 * changes.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

@Composable
fun AdminNavigationBar(
    renkler: YRenkler,
    anaSekme: MutableState<Int>,
    siparisDetay: MutableState<String?>,
    digerSayfa: MutableState<String?>,
    kurAlt: MutableState<Int>,
    kuryeDetay: MutableState<String?>
) {
    // Zero tonal elevation keeps the container exactly renkler.yuzey rather than a tinted surface.
    // The clip rounds only the top two corners.
    NavigationBar(modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)), containerColor = renkler.yuzey, tonalElevation = 0.dp) {
        AdminNavigationBarItems(renkler, anaSekme, siparisDetay, digerSayfa, kurAlt, kuryeDetay)
    }
}
