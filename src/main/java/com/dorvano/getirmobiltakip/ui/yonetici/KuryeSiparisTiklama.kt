/*
 * Click handler that passes the order's id to onSiparis; a null id is ignored.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal class KuryeSiparisTiklama(
    private val siparis: KuryeSiparis,
    private val onSiparis: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        siparis.id?.let(onSiparis)
    }
}
