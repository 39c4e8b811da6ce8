package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * Fixed label drawn in r.kirmizi and bold; the RowScope receiver is unused.
 */
private class LogoutButtonText(private val r: YRenkler) : @Composable
RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text("Oturumu kapat", color = r.kirmizi, fontWeight = FontWeight.Bold)
    }
}
