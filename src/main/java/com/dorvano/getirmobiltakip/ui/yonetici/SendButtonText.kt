/*
 * Picks the send button label from the shared sending flag, showing a progress text while a send
 * is running and the send label otherwise.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SendButtonText(gonderiliyor: MutableState<Boolean>) {
    Text(
        if (gonderiliyor.value) "Gönderiliyor…" else "📤 Gönder",
        fontSize = 12.sp
    )
}
