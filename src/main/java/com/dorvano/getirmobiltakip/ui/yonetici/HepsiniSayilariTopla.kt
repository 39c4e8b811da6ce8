/*
 * Selects every row in tumSatirlar: adetler is cleared first, then each row gets its first
 * source's count, or 0.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class HepsiniSayilariTopla(
    private val adetler: SnapshotStateMap<String, Int>,
    private val tumSatirlar: List<Satir>
) : () -> Unit {
    override fun invoke() = sec(adetler, tumSatirlar, HepsiniKabulEtSecim)
}
