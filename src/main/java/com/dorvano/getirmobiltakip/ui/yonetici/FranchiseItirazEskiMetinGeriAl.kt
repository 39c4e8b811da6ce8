/*
 * Returns an undo handler that writes eskiMetin back into metin and sets yzEski to null, dropping
 * the saved pre-rewrite text.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

internal fun franchiseItirazEskiMetinGeriAl(
    eskiMetin: String,
    metin: MutableState<String>,
    yzEski: MutableState<String?>
): () -> Unit = {
    metin.value = eskiMetin
    yzEski.value = null
}
