/*
 * Turns a string callback into a no-argument action tied to one order record.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

// Siparişin id'si varsa onSiparis'e iletir
internal class SiparisSecAksiyon(
    private val siparis: SiparisGecmis,
    private val onSiparis: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        siparis.id?.let { onSiparis(it) }
    }
}
