/*
 * Click handler that calls onHedef with target "harita" and a null id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class KomutaEkraniHaritaTiklama(
    private val onHedef: (String, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHedef("harita", null)
    }
}
