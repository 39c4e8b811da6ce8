package com.dorvano.getirmobiltakip.ui.yonetici

/** Bitiş geri çağrısını çalıştırıp paneli kapatır. */
internal class OnBittiVeKapat(
        private val onBitti: () -> Unit,
        private val onKapat: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBitti()
        onKapat()
    }
}
