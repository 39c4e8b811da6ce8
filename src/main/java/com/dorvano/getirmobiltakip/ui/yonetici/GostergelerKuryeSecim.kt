/*
 * Click handler that calls onHedef with target "kuryeler" and a null id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class GostergelerKuryeSecim(
    private val onHedef: (String, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHedef("kuryeler", null)
    }
}
