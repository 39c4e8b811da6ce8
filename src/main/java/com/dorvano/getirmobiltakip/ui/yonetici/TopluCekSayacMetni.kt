/*
 * Button label showing how many plates are selected, read from secili so it recomposes as the
 * selection changes.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Seçim sayacı. */
@Composable
internal fun RowScope.TopluCekSayacMetni(secili: MutableState<Set<String>>) {
    Text("${secili.value.size} aracı çek")
}
