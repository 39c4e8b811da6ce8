package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Back button of a menu page: returns to the menu, clearing the product error record too. */
internal class AdminDashboardOtherPageNavigation(
    private val digerSayfa: MutableState<String?>,
    private val urunHataKayit: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = ClearDigerSayfaAndUrunHataAction(digerSayfa, urunHataKayit)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
        }
    }
}
