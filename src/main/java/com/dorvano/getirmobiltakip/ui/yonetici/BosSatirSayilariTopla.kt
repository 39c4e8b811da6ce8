package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class BosSatirSayilariTopla(
    private val adetler: SnapshotStateMap<String, Int>,
    private val tumSatirlar: List<Satir>
) : () -> Unit {
    /**
     * Gives sec every row with BosSatirlarSecim as the predicate.
     */
    override fun invoke() = sec(adetler, tumSatirlar, BosSatirlarSecim)
}
