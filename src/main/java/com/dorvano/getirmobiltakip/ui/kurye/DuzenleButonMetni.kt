/*
 * Shows the label of the fuel-profile edit button, chosen from the shared profilAc state.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

@Composable
internal fun RowScope.DuzenleButonMetni(
    renkler: YRenkler,
    profilAc: MutableState<Boolean>,
) {
    // Reading profilAc.value here makes Compose recompose when ProfilAcToggle flips it, showing
    // "Kapat" while open and "Düzenle" while closed.
    Text(
        text       = if (profilAc.value) "Kapat" else "Düzenle",
        color      = renkler.mor,
        fontWeight = FontWeight.Bold
    )
}
