/*
 * Back button label that matches GeriVeyaKapat: "‹ Geri" while a preview is shown, which returns
 * to the type choice, and "Vazgeç" otherwise, which closes the panel.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Önizlemede "‹ Geri" etiketi; seçimde "Vazgeç". */
@Composable
internal fun RowScope.TopluCekGeriMetni(onizleme: MutableState<TopluYanit?>) {
    Text(if (onizleme.value != null) "‹ Geri" else "Vazgeç")
}
