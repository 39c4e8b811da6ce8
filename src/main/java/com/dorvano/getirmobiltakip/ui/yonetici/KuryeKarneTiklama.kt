/*
 * No-argument callback passing kurye.ad to onKurye; a null ad makes it do nothing.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class KuryeKarneTiklama(private val kurye: KarneKurye, private val onKurye: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        val ad = kurye.ad
        if (ad != null) {
            onKurye(ad)
        }
    }
}
