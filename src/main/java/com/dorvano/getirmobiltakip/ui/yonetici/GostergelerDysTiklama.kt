/*
 * Click handler that calls onHedef with target "dys" and a null id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class GostergelerDysTiklama(
    private val onHedef: (String, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHedef("dys", null)
    }
}
