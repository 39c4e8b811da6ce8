/*
 * Formats a refill item as "+need_to_load name", so 3 and "Su" give "+3 Su".
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.RefillPrepItem

internal object AdminDolumRefillText : Function1<RefillPrepItem, kotlin.CharSequence> {
    override fun invoke(it: RefillPrepItem) = "+${it.need_to_load} ${it.name}"
}
