/*
 * Writes a boolean toggle into the shared degisen map as the string "true" or "false", keyed by
 * ayar.anahtar.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class BoolAyarDegisti(
    private val ayar: Ayar,
    private val degisen: SnapshotStateMap<String, String>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        val str = if (v) "true" else "false"
        // Matching ayar.deger means no net change, so the key is removed.
        if (str == ayar.deger) degisen.remove(ayar.anahtar)
        else degisen[ayar.anahtar] = str
    }
}
