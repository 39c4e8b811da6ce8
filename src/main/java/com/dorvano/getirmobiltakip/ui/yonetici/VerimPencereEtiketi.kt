/*
 * Gives a VPencere's label, or an empty string when it is null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private object VerimPencereEtiketi : (VPencere) -> CharSequence {

    override fun invoke(pencere: VPencere): CharSequence = pencere.etiket ?: ""
}
