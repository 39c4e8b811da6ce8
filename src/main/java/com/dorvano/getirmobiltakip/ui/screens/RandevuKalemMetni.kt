/*
 * Prefixes the count, e.g. adet 2 and kisa "A" give "2× A".
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.RandevuKalem

val RandevuKalemMetni: (RandevuKalem) -> CharSequence = { "${it.adet}× ${it.kisa}" }
