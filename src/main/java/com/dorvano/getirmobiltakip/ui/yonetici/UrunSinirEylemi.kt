/*
 * Action that reports the limit sinir itself as the new count.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class UrunSinirEylemi(private val onAdet: (Int) -> Unit, private val sinir: Int) : () -> Unit {
    override fun invoke() = onAdet(sinir)
}
