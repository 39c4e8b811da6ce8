/*
 * Uses plaka when kurye equals "—", then appends "+" and adet.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.YuklemeAraci

val YuklemeAraciMetni: (YuklemeAraci) -> CharSequence =
    { a -> "${a.kurye.takeIf { it != "—" } ?: a.plaka} +${a.adet}" }
