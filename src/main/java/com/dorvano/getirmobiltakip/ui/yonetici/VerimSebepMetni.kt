/*
 * Joins icon, name and siparis with spaces; null parts become empty.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private object VerimSebepMetni : (VSebep) -> CharSequence {

    override fun invoke(sebep: VSebep): CharSequence = "${sebep.ikon ?: ""} ${sebep.ad ?: ""} ${sebep.siparis}"
}
