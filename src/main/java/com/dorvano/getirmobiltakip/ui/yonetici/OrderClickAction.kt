/*
 * Binds an order id so a no-argument click forwards it to onSiparis.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal class OrderClickAction(private val onSiparis: (String) -> Unit, private val oid: String) : () -> Unit {
    override fun invoke() { onSiparis(oid) }
}
