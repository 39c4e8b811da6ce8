/*
 * Supplies a do-nothing callback for places that need a parameterless action.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

object MesaiSayfasiBos : () -> Unit {
    override fun invoke() {
    }
}
