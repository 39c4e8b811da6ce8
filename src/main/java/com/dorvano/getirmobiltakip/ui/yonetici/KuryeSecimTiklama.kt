/*
 * Click handler that passes the courier's name to onKurye and does nothing when the name is null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class KuryeSecimTiklama(
    private val kurye: KomutaKurye,
    private val onKurye: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        kurye.ad?.let(onKurye)
    }
}
