package com.dorvano.getirmobiltakip.ui.yonetici

/** Kaydırıcı değerini iki ondalık basamağa keserek iletir. */
internal class SimKaydiriciDegerDegistir(private val onDeg: (Float) -> Unit) : (Float) -> Unit {
    /**
     * toInt truncates toward zero: 0.4567 becomes 0.45, -0.4567 becomes -0.45.
     */
    override fun invoke(f: Float) = onDeg((f * 100).toInt() / 100f)
}
