/*
 * Click handler that calls onHedef with target "arac" and a null id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class KomutaEkraniAracTiklama(
    private val onHedef: (String, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHedef("arac", null)
    }
}
