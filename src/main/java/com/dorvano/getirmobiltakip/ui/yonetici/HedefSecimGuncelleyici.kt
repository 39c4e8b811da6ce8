/*
 * Callback that writes the chosen target string into the shared selection map under this row's
 * key.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class HedefSecimGuncelleyici(
    private val secilenHedef: SnapshotStateMap<String, String>,
    private val satir: Satir,
) : (String) -> Unit {
    override fun invoke(it: String) {
        secilenHedef[satir.anahtar] = it
    }
}
