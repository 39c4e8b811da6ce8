/*
 * Draws one lazy-list row: the courier at index i goes, with r and esik, into KuryeKarnesiIcerik
 * inside a full-width YKart.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Kurye karnesi listesinin satırı: her kurye tıklanabilir bir kartta gösterilir.
 */
internal class KuryeKarnesiSatiri(
    private val items: List<KarneKurye>,
    private val onKurye: (KarneKurye) -> Unit,
    private val r: YRenkler,
    private val esik: Double,
) {
    @Composable
    fun LazyItemScope.Icerik(i: Int) {
                    // i must be within the bounds of items, or this lookup throws.
                    val kurye = items[i]
                    // The lambda is remembered with the courier and callback as keys, so the same
                    // click handler is reused across recompositions until one of them changes.
                    val acTiklama = remember(kurye, onKurye) { { onKurye(kurye) } }
                    YKart(Modifier.fillMaxWidth(), onClick = acTiklama) {
                        KuryeKarnesiIcerik(kurye, r, esik)
                    }
                }
}
