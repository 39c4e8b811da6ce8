/*
 * Prefers a non-blank kurye, otherwise plaka, or empty text when plaka is null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.RandevuKarsilayan

val RandevuKarsilayanMetni: (RandevuKarsilayan) -> CharSequence =
    { a -> a.kurye?.takeIf { it.isNotBlank() } ?: a.plaka.orEmpty() }
