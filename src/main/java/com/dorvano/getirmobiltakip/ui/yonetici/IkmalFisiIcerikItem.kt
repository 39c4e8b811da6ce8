/*
 * Shows one slip item row, wired to the shared count map.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Fişteki bir kalem satırı; adet, adetler haritasından okunur (yoksa 0). */
@Composable
internal fun IkmalFisiIcerikItem(
    kalem: IkmalKalem,
    adetler: SnapshotStateMap<String, Int>,
) {
        val adet = adetler[kalem.id] ?: 0
        // Remembered per kalem, so the row keeps the same AdetGuncelle callback across
        // recompositions until the item changes.
        val onAdet = remember(kalem) { AdetGuncelle(kalem, adetler) }
        IkmalSatiri(kalem, adet, onAdet)
}
