package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Yenileme ikonu. */
internal fun urunHatalariYenileIkonu(renkler: YRenkler): @Composable (RowScope.() -> Unit) = {
    Text("↻", color = renkler.mor, fontSize = 18.sp)
}
