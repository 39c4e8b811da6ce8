/*
 * Routes a chosen KomutaUyari: hedef "ihtiyac" sets saatlikAcik to true, and any other hedef goes
 * to onHedef together with hedef_id.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class KomutaEkraniUyariSecim(
    private val onHedef: (String, String?) -> Unit,
    private val saatlikAcik: MutableState<Boolean>,
) : (KomutaUyari) -> Unit {
    override fun invoke(u: KomutaUyari) {
        if (u.hedef == "ihtiyac") saatlikAcik.value = true
        else onHedef(u.hedef ?: "", u.hedef_id)
    }
}
