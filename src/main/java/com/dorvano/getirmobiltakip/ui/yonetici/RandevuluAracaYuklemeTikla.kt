/*
 * A click handler that passes its stored string p to onAracaYukle.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class RandevuluAracaYuklemeTikla(
    private val onAracaYukle: (String) -> Unit,
    private val p: String,
) : () -> Unit {
    override fun invoke() {
        onAracaYukle(p)
    }
}
