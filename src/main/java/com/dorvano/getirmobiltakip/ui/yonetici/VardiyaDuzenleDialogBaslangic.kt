package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class VardiyaDuzenleDialogBaslangic(
    private val kural: VKurallar,
    private val bas: MutableState<Int>,
    private val bit: MutableState<Int>
) : (Int) -> Unit {
    /**
     * Example: i=12, bit=10, min_saat=2, kapanis=13 gives bit=13. A bit equal to i is also moved.
     */
    override fun invoke(i: Int) {
        bas.value = i
        // Bitiş başlangıcın gerisinde kalırsa en az süre kadar ileri, kapanışı aşmadan
        if (bit.value <= i) bit.value = (i + kural.min_saat).coerceAtMost(kural.kapanis)
    }
}
