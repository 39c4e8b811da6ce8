/*
 * Action that reports a count of zero through onAdet.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class UrunSifirlaEylemi(private val onAdet: (Int) -> Unit) : () -> Unit {
    override fun invoke() = onAdet(0)
}
