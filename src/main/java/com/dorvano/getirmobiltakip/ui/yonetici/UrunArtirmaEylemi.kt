/*
 * Adds n to adet, capped at sinir: adet 8, n 5, sinir 10 reports 10.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class UrunArtirmaEylemi(
    private val onAdet: (Int) -> Unit,
    private val sinir: Int,
    private val adet: Int,
    private val n: Int
) : () -> Unit {
    override fun invoke() {
        onAdet(minOf(sinir, adet + n))
    }
}
