package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** İtiraz gönder butonu. */
internal fun franchiseItirazGonderButonu(renkler: YRenkler): @Composable (RowScope.() -> Unit) = {
    Text("Gönder", color = renkler.kirmizi, fontWeight = FontWeight.Bold)
}
