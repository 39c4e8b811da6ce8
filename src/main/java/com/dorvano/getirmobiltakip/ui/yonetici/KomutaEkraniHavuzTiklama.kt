/*
 * Click handler that calls onHedef with target "havuz" and a null id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class KomutaEkraniHavuzTiklama(
    private val onHedef: (String, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHedef("havuz", null)
    }
}
