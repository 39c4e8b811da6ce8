package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.AracOnbellek
import com.dorvano.getirmobiltakip.ui.yonetici.YUstArama

internal object AdminDashboardScreenComposables {
    // Nothing in the tree draws a sub-bar for the home tab yet, so it shows none.
    val anaSekmeUstAlt: (@Composable ColumnScope.() -> Unit)? = null

    // Search box in the top strip bound to the vehicle screen's shared product search text
    val depoUstAlt: @Composable ColumnScope.() -> Unit = {
        YUstArama(AracOnbellek.ara.value, "Ürün ara") { AracOnbellek.ara.value = it }
    }
}
