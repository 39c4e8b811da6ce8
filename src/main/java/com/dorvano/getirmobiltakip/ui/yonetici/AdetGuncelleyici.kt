/*
 * Callback that writes a new quantity into the shared quantity map under this row's key.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdetGuncelleyici(
    private val adetler: SnapshotStateMap<String, Int>,
    private val satir: Satir,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        adetler[satir.anahtar] = it
    }
}
