/*
 * Same as UrunSinirEylemi: passes sinir unchanged to onAdet when invoked.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class UrunSinirSecimEylemi(private val onAdet: (Int) -> Unit, private val sinir: Int) : () -> Unit {
    override fun invoke() = onAdet(sinir)
}
