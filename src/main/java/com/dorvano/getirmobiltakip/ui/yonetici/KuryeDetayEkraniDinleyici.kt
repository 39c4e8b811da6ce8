/*
 * A string callback that ignores its argument and does nothing.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object KuryeDetayEkraniDinleyici :
    Function1<String, Unit> {
    override fun invoke(it: String) { }
}
