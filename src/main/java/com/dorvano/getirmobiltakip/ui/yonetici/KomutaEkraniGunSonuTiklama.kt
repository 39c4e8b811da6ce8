/*
 * Click handler that calls onHedef with target "gun_sonu" and a null id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class KomutaEkraniGunSonuTiklama(
    private val onHedef: (String, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHedef("gun_sonu", null)
    }
}
