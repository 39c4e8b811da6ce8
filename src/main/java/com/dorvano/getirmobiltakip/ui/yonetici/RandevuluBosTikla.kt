/*
 * A click handler that does nothing, kept as one shared instance.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private object RandevuluBosTikla : () -> Unit {
    override fun invoke() {}
}
