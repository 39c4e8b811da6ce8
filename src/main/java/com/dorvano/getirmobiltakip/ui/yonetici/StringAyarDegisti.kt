/*
 * Text counterpart of the boolean handler: keeps v under ayar.anahtar only while it differs from
 * ayar.deger.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class StringAyarDegisti(
    private val ayar: Ayar,
    private val degisen: SnapshotStateMap<String, String>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        if (v == ayar.deger) degisen.remove(ayar.anahtar)
        else degisen[ayar.anahtar] = v
    }
}
