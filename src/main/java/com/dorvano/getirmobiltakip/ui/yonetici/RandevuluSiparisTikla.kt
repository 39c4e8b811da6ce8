/*
 * A click handler that passes the appointment's id to onSiparis, and does nothing when the id is
 * null or blank.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.Randevu

internal class RandevuluSiparisTikla(
    private val rv: Randevu,
    private val onSiparis: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val sid = rv.id?.takeIf { it.isNotBlank() } ?: return
        onSiparis(sid)
    }
}
