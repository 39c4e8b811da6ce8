/*
 * Row label that shows an hourglass instead of bold "Kaydet" while kaydediliyor is true, so the
 * button reflects the save.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.KaydetMetni(kaydediliyor: MutableState<Boolean>) {
    Text(if (kaydediliyor.value) "⏳" else "Kaydet", fontWeight = FontWeight.Bold)
}
