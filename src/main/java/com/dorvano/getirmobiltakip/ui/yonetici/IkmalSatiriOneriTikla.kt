package com.dorvano.getirmobiltakip.ui.yonetici

/** Önerilen adedi kalemin adedi olarak uygular. */
private class IkmalSatiriOneriTikla(private val onAdet: (Int) -> Unit, private val k: IkmalKalem) : () -> Unit {
    /**
     * Passes k.onerilen unchanged, with no range check here.
     */
    override fun invoke() = onAdet(k.onerilen)
}
