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

/**
 * Replaces the selection with the rows secilen accepts, each at its first source's count, as the
 * quick buttons of AracIslemEkraniItem do. A row with no sources is selected at 0.
 */
internal fun sec(adetler: SnapshotStateMap<String, Int>, tumSatirlar: List<Satir>, secilen: (Satir) -> Boolean) {
    // Clearing first makes each button replace the selection instead of adding to
    // it, so rows outside the filter drop out.
    adetler.clear()
    // A row with no sources is still selected, at count 0. If two rows share a
    // key, the later row's count wins.
    tumSatirlar.filter(secilen).forEach { satir ->
        adetler[satir.anahtar] = satir.kaynaklar.firstOrNull()?.adet ?: 0
    }
}
