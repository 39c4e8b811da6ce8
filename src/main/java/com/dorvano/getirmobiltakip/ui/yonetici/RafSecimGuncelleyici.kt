/*
 * Callback for choosing a row's source: it saves the choice and limits the row's quantity to that
 * source's stock.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class RafSecimGuncelleyici(
    private val secilenRaf: SnapshotStateMap<String, String>,
    private val satir: Satir,
    private val adetler: SnapshotStateMap<String, Int>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // A row with no quantity yet counts as 0, so a quantity of 5 against a stock of 3 becomes
        // 3.
        secilenRaf[satir.anahtar] = it
        // Kaynağı değiştirince miktarı yeni kaynağın stoğuna sıkıştır (aşmasın).
        adetler[satir.anahtar] = minOf(adetler[satir.anahtar] ?: 0, satir.kaynakAdet(it))
    }
}
