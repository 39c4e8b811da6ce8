/*
 * Ties one detail response to a callback and passes it that response's kurye value when invoked.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

// Detaydaki kuryeyi onKurye'ye iletir
internal class KuryeSecAksiyon(
    private val onKurye: (String) -> Unit, private val detay: SiparisDetayYanit
) : () -> Unit {
    override fun invoke() { onKurye(detay.kurye) }
}
