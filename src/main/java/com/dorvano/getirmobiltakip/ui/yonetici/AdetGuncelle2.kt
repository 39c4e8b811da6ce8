package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdetGuncelle2(private val k: IkmalKalem, private val adetler: SnapshotStateMap<String, Int>) : (Int) -> Unit {
    @Override
    public override fun invoke(adet: Int) {
        // Same as AdetGuncelle: a null id makes this call do nothing.
        k.id?.let { adetler.put(it, adet) }
    }
}
