/*
 * Passes the captured KomutaKurye's ad to onKurye, and does nothing when ad is null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class KuryelerKuryeTiklama(
    private val kurye: KomutaKurye,
    private val onKurye: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        kurye.ad?.let(onKurye)
    }
}
