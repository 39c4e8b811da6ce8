package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Kat filtresinin başlangıç durumu (filtre yok). */
internal object KatFiltreDurumu : () -> MutableState<String?> {
    /**
     * Each call creates a separate state starting at null, which means no floor filter.
     */
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}

/** Satır için seçilen adedi kaydeder. */
internal class AdetSecimi(
    private val adetler: SnapshotStateMap<String, Int>,
    private val satir: Satir,
) : (Int) -> Unit {
    /**
     * The row is fixed at construction, so q always applies to that row's key.
     */
    override fun invoke(q: Int) {
adetSayfaFiltreAyarla(adetler, satir, q)
    }
}
