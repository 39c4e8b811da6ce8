/*
 * Renders, inside a lazy list item, one 11.5sp Text in r.metin2 joining the KarneYanit's bas and
 * bit with esik passed through dk with 0.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun LazyItemScope.KuryeKarneAraligi(v: KarneYanit, esik: Double, r: YRenkler) {
    Text(
        text = "${v.bas} – ${v.bit} · gecikme: ${dk(esik, 0)} dk üstü",
        color = r.metin2,
        fontSize = 11.5.sp,
    )
}
