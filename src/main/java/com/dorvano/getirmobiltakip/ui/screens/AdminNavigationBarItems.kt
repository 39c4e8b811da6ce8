/*
 * Draws five bottom-bar tabs, numbered 0 to 4, from a fixed list. Each click writes its tab number
 * into anaSekme and clears the open order detail and other page, so a tab switch lands on that
 * tab's root view. Courier sub-state survives only a click on Kuryeler (1).
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.DeliveryDining
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.Warehouse
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight

import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * Must be called in a Row scope, such as NavigationBar's content, because NavigationBarItem is a
 * RowScope extension.
 */
@Composable
internal fun RowScope.AdminNavigationBarItems(
    renkler: YRenkler,
    anaSekme: MutableState<Int>,
    siparisDetay: MutableState<String?>,
    digerSayfa: MutableState<String?>,
    kurAlt: MutableState<Int>,
    kuryeDetay: MutableState<String?>
) {
    // The third Triple value, not the list position, is the number compared with anaSekme for
    // selection.
    listOf(Triple("Ana Sayfa", Icons.Default.Home, 0), Triple("Kuryeler", Icons.Default.DeliveryDining, 1), Triple("Siparişler", Icons.Default.ShoppingBag, 2), Triple("Depo", Icons.Default.Warehouse, 3), Triple("Menü", Icons.Default.Apps, 4)).forEach { (ad, ikon, sekme) ->
        NavigationBarItem(selected = anaSekme.value == sekme, onClick = remember(sekme) { { anaSekme.value = sekme; siparisDetay.value = null; digerSayfa.value = null; if (sekme != 1) kurAlt.value = 0; if (sekme != 1) kuryeDetay.value = null } }, icon = { Icon(ikon, ad) }, label = { Text(text = ad, maxLines = 1, fontWeight = FontWeight.SemiBold) }, colors = NavigationBarItemDefaults.colors(selectedIconColor = renkler.mor, selectedTextColor = renkler.mor, indicatorColor = renkler.morYumusak, unselectedIconColor = renkler.metin2, unselectedTextColor = renkler.metin2))
    }
}
