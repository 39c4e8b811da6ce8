/*
 * Callback that writes the pair (p, i) into duzenle, replacing any earlier value.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class VardiyaEkraniDuzenle(
    private val p: VPersonel,
    private val i: Int,
    private val duzenle: MutableState<Pair<VPersonel, Int>?>
) : () -> Unit {
    override fun invoke() {
        duzenle.value = p to i
    }
}
