/*
 * Takes a string's first character and uppercases it with Turkish locale rules; an empty string
 * stays empty.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import java.util.Locale

private object BasHarfHarfDonusum :
    Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence = it.take(1).uppercase(Locale.forLanguageTag("tr"))
}
