/*
 * Formats a VTakilan as its kurye, its sn value, then "sn".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private object VerimTakilanMetni : (VTakilan) -> CharSequence {

    override fun invoke(takilan: VTakilan): CharSequence = "${takilan.kurye} ${takilan.sn} sn"
}
