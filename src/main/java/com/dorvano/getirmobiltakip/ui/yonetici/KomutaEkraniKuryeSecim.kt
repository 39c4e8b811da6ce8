/*
 * Takes a string and passes it to onHedef as the id for target "kurye".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class KomutaEkraniKuryeSecim(
    private val onHedef: (String, String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onHedef("kurye", it)
    }
}
