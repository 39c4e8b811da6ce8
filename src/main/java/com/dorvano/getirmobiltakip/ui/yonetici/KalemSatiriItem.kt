/*
 * Lazy-list row for one supply line that reads its count from the shared map and writes edits back
 * through AdetGuncelle.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class KalemSatiriItem(private val k: IkmalKalem, private val adetler: SnapshotStateMap<String, Int>) : @Composable (LazyItemScope) -> Unit {
    @Override
    @Composable
    public override fun invoke(container: LazyItemScope) {
        // No id or no entry shows 0.
        val adet = k.id?.let { adetler.get(it) } ?: 0
        // Kept per line and rebuilt when k changes.
        val onChange = remember(k) { AdetGuncelle(k, adetler) }
        IkmalSatiri(kalem = k, adet = adet, onAdet = onChange)
    }
}
