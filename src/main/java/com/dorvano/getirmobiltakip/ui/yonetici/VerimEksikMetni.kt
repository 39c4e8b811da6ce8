/*
 * Renders a VEksik as its label, a space, then "+" and ek.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object VerimEksikMetni : (VEksik) -> CharSequence {

    override fun invoke(eksik: VEksik): CharSequence = "${eksik.etiket} +${eksik.ek}"
}
