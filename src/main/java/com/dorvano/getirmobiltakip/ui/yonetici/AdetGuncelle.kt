/*
 * Writes a changed count for one line into the shared count map, keyed by that line's id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdetGuncelle(private val k: IkmalKalem, private val adetler: SnapshotStateMap<String, Int>) : (Int) -> Unit {
    @Override
    public override fun invoke(adet: Int) {
        // A null id drops the update.
        k.id?.let { adetler.put(it, adet) }
    }
}
