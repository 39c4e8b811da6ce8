/*
 * Renders the suggestion button label from two shared states, showing a busy label while
 * yzCalisiyor is true.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

@Composable internal fun RowScope.SuggestButtonText(r: YRenkler, yzCalisiyor: MutableState<Boolean>, yeniMesaj: MutableState<String>) {
        // The + sits inside the else branch, so the suffix is added only to the idle label, and
        // only when yeniMesaj has non-blank text.
        Text(if (yzCalisiyor.value) "\uD83E\uDD16 yazılıyor…" else "\uD83E\uDD16 Cevap öner" + if (yeniMesaj.value.isNotBlank()) " (yazdığımı düzelt)" else "",
                                   color = r.mor, fontSize = 12.sp) }
