/*
 * Uppercases a string's first character with Turkish locale rules, so "i" becomes "İ".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import java.util.Locale

internal object KuryeBaslikIcerikHarfDonusum :
    Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence = it.take(1).uppercase(Locale.forLanguageTag("tr"))
}
