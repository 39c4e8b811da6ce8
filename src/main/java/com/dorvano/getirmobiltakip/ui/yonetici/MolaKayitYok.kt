/*
 * Shows a single muted line as the empty state of the break list.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.MolaKayitYok(renkler: YRenkler) {
    Text("Bugün mola kaydı yok.", color = renkler.metin2)
}
