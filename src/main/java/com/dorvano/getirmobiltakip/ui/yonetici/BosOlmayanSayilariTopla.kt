/*
 * Replaces the selection in adetler with every row whose tur isn't "bos", each set to its first
 * source's count, or 0 when it has no sources.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class BosOlmayanSayilariTopla(
    private val adetler: SnapshotStateMap<String, Int>,
    private val tumSatirlar: List<Satir>
) : () -> Unit {
    override fun invoke() = sec(adetler, tumSatirlar, BosOlmayanSatirlarSecim)
}
