/*
 * An action that calls onSayfa with the fixed string "sifre".
 */
package com.dorvano.getirmobiltakip.ui.kurye

private class OpenSifreAction(
    private val onSayfa: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSayfa("sifre")
    }

}
