/*
 * Shows the fixed logout label in the kirmizi color from the given YRenkler.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

internal class CikisYapLabel(
    private val r: YRenkler
) {
    /**
     * Composable, so it must be called during composition, such as inside a row's content.
     */
    @Composable
    fun invoke(scope: RowScope) {
        Text("Çıkış yap", color = r.kirmizi)
    }
}
